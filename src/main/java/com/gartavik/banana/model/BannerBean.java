/*
 * Serializable bean holding one image path, read-only after parsing.
 */
package com.gartavik.banana.model;

import java.io.Serializable;

public class BannerBean implements Serializable {

    /**
     * Image url.
     */
    private String path;

    public String getPath() {
        return path;
    }
}
