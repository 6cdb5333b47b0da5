package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;

/**
 * Stand-in for the QQ Connect SDK's user-profile API (com.tencent.connect is not served by a
 * registry); the app only constructs it.
 */
public class UserInfo {

    /**
     * Keeps neither argument and offers no profile request, unlike the SDK class, which fetches
     * the profile through getUserInfo.
     */
    public UserInfo(Context context, QQToken token) {
    }
}
