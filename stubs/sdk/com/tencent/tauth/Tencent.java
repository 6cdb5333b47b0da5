package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the QQ Connect SDK entry point (com.tencent.tauth is not served by a registry), as on
 * a device without the QQ app: login starts nothing and waits; whoever plays the QQ app delivers an
 * activity result with request code 11101 whose Intent carries "key_response" (the login JSON).
 */
public class Tencent {
    public static final int REQUEST_LOGIN = 11101;

    private final QQToken qqToken = new QQToken();

    /**
     * Ignores the app id and context and makes a new instance on every call, where the SDK ties
     * its instance to the app id.
     */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isSessionValid() {
        return qqToken.isSessionValid();
    }

    /**
     * Starts nothing and returns 0, unlike the SDK, whose login opens QQ or its web login page;
     * the result arrives only through onActivityResultData.
     */
    public int login(Activity activity, String scope, IUiListener listener) {
        return 0;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onCancel();
            return true;
        }
        String response = data.getStringExtra("key_response");
        try {
            listener.onComplete(new JSONObject(response));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, e.getMessage(), response));
        }
        return true;
    }

    public void setOpenId(String openId) {
        qqToken.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        qqToken.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return qqToken;
    }
}
