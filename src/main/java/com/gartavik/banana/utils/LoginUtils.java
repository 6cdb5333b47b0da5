/*
 * Runs QQ login through the Tencent SDK and passes the resulting openid to a caller's listener.
 * One shared instance from getInstance acts as the SDK's UI listener. QQLogin stores the listener
 * and starts authorization. The hosting activity must forward its activity result to loginResult,
 * and the SDK then calls onComplete, which parses the JSON reply, sets the openid and token on the
 * Tencent object and builds a UserInfo. The listener and the Tencent object live in fields, so
 * each later QQLogin replaces them.
 */
package com.gartavik.banana.utils;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.gartavik.banana.BananaiApplication;
import com.gartavik.banana.callback.LoginSuccessListener;
import com.gartavik.banana.model.QQLoginBean;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * 登录授权相关
 */
public class LoginUtils implements IUiListener {
    private static LoginUtils instance;
    private Tencent mTencent;
    private UserInfo userInfo;
    //回调
    private LoginSuccessListener listener;

    private LoginUtils() {
    }

    /**
     * Creates the instance lazily on the first call, without locking. Later calls return the same
     * object, so its fields persist between logins.
     */
    public static LoginUtils getInstance() {
        if (instance == null) {
            instance = new LoginUtils();
        }
        return instance;
    }

    /**
     * qq登录授权
     *
     * @param mContext
     */
    public void QQLogin(Activity mContext, LoginSuccessListener listener) {
        this.listener = listener;
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", BananaiApplication.APP); //appid替换成项目的qq的appid
        // If a session is already valid, no login starts, so this call never reaches onComplete or
        // the listener.
        if (!mTencent.isSessionValid()) {
            mTencent.login(mContext, "all", this);
        }
    }

    /**
     * qq授权登录回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void loginResult(int requestCode, int resultCode, Intent data) {
        // Routes the activity result to the SDK, which then reports to this object's onComplete,
        // onError or onCancel.
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
    }

    @Override
    public void onComplete(Object object) {//如果授权成功，则获取信息
        //登录成功后回调，object即为json字符串
        QQLoginBean qqBean = (new Gson()).fromJson(object.toString(), QQLoginBean.class);
        // The openid and token must be set before getQQToken, so that the UserInfo is built with
        // this login's credentials.
        mTencent.setOpenId(qqBean.getOpenid());
        mTencent.setAccessToken(qqBean.getAccess_token(), qqBean.getExpires_in());
        QQToken qqToken = mTencent.getQQToken();
        userInfo = new UserInfo(BananaiApplication.APP, qqToken);
        listener.loginSuccess(qqBean.getOpenid());
    }

    /**
     * Error, cancel and warning do nothing, so the listener hears only of success.
     */
    @Override
    public void onError(UiError uiError) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onWarning(int i) {
    }
}
