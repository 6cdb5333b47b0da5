package com.tencent.connect.auth;

/**
 * Stand-in for the QQ Connect SDK's session token (com.tencent.connect is not served by a registry).
 */
public class QQToken {
    private String openId;
    private String accessToken;
    private long expireTime;

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        expireTime = expiresIn == null ? 0 : System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
    }

    public boolean isSessionValid() {
        return accessToken != null && openId != null && System.currentTimeMillis() < expireTime;
    }
}
