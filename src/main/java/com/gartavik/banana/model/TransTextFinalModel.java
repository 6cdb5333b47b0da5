/*
 * Serializable holder for one translated text and its target language code.
 */
package com.gartavik.banana.model;

import java.io.Serializable;

/**
 * One item of translations[] in the Azure Translator reply.
 */
public class TransTextFinalModel implements Serializable {

    private String text;
    private String to;

    public String getText() {
        return text;
    }

    public String getTo() {
        return to;
    }
}
