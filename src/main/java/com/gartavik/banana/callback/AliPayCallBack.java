/*
 * Outcome hooks for an Alipay payment, called on success or on failure.
 */
package com.gartavik.banana.callback;

public interface AliPayCallBack {
    void paySuccess();

    void payFail();
}
