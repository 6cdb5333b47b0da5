package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Aliyun number-auth SDK (com.mobile.auth.gatewayauth is not served by a registry),
 * as on a device without a SIM card: the environment check and the token request both fail with
 * code 600007, reported on the main thread to the listener set at that moment.
 */
public class PhoneNumberAuthHelper {
    private static final String NO_SIM = "{\"code\":\"600007\",\"msg\":\"未检测到sim卡\"}";

    private static PhoneNumberAuthHelper instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TokenResultListener listener;

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    /**
     * The key is ignored in this stub, and the empty methods below neither show nor close any
     * page. The SDK uses the key to authorise and draws its own login page.
     */
    public void setAuthSDKInfo(String secretInfo) {
    }

    public void checkEnvAvailable() {
        fail();
    }

    public void getLoginToken(Context context, int timeout) {
        fail();
    }

    private void fail() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onTokenFailed(NO_SIM);
                }
            }
        });
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void userControlAuthPageCancel() {
    }

    public void setAuthPageUseDayLight(boolean dayLight) {
    }

    public void keepAuthPageLandscapeFullSreen(boolean fullScreen) {
    }

    public void expandAuthPageCheckedScope(boolean expand) {
    }

    public void quitLoginPage() {
    }

    public void hideLoginLoading() {
    }
}
