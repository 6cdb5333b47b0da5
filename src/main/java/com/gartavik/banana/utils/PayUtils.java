/*
 * Launches the two payment SDKs. aliPay runs Alipay's blocking payV2 inside a Runnable handed to
 * ExecutorManager, then moves back to the UI thread to report success or failure. getWXPay copies
 * the server's order fields into a WeChat PayReq and sends it without waiting for a result.
 */
package com.gartavik.banana.utils;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.gartavik.banana.callback.AliPayCallBack;
import com.gartavik.banana.model.WXPayBean;
import com.gartavik.banana.wxapi.WXManager;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Map;

/**
 * Starts Alipay and WeChat Pay. Alipay reports back through the callback on the main thread,
 * WeChat Pay through WXPayEntryActivity.
 */
public class PayUtils {

    public static void aliPay(final Activity activity, final String orderInfo, final AliPayCallBack callBack) {
        ExecutorManager.run(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                // Only the status string "9000" counts as paid. Any other status, or a missing
                // resultStatus key, goes to payFail.
                final boolean paid = "9000".equals(result.get("resultStatus"));
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (paid) {
                            callBack.paySuccess();
                        } else {
                            callBack.payFail();
                        }
                    }
                });
            }
        });
    }

    public static void getWXPay(WXPayBean bean) {
        PayReq req = new PayReq();
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.packageValue = bean.getPackageX();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();
        // sendReq only hands the request to WeChat, and no outcome comes back through this method.
        WXManager.getApi().sendReq(req);
    }
}
