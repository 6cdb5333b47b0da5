/*
 * Start screen that gates on privacy consent, gathers device ids, registers the device with the
 * server and routes to login, the main screen or the first-run guide. Consent is stored once in
 * preferences. After consent, init asks GetIdsHelper for ids, and its callback posts a delayed
 * message whose MyHandler calls registerDev. A successful registerDev stores the InitBean and
 * token, then picks the next screen; a failure schedules another attempt through the same handler.
 * EventBus is registered in onInitView and unregistered in onDestroy, so other screens can close
 * this one through events.
 */
package com.gartavik.banana.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.gartavik.banana.BananaiApplication;
import com.gartavik.banana.R;
import com.gartavik.banana.config.Constant;
import com.gartavik.banana.dialog.AgreementDialog;
import com.gartavik.banana.model.BaseMessageBean;
import com.gartavik.banana.model.InitBean;
import com.gartavik.banana.network.ApiManager;
import com.gartavik.banana.utils.DataUtil;
import com.gartavik.banana.utils.GetIdsHelper;
import com.gartavik.banana.utils.ResultObserver;
import com.gartavik.banana.utils.SaveDataManager;
import com.gartavik.banana.utils.SharedPreferenceUtil;
import com.gartavik.banana.wxapi.WXManager;
import com.peldelor.blind.library.base.BaseActivity;
import com.peldelor.blind.library.util.ActivityStackManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashActivity extends BaseActivity {


    /**
     * Created in init, so it stays null until consent is given; onDestroy checks for that.
     */
    private MyHandler handler;
    /**
     * Filled by the GetIdsHelper callback and sent by registerDev only when non-empty.
     */
    private String oaid;
    private String aaid;
    private String vaid;

    @Override
    protected int getContentView() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onFindView() {

    }

    @Override
    protected boolean onInitData() {
        return true;
    }


    @Override
    protected void onInitView() {

        EventBus.getDefault().register(this);
        // The flag is written only from the dialog's click, so until the user agrees, init never
        // runs and nothing is requested.
        if (!SharedPreferenceUtil.getBoolean(this, "sp_is_agree_with_privacy", false)) {
            new AgreementDialog().setClickListener(new AgreementDialog.OnLoginListener() {
                @Override
                public void loginClick() {
                    SharedPreferenceUtil.put(SplashActivity.this, "sp_is_agree_with_privacy", true);
                    // WXManager registration runs before init on both branches.
                    WXManager.regToWx(BananaiApplication.APP);
                    init();
                }
            }).show(getSupportFragmentManager());
        } else {
            WXManager.regToWx(BananaiApplication.APP);
            init();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // A pending init or retry stops with the screen; a reply still on its way opens nothing.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void init() {
        handler = new MyHandler(this);

        new GetIdsHelper(new GetIdsHelper.AppIdsUpdater() {
            @Override
            public void onIdsValid(HashMap<String, String> ids) {
                // Each id is kept in a field for registerDev and also saved under the same key in
                // preferences. An id missing from the map leaves its field unchanged.
                if (ids.containsKey("oaid")) {
                    oaid = ids.get("oaid");
                    SharedPreferenceUtil.put(SplashActivity.this, "oaid", ids.get("oaid"));
                }
                if (ids.containsKey("aaid")) {
                    aaid = ids.get("aaid");
                    SharedPreferenceUtil.put(SplashActivity.this, "aaid", ids.get("aaid"));
                }
                if (ids.containsKey("vaid")) {
                    vaid = ids.get("vaid");
                    SharedPreferenceUtil.put(SplashActivity.this, "vaid", ids.get("vaid"));
                }

                // Registration starts one second after the ids arrive. The message carries no
                // data, and handleMessage ignores its what value.
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        }).getDeviceIds(this);
    }


    /**
     * Forwards the three boolean flags (false when absent) and eventFrom (possibly null) from the
     * intent that started this screen to NewMainActivity, then closes the splash.
     */
    private void jump() {
        Intent intent = new Intent(this, NewMainActivity.class);
        intent.putExtra("toMakeVoice", getIntent().getBooleanExtra("toMakeVoice", false));
        intent.putExtra("toPay", getIntent().getBooleanExtra("toPay", false));
        intent.putExtra("toPayPoint", getIntent().getBooleanExtra("toPayPoint", false));
        intent.putExtra("eventFrom", getIntent().getStringExtra("eventFrom"));
        startActivity(intent);
        finish();
    }

    private void registerDev() {
        HashMap<String, Object> map = new HashMap<>();
        // Only non-empty ids are sent; with none, the request body is built from an empty map.
        if (!TextUtils.isEmpty(oaid))
            map.put("oaid", oaid);
        if (!TextUtils.isEmpty(aaid))
            map.put("aaid", aaid);
        if (!TextUtils.isEmpty(vaid))
            map.put("vaid", vaid);
        ApiManager.getDefault().getInitBean(Constant.BASE_URL + "user/device/api/init", DataUtil.getPOSTbody(map, "user/device/api/init"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<InitBean>() {
                    @Override
                    protected void onSuccess(InitBean initBean) throws Exception {
                        SaveDataManager.getInstance().setInitBean(initBean);
                        // Without a token in the reply, the stored token, the secret and the login
                        // flag are left untouched.
                        if (initBean.getToken() != null) {
                            SharedPreferenceUtil.put(BananaiApplication.APP, "sp_token", initBean.getToken().getToken());
                            SharedPreferenceUtil.put(BananaiApplication.APP, "sp_secret", initBean.getToken().getSecret());
                            SaveDataManager.getInstance().setLogin(initBean.isThird());
                        }
                        // A screen the user has left opens nothing.
                        if (isDestroyed()) return;
                        // The check reads preferences, so a token saved by an earlier run also
                        // counts even when this reply had none. With no token the user goes to
                        // Login2Activity, and this screen is not finished.
                        if (TextUtils.isEmpty(SharedPreferenceUtil.getString(BananaiApplication.APP, "sp_token", ""))) {
                            Intent intent = new Intent();
                            intent.setClass(SplashActivity.this, Login2Activity.class);
                            startActivity(intent);
                        }else if (initBean.isMemberValidity() || initBean.getVoiceCount() > 0) {
                            jump();
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(SplashActivity.this, FirstGuideActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable t) throws Exception {
                        t.printStackTrace();
                        if (isDestroyed()) return;
                        // Retries every two seconds after each failure, with no limit, for as long
                        // as the screen lives.
                        handler.sendEmptyMessageDelayed(0, 2000);
                    }
                });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseMessageBean<Object> eventMessage) {
        // Code 7 only closes this screen. Code 12 sends the task to the back, then after 300 ms
        // calls ActivityStackManager.finishAllActivities and System.exit(0).
        if (eventMessage.getCode() == 7) {
            finish();
        } else if (eventMessage.getCode() == 12) {// 关闭app
            moveTaskToBack(false);
            getWindow()
                    .getDecorView()
                    .postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    ActivityStackManager.getInstance().finishAllActivities();
                                    System.exit(0);
                                }
                            },
                            300);

            // super.onBackPressed runs right away, before the delayed exit.
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onSetListener() {

    }

    @Override
    protected void onRequestData() {

    }

    /**
     * Holds the activity only through a WeakReference, so a queued message does not keep a closed
     * splash screen in memory. Once the activity is collected, the message does nothing.
     */
    static class MyHandler extends Handler {
        WeakReference<SplashActivity> activityRef;

        private MyHandler(SplashActivity splashActivity) {
            activityRef = new WeakReference<>(splashActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef.get() != null) {
                activityRef.get().registerDev();
            }
        }
    }
}
