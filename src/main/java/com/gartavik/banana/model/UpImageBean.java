/*
 * Avatar upload reply carrying two urls.
 */
package com.gartavik.banana.model;

import com.google.gson.annotations.SerializedName;

/**
 * Upload slot for an avatar: the image is PUT to put_url and then shown at header_img_url.
 */
public class UpImageBean {

    /**
     * No SerializedName here, so the JSON key is the field name put_url itself.
     */
    private String put_url;

    @SerializedName("header_img_url")
    private String headerImgUrl;

    public String getPut_url() {
        return put_url;
    }

    public String getHeaderImgUrl() {
        return headerImgUrl;
    }
}
