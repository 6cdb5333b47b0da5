/*
 * Holds access and refresh tokens, an expiry, a scope and the openid and unionid strings. The
 * fields use snake_case names, so Gson binds the matching JSON keys without @SerializedName. Every
 * setter returns this, so the values can be filled in one chain, for example new
 * WXBean().setOpenid(id).setScope(s).
 */
package com.gartavik.banana.model;

public class WXBean {
    /**
     * A primitive int, so it reads 0 until it is set or filled from JSON.
     */
    private int expires_in;
    private String access_token;
    private String refresh_token;
    private String openid;
    private String scope;
    private String unionid;

    public String getAccess_token() {
        return access_token;
    }

    public WXBean setAccess_token(String access_token) {
        this.access_token = access_token;
        return this;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public WXBean setExpires_in(int expires_in) {
        this.expires_in = expires_in;
        return this;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public WXBean setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
        return this;
    }

    public String getOpenid() {
        return openid;
    }

    public WXBean setOpenid(String openid) {
        this.openid = openid;
        return this;
    }

    public String getScope() {
        return scope;
    }

    public WXBean setScope(String scope) {
        this.scope = scope;
        return this;
    }

    public String getUnionid() {
        return unionid;
    }

    public WXBean setUnionid(String unionid) {
        this.unionid = unionid;
        return this;
    }
}
