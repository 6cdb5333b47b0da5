/*
 * Gson model for a voice-creation reply that maps the JSON keys unique_id and put_url onto
 * uniqueId and putUrl, with plain getters and setters and no other logic.
 */
package com.gartavik.banana.model;

import com.google.gson.annotations.SerializedName;

public class CreateVoiceBean {
    /**
     * unique_id : xxxxxxxxxxxxxx
     * put_url : xsxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx
     */

    @SerializedName("unique_id")
    private String uniqueId;
    @SerializedName("put_url")
    private String putUrl;

    public String getPutUrl() {
        return putUrl;
    }

    public void setPutUrl(String putUrl) {
        this.putUrl = putUrl;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
