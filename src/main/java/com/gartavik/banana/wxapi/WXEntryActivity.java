/*
 * Receives WeChat's reply to a login request. onCreate passes the intent to the shared WXManager
 * API with this activity as handler and closes at once. onResp posts the auth code of a successful
 * reply through EventBus.
 */
package com.gartavik.banana.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.gartavik.banana.model.BaseMessageBean;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat returns here after a login request; the auth code goes on as event code 1.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXManager.getApi().handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Cancelled or denied logins post nothing, and neither does any other response type.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // The cast to SendAuth.Resp follows from the COMMAND_SENDAUTH check above.
            EventBus.getDefault().post(new BaseMessageBean<String>().setCode(1).setObj(((SendAuth.Resp) resp).code));
        }
    }
}
