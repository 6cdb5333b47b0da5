/*
 * User profile parsed from JSON. The membership fields arrive as strings and the time balance as a
 * count of seconds.
 */
package com.gartavik.banana.model;

import com.google.gson.annotations.SerializedName;

public class UserBean {

    private String account;
    private String nickname;
    private String mobile;

    /**
     * "-1" means the membership never ends.
     */
    @SerializedName("validity_day")
    private String validityDay;

    /**
     * "y" or "n".
     */
    @SerializedName("is_member")
    private String isMember;

    /**
     * "1" while the membership is valid.
     */
    @SerializedName("is_member_validity")
    private String isMemberValidity;

    /**
     * Remaining time balance in seconds.
     */
    private long gold;

    public String getAccount() {
        return account;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * mobile is the only field with a setter, so it is the only one the app can change after
     * parsing.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Compare this as a string, not a number, because the never-ending marker is the text "-1".
     */
    public String getValidityDay() {
        return validityDay;
    }

    public String getIsMember() {
        return isMember;
    }

    public String getIsMemberValidity() {
        return isMemberValidity;
    }

    /**
     * DateTimeUtility.changeTimeFormat can show this as clock text, e.g. 7200 as "02:00:00".
     */
    public long getGold() {
        return gold;
    }
}
