/*
 * Serializable card data. Only title has a setter, so it is the one field the app can rewrite
 * after parsing.
 */
package com.gartavik.banana.model;

import java.io.Serializable;

/**
 * One feature card: image, title and description, plus a video for the guide pages.
 */
public class HomeModel implements Serializable {

    private String img;
    private String title;
    private String desc;
    private String video;

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public String getVideo() {
        return video;
    }
}
