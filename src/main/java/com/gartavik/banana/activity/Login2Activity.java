/*
 * Login screen offering QQ and WeChat sign-in, both blocked until the agreement checkbox is
 * ticked. QQ goes through LoginUtils, whose result arrives via onActivityResult and then
 * loginSuccess with a uid; WeChat starts via WXManager and comes back as an EventBus event
 * carrying an authorization code, which is exchanged for an openid. Either openid is posted to the
 * backend with any stored device ids; on success the login flag, token and secret are saved and
 * loginPhone picks the next screen. Cancel and back post a code 12 event instead.
 */
package com.gartavik.banana.activity;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.gartavik.banana.BananaiApplication;
import com.gartavik.banana.R;
import com.gartavik.banana.callback.LoginSuccessListener;
import com.gartavik.banana.config.Constant;
import com.gartavik.banana.model.BaseMessageBean;
import com.gartavik.banana.model.CodeLoginBean;
import com.gartavik.banana.model.WXBean;
import com.gartavik.banana.network.ApiManager;
import com.gartavik.banana.utils.DataUtil;
import com.gartavik.banana.utils.LoginUtils;
import com.gartavik.banana.utils.ResultObserver;
import com.gartavik.banana.utils.SaveDataManager;
import com.gartavik.banana.utils.SharedPreferenceUtil;
import com.gartavik.banana.utils.ToastUtil;
import com.gartavik.banana.wxapi.WXManager;
import com.peldelor.blind.library.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Login2Activity extends BaseActivity implements View.OnClickListener, LoginSuccessListener {
    private CheckBox checkBox;
    private View qqView;
    private View wechatView;
    private TextView tvCancel;

    /**
     * Device identifiers read once in onInitData from shared preferences; any of them may be
     * empty, in which case the login requests leave it out.
     */
    private String oaid;
    private String vaid;
    private String aaid;


    @Override
    protected int getContentView() {
        return R.layout.activity_login2;
    }

    @Override
    protected void onFindView() {
        checkBox = findViewById(R.id.checkbox);
        qqView = findViewById(R.id.v_qq);
        wechatView = findViewById(R.id.v_wechat);
        tvCancel = findViewById(R.id.tv_cancel);
    }

    @Override
    protected boolean onInitData() {
        // Registered here so onEvent can receive the WeChat authorization code; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
        oaid = SharedPreferenceUtil.getString(this, "oaid");
        vaid = SharedPreferenceUtil.getString(this, "vaid");
        aaid = SharedPreferenceUtil.getString(this, "aaid");
        return true;
    }

    @Override
    protected void onInitView() {
        // Each agreement name becomes one clickable span covering the whole string, so a tap
        // anywhere on it opens the matching URL from the init data in WebViewActivity.
        SpannableString userProtocolSpan = new SpannableString(context.getString(R.string.user_protocol));
        userProtocolSpan.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Replaces the default link styling with the c_80868E color and no underline.
                ds.setColor(ContextCompat.getColor(context, R.color.c_80868E));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                String userAgreementUrl = SaveDataManager.getInstance().getInitBean().getUserAgreementUrl();
                WebViewActivity.gotoWebView(context, userAgreementUrl, false, false);
            }
        }, 0, userProtocolSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        SpannableString privacyAgreementSpan = new SpannableString(context.getString(R.string.privacy_agreement));
        privacyAgreementSpan.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context, R.color.c_80868E));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                String privacyAgreementUrl = SaveDataManager.getInstance().getInitBean().getPrivacyAgreementUrl();
                WebViewActivity.gotoWebView(context, privacyAgreementUrl, false, false);
            }
        }, 0, privacyAgreementSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The label is assembled as prefix text, user agreement, joiner, privacy agreement;
        // LinkMovementMethod is what lets the spans receive taps.
        checkBox.setText(R.string.login_protocol);
        checkBox.append(userProtocolSpan);
        checkBox.append(context.getString(R.string.and));
        checkBox.append(privacyAgreementSpan);
        checkBox.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onSetListener() {
        qqView.setOnClickListener(this);
        wechatView.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    protected void onRequestData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // Both login buttons return early while the checkbox is unticked; cancel works regardless
        // and posts a code 12 event before closing.
        if (id == R.id.v_qq) {
            if (!isCheck()) return;
            LoginUtils.getInstance().QQLogin(this, this);
        } else if (id == R.id.v_wechat) {
            if (!isCheck()) return;
            WXManager.wxLogin();
        } else if (id == R.id.tv_cancel) {
            EventBus.getDefault().post(new BaseMessageBean<>().setCode(12));
            finish();
        }
    }


    /**
     * Returns the checkbox state and shows a reminder toast when it is unticked.
     */
    private boolean isCheck() {
        boolean checked = checkBox.isChecked();
        if (!checked)
            ToastUtil.showToast(getString(R.string.please_read_before_login));
        return checked;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ login request code
        if (requestCode == 11101) {
            LoginUtils.getInstance().loginResult(requestCode, resultCode, data);
        }
    }

    /**
     * This activity was passed as the listener to LoginUtils in onClick, so this is where the QQ
     * uid arrives to start the backend login.
     */
    @Override
    public void loginSuccess(String uid) {
        QQLogin(uid);
    }

    /**
     * Only events with code 1 are handled; their payload is treated as the WeChat authorization
     * code. Runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseMessageBean<String> bean) {
        if (bean.getCode() == 1)
            wechatLoginGetOpenId(bean.getObj());
    }


    /**
     * Sends the QQ openid plus whichever device ids are non-empty; for example with only oaid
     * stored the body carries openid and oaid. On success the login flag and token pair are saved
     * before navigating, so later screens see the user as signed in.
     */
    private void QQLogin(String openid) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("openid", openid);
        if (!TextUtils.isEmpty(oaid))
            params.put("oaid", oaid);
        if (!TextUtils.isEmpty(vaid))
            params.put("vaid", vaid);
        if (!TextUtils.isEmpty(aaid))
            params.put("aaid", aaid);

        ApiManager.getDefault()
                .QQLogin(Constant.BASE_URL + "user/third/api/qq", DataUtil.getPOSTbody(params, "user/third/api/qq"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<CodeLoginBean>() {
                    @Override
                    protected void onSuccess(CodeLoginBean codeLoginBean) throws Exception {
                        SaveDataManager.getInstance().setLogin(true);
                        SharedPreferenceUtil.put(BananaiApplication.APP, "is_login", true);
                        SharedPreferenceUtil.put(BananaiApplication.APP, "sp_token", codeLoginBean.getToken().getToken());
                        SharedPreferenceUtil.put(BananaiApplication.APP, "sp_secret", codeLoginBean.getToken().getSecret());
                        // Told only once the backend has signed the user in.
                        ToastUtil.showToast("登录成功");
                        loginPhone();
                    }

                    @Override
                    protected void onFailure(Throwable e) throws Exception {
                        e.printStackTrace();
                        ToastUtil.showToast("登录失败");
                    }
                });
    }

    /**
     * Exchanges the code for an openid by calling WeChat's OAuth access_token endpoint directly
     * with a new OkHttpClient. The callback runs on an OkHttp worker thread; wechatLogin can be
     * called from there because its request sets its own io and main-thread schedulers.
     */
    private void wechatLoginGetOpenId(String code) {
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=" + code + "&grant_type=authorization_code";
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged; no toast is shown and the user stays on this
                // screen.
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once; an empty body skips the login, and the parsed
                // openid is passed on unchecked.
                String result = response.body().string();
                if (!TextUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    WXBean wxBean = gson.fromJson(result, WXBean.class);
                    wechatLogin(wxBean.getOpenid());
                }
            }
        });
    }

    /**
     * Posts a code 7 event, then opens NewMainActivity when the init data marks membership as
     * valid and FirstGuideActivity otherwise; finishing removes this screen from the back stack in
     * both cases.
     */
    public void loginPhone() {
        EventBus.getDefault().post(new BaseMessageBean<>().setCode(7));
        if (SaveDataManager.getInstance().getInitBean().isMemberValidity()) {
            startActivity(new Intent(this, NewMainActivity.class));
        } else {
            Intent intent = new Intent();
            intent.setClass(this, FirstGuideActivity.class);
            startActivity(intent);
        }
        finish();
    }


    /**
     * Same request and saving steps as QQLogin against the WeChat endpoint, except that no success
     * toast is shown.
     */
    private void wechatLogin(String openid) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("openid", openid);
        if (!TextUtils.isEmpty(oaid))
            map.put("oaid", oaid);
        if (!TextUtils.isEmpty(vaid))
            map.put("vaid", vaid);
        if (!TextUtils.isEmpty(aaid))
            map.put("aaid", aaid);

        ApiManager.getDefault()
                .wechatLogin(Constant.BASE_URL + "user/third/api/wechat", DataUtil.getPOSTbody(map, "user/third/api/wechat"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<CodeLoginBean>() {
                    @Override
                    protected void onSuccess(CodeLoginBean codeLoginBean) throws Exception {
                        SaveDataManager.getInstance().setLogin(true);
                        SharedPreferenceUtil.put(BananaiApplication.APP, "is_login", true);
                        SharedPreferenceUtil.put(BananaiApplication.APP, "sp_token", codeLoginBean.getToken().getToken());
                        SharedPreferenceUtil.put(BananaiApplication.APP, "sp_secret", codeLoginBean.getToken().getSecret());
                        loginPhone();
                    }

                    @Override
                    protected void onFailure(Throwable e) throws Exception {
                        e.printStackTrace();
                        ToastUtil.showToast("登录失败");
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the cancel button, posting the code 12 event after the base class has
        // handled the press.
        super.onBackPressed();
        EventBus.getDefault().post(new BaseMessageBean<>().setCode(12));
    }
}
