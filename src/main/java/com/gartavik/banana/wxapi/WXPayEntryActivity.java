/*
 * Receives WeChat's payment reply the same way: the intent goes to the shared API and the activity
 * closes at once. onResp posts an EventBus message whose code alone carries the outcome.
 */
package com.gartavik.banana.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.gartavik.banana.model.BaseMessageBean;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat returns here after a payment: event code 3 when paid, code 4 (close the pay sheet) otherwise.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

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
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Every errCode other than ERR_OK, including a user cancel, maps to 4. Responses that
            // are not payments post nothing.
            EventBus.getDefault().post(new BaseMessageBean<>().setCode(resp.errCode == BaseResp.ErrCode.ERR_OK ? 3 : 4));
        }
    }
}
