/*
 * Runs the login screen, trying one-tap login through the phone-number auth SDK first and falling
 * back to SMS code login in LoginBottomDialog. onCreate builds the token listener and helper in
 * sdkInit, creates the auth page config, and starts oneKeyLogin, which requests a login token with
 * a 5000 ms timeout. A token with code "600000" goes through getResultWithToken to autoLogin,
 * which posts it to the auto-login endpoint and saves the returned token and secret. A token
 * failure (except code "700000", which closes the screen), a failed auto-login, or the code-login
 * button opens the dialog. Both login paths end in loginPhone, which posts an EventBus event with
 * code 7 and finishes the activity.
 */
package com.gartavik.banana.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gartavik.banana.BananaiApplication;
import com.gartavik.banana.R;
import com.gartavik.banana.config.BaseUIConfig;
import com.gartavik.banana.config.Constant;
import com.gartavik.banana.dialog.LoginBottomDialog;
import com.gartavik.banana.model.BaseMessageBean;
import com.gartavik.banana.model.CodeLoginBean;
import com.gartavik.banana.network.ApiManager;
import com.gartavik.banana.utils.DataUtil;
import com.gartavik.banana.utils.ExecutorManager;
import com.gartavik.banana.utils.MockRequest;
import com.gartavik.banana.utils.ResultObserver;
import com.gartavik.banana.utils.SaveDataManager;
import com.gartavik.banana.utils.SharedPreferenceUtil;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements PhoneLoginListener so LoginBottomDialog can report a finished code login or ask to
 * retry one-tap login.
 */
public class LoginActivity extends AppCompatActivity implements LoginBottomDialog.PhoneLoginListener {
    private TextView mTvResult;
    private ProgressDialog mProgressDialog;
    /**
     * Assigned by getInstance in sdkInit and again on every oneKeyLogin call, each time with
     * mTokenResultListener as the callback.
     */
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;
    /**
     * Stays null until sdkInit runs, so sdkInit must come before any getInstance call that should
     * deliver token results.
     */
    private TokenResultListener mTokenResultListener;
    private BaseUIConfig mUIConfig;
    private Button codeLogin;
    private Button aliLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mTvResult = findViewById(R.id.tv_result);
        codeLogin = findViewById(R.id.codeLogin);
        aliLogin = findViewById(R.id.aliLogin);
        // Every click builds a new dialog wired back to this activity, so earlier dialogs are not
        // reused.
        codeLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginBottomDialog loginBottomDialog = new LoginBottomDialog(LoginActivity.this);
                loginBottomDialog.setPhoneLoginListener(LoginActivity.this);
                loginBottomDialog.show();
            }
        });
        aliLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oneKeyLogin();
            }
        });
        // Must run before BaseUIConfig.init and oneKeyLogin, because both use the helper and
        // listener that sdkInit creates.
        sdkInit("YOUR_AUTH_SDK_SECRET");
        mUIConfig = BaseUIConfig.init(2, this, mPhoneNumberAuthHelper);
        // One-tap login starts right away on creation, without waiting for a button press.
        oneKeyLogin();
    }
    private void oneKeyLogin() {
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(getApplicationContext(), mTokenResultListener);

        // The environment check, page setup and SDK flags are all applied before the token request
        // below, so the auth page opens with these settings.
        mPhoneNumberAuthHelper.checkEnvAvailable();
        //配置页面
        mUIConfig.configAuthPage();
        //设置用户控制取消页面的逻辑
        mPhoneNumberAuthHelper.userControlAuthPageCancel();
        //设置背景白天模式
        mPhoneNumberAuthHelper.setAuthPageUseDayLight(true);
        mPhoneNumberAuthHelper.keepAuthPageLandscapeFullSreen(true);
        //受隐私条款复选框影响,设置是否执行点击协议按钮后勾选隐私条款
        mPhoneNumberAuthHelper.expandAuthPageCheckedScope(true);
        // The timeout is in milliseconds, so the SDK gets five seconds to return a token.
        getLoginToken(5000);
    }
    /**
     * Starts the asynchronous token request and shows a spinner. Both listener callbacks hide the
     * spinner, whichever way the request ends.
     */
    public void getLoginToken(int timeout) {
        mPhoneNumberAuthHelper.getLoginToken(this, timeout);
        showLoadingDialog("正在唤起授权页");
    }

    /**
     * 用获取到的 token 请求手机号码，然后自动登录
     * @param token
     */
    public void getResultWithToken(final String token) {
        // MockRequest.getPhoneNumber runs on the executor's thread. The remaining steps are posted
        // back with runOnUiThread because they touch views and the auth page.
        ExecutorManager.run(new Runnable() {
            @Override
            public void run() {
                MockRequest.getPhoneNumber(token);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        autoLogin(token);
                        mTvResult.setMovementMethod(ScrollingMovementMethod.getInstance());
                        // Closes the auth page and clears its listener once the token is in use,
                        // so later SDK events no longer reach this activity.
                        mPhoneNumberAuthHelper.quitLoginPage();
                        mPhoneNumberAuthHelper.setAuthListener(null);
                    }
                });
            }
        });
    }

    public void sdkInit(String secretInfo) {
        mTokenResultListener = new TokenResultListener() {

            @Override
            public void onTokenSuccess(String ret) {
                hideLoadingDialog();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(ret);
                    if ("600001".equals(tokenRet.getCode())) {
                    }
                    // Only code "600000" leads to a login attempt. Any other code reaching
                    // onTokenSuccess just hides the spinner.
                    if ("600000".equals(tokenRet.getCode())) {
                        getResultWithToken(tokenRet.getToken());
                        mPhoneNumberAuthHelper.setAuthListener(null);
                    }

                } catch (Exception e) {
                    // A JSON parse failure is only logged. The spinner is already hidden, and no
                    // login or fallback follows.
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String ret) {
                hideLoadingDialog();
                // Clears the SDK's own loading indicator on the auth page, which is separate from
                // mProgressDialog.
                mPhoneNumberAuthHelper.hideLoginLoading();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(ret);
                    // Code "700000" closes the login screen without a fallback. Every other
                    // failure code gets a toast and the code-login dialog.
                    if ("700000".equals(tokenRet.getCode())) {
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(),"一键登录失败切换到其他登录方式",Toast.LENGTH_SHORT).show();
                        LoginBottomDialog loginBottomDialog = new LoginBottomDialog(LoginActivity.this);
                        loginBottomDialog.setPhoneLoginListener(LoginActivity.this);
                        loginBottomDialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after the try block, even when parsing fails, so a failure always closes
                // the auth page and detaches the listener.
                mPhoneNumberAuthHelper.quitLoginPage();
                mPhoneNumberAuthHelper.setAuthListener(null);
            }
        };

        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenResultListener);
        // Sets the SDK secret before any token request. oneKeyLogin relies on this having happened
        // in onCreate.
        mPhoneNumberAuthHelper.setAuthSDKInfo(secretInfo);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 1002, only result code 1 shows the returned "result" extra. Any other result
        // code closes the screen.
        if (requestCode == 1002) {
            if (resultCode == 1) {
                String result = data.getStringExtra("result");
                mTvResult.setText("登录成功：" + result);
                mTvResult.setMovementMethod(ScrollingMovementMethod.getInstance());
            } else {
                finish();
            }
        }
    }

    /**
     * Creates the dialog once and reuses it, updating only the message. It stays cancelable, so
     * the user can dismiss it while the token request is still running.
     */
    public void showLoadingDialog(String message) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show(); // 显示对话框
    }

    public void hideLoadingDialog() {
        if (null != mProgressDialog) {
            mProgressDialog.dismiss();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // mUIConfig is set in onCreate, which always runs before onResume, so it is non-null here.
        mUIConfig.onResume();
    }

    @Override
    public void loginPhone() {
        // Called both by the dialog after a code login and by autoLogin on success. The event with
        // code 7 is posted before finishing, so subscribers hear about the login as the screen
        // closes.
        EventBus.getDefault().post(new BaseMessageBean<>().setCode(7));
        finish();
    }

    @Override
    public void loginaliyun() {
        // The dialog dismisses itself after this call, so one-tap login restarts with the dialog
        // gone.
        oneKeyLogin();
    }

    /**
     * The body always contains the token. oaid, vaid and aaid are added only when a non-empty
     * value is stored in shared preferences. For example, with only "oaid" stored, the body holds
     * token and oaid.
     */
    private void autoLogin(String token) {
        HashMap<String, Object> bodyJson = new HashMap<>();
        bodyJson.put("token",token);
        String app_oaid = SharedPreferenceUtil.getString(this, "oaid");
        if (!TextUtils.isEmpty(app_oaid)) {
            bodyJson.put("oaid",app_oaid);
        }

        String app_vaid = SharedPreferenceUtil.getString(this, "vaid");
        if (!TextUtils.isEmpty(app_vaid)) {
            bodyJson.put("vaid", app_vaid);
        }

        String app_aaid = SharedPreferenceUtil.getString(this, "aaid");
        if (!TextUtils.isEmpty(app_aaid)) {
            bodyJson.put("aaid", app_aaid);

        }

        // The endpoint path goes both into the URL and into DataUtil.getPOSTbody. The request runs
        // on the IO scheduler and the result is observed on the main thread, so the callbacks can
        // change UI and finish the activity.
        ApiManager.getDefault().autoLogin(Constant.BASE_URL + "user/mobile/api/auto_login", DataUtil.getPOSTbody(bodyJson, "user/mobile/api/auto_login"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<CodeLoginBean>() {
                    @Override
                    protected void onSuccess(CodeLoginBean codeLoginBean) throws Exception {
                        // The login flag is set in memory and in preferences, and the token and
                        // secret are saved, before loginPhone finishes the activity.
                        SaveDataManager.getInstance().setLogin(true);
                        SharedPreferenceUtil.put(BananaiApplication.APP, "is_login", true);
                        SharedPreferenceUtil.put(BananaiApplication.APP, "sp_token", codeLoginBean.getToken().getToken());
                        SharedPreferenceUtil.put(BananaiApplication.APP, "sp_secret", codeLoginBean.getToken().getSecret());
                        loginPhone();

                    }

                    @Override
                    protected void onFailure(Throwable t) throws Exception {
                        t.printStackTrace();
                        // The auth page is closed by now: fall back to code login, as a failed token does.
                        Toast.makeText(getApplicationContext(),"一键登录失败切换到其他登录方式",Toast.LENGTH_SHORT).show();
                        showLoginBottomDialog();
                    }
                });

    }

    /**
     * Opens the same code-login dialog, wired the same way as the code-login button and the
     * token-failure path.
     */
    public void showLoginBottomDialog() {
        LoginBottomDialog loginBottomDialog = new LoginBottomDialog(LoginActivity.this);
        loginBottomDialog.setPhoneLoginListener(LoginActivity.this);
        loginBottomDialog.show();
    }


}
