/*
 * Holds a list of VoiceListItem entries plus a count that Gson reads from the voice_count key.
 */
package com.gartavik.banana.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VoiceListBean {

    @SerializedName("voice_count")
    private int voiceCount;
    /**
     * Has no initializer, so it is null, not empty, until it is set or filled from JSON.
     */
    private List<VoiceListItem> list;

    public int getVoiceCount() {
        return voiceCount;
    }

    public void setVoiceCount(int voiceCount) {
        this.voiceCount = voiceCount;
    }

    public List<VoiceListItem> getList() {
        return list;
    }

    public void setList(List<VoiceListItem> list) {
        this.list = list;
    }
}
