/*
 * Serializable Gson model holding one voice_id string, mapped onto voiceId through
 * @SerializedName.
 */
package com.gartavik.banana.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EventLabModel implements Serializable {

    /**
     * voice_id : 233
     */

    @SerializedName("voice_id")
    private String voiceId;

    public String getVoiceId() {
        return voiceId;
    }

    public void setVoiceId(String voiceId) {
        this.voiceId = voiceId;
    }
}
