/*
 * Two no-argument hooks, one for each payment method the user can pick.
 */
package com.gartavik.banana.callback;

public interface PayCallBack {
    void wechatPay();

    void aliPay();
}
