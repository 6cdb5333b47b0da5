/*
 * Receives the openid string once a login succeeds.
 */
package com.gartavik.banana.callback;

public interface LoginSuccessListener {
    void loginSuccess(String openid);
}
