/*
 * Keeps a single WeChat API handle in static fields and registers the app with WeChat. It
 * registers again whenever WeChat broadcasts its refresh intent. regToWx must run before wxLogin,
 * logoff or getApi, because they read the handle it creates. logoff undoes both the registration
 * and the receiver.
 */
package com.gartavik.banana.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXManager {
    private static IWXAPI api;
    private static BroadcastReceiver broadcastReceiver;

    public static void regToWx(final Context context){
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        // 将应用的appId注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
        //建议动态监听微信启动广播进行注册到微信
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                api.registerApp("YOUR_WECHAT_APP_ID");
            }
        };
        // The receiver stays live until logoff, which must get this same context to unregister it.
        context.registerReceiver(broadcastReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    public static void wxLogin(){
        SendAuth.Req req = new SendAuth.Req();
        // The state string is echoed back in the auth response, so the reply can be matched to
        // this request.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_banana_login";
        api.sendReq(req);
    }

    public static void logoff(Context context) {
        api.unregisterApp();
        context.unregisterReceiver(broadcastReceiver);
    }

    public static IWXAPI getApi() {
        return api;
    }
}
