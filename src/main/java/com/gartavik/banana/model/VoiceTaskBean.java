/*
 * Poll result of a voice task: a status code, the audio url once the task is done, and how long to
 * wait before asking again.
 */
package com.gartavik.banana.model;

import com.google.gson.annotations.SerializedName;

public class VoiceTaskBean {

    /**
     * 0 pending, 1 done, 2 failed.
     */
    private int status;

    /**
     * The generated audio, set once the task is done.
     */
    private String url;

    /**
     * Seconds to wait before the next poll.
     */
    @SerializedName("refresh_time")
    private int refreshTime;

    public int getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public int getRefreshTime() {
        return refreshTime;
    }
}
