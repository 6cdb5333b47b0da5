/*
 * init ignores its arguments and returns a fresh instance, and configAuthPage and onResume do
 * nothing, so callers may invoke them freely.
 */
package com.gartavik.banana.config;

import android.app.Activity;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * Look of the number-auth SDK's one-click login page; the page keeps the SDK's own look.
 */
public class BaseUIConfig {

    public static BaseUIConfig init(int type, Activity activity, PhoneNumberAuthHelper authHelper) {
        return new BaseUIConfig();
    }

    public void configAuthPage() {
    }

    public void onResume() {
    }
}
