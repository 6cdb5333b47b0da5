/*
 * One selectable voice: the server fields id, name, image url and vip flag, plus two flags held
 * only in memory.
 */
package com.gartavik.banana.model;

import com.google.gson.annotations.SerializedName;

/**
 * A voice of the voice_list reply. check and addHeader are set by the app only.
 */
public class VoiceListItem {

    private int id;
    private String name;

    @SerializedName("img_url")
    private String imgUrl;

    /**
     * 1 when the voice needs membership.
     */
    @SerializedName("is_vip")
    private int isVip;

    private boolean check;
    private boolean addHeader;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * name can be overwritten, so the shown text may differ from the one parsed.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * This is an int, not a boolean, so test it with == 1.
     */
    public int getIsVip() {
        return isVip;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isAddHeader() {
        return addHeader;
    }

    public void setAddHeader(boolean addHeader) {
        this.addHeader = addHeader;
    }
}
