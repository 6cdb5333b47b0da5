/*
 * Reply to starting a voice clone: the task id to poll and the first wait, both read from
 * snake_case keys.
 */
package com.gartavik.banana.model;

import com.google.gson.annotations.SerializedName;

public class CloneVoiceBean {

    @SerializedName("task_id")
    private String taskId;

    /**
     * Seconds to wait before polling the task.
     */
    @SerializedName("refresh_time")
    private int refreshTime;

    public String getTaskId() {
        return taskId;
    }

    public int getRefreshTime() {
        return refreshTime;
    }
}
