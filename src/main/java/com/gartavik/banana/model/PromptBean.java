/*
 * Serializable set of display strings for a plan or a pay page, any of which may be absent.
 */
package com.gartavik.banana.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Display texts of a plan or a pay page.
 */
public class PromptBean implements Serializable {

    private String title;

    /**
     * The only field mapped to a differently spelled key, sub_title; the others use their own
     * names.
     */
    @SerializedName("sub_title")
    private String subTitle;

    private String desc;
    private String prompt;
    private String text;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getDesc() {
        return desc;
    }

    public String getPrompt() {
        return prompt;
    }

    public String getText() {
        return text;
    }
}
