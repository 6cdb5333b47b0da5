package com.mobile.auth.gatewayauth;

/**
 * Stand-in for the Aliyun number-auth SDK's result listener (com.mobile.auth.gatewayauth is not
 * served by a registry).
 */
public interface TokenResultListener {

    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
