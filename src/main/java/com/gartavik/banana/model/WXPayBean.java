/*
 * Serializable set of payment-request parameters: app and partner ids, a prepay id, a package
 * string, a nonce, a timestamp and a signature, all kept as strings. Every setter returns this, so
 * a caller can fill the whole object in one chained expression.
 */
package com.gartavik.banana.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WXPayBean implements Serializable {
    private String appid;
    private String partnerid;
    private String prepayid;
    @SerializedName("package") private String packageX;
    private String noncestr;
    /**
     * Kept as a String rather than a number, so Gson stores the value as text instead of parsing
     * it into a numeric type.
     */
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public WXPayBean setAppid(String appid) {
        this.appid = appid;
        return this;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public WXPayBean setPartnerid(String partnerid) {
        this.partnerid = partnerid;
        return this;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public WXPayBean setPrepayid(String prepayid) {
        this.prepayid = prepayid;
        return this;
    }

    public String getPackageX() {
        return packageX;
    }

    public WXPayBean setPackageX(String packageX) {
        this.packageX = packageX;
        return this;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public WXPayBean setNoncestr(String noncestr) {
        this.noncestr = noncestr;
        return this;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public WXPayBean setTimestamp(String timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getSign() {
        return sign;
    }

    public WXPayBean setSign(String sign) {
        this.sign = sign;
        return this;
    }
}
