/*
 * Carries a membership-status reply. Gson binds the JSON keys is_vip and duration_alert to isVip
 * and durationAlert through @SerializedName, while alert and code bind by their own field names.
 */
package com.gartavik.banana.model;

import com.google.gson.annotations.SerializedName;

public class UserIsPayBean {

    @SerializedName("is_vip")
    private String isVip;
    private String alert;
    @SerializedName("duration_alert")
    private String durationAlert;
    /**
     * A primitive int, so it stays 0 when the reply has no code key, rather than null.
     */
    private int code;

    public String getIsVip() {
        return isVip;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public String getDurationAlert() {
        return durationAlert;
    }

    public void setDurationAlert(String durationAlert) {
        this.durationAlert = durationAlert;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
