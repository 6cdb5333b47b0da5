/*
 * Shows an "about" screen with the app version, a store link, the user and privacy agreement
 * pages, and a logout button. Views are found in onFindView and the stored login flag is read in
 * onInitData. onInitView then uses both, so it relies on those two hooks having run first. Logout
 * posts to the server and, only on a true result, clears the stored token, secret and login flags
 * before relaunching the app.
 */
package com.gartavik.banana.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.gartavik.banana.BananaiApplication;
import com.gartavik.banana.R;
import com.gartavik.banana.config.Constant;
import com.gartavik.banana.network.ApiManager;
import com.gartavik.banana.utils.DataUtil;
import com.gartavik.banana.utils.DeviceIdUtil;
import com.gartavik.banana.utils.ResultObserver;
import com.gartavik.banana.utils.SaveDataManager;
import com.gartavik.banana.utils.SharedPreferenceUtil;
import com.peldelor.blind.library.base.BaseActivity;
import com.peldelor.blind.library.util.ActivityStackManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class AboutUsActivity extends BaseActivity implements OnTitleBarListener {
    private TitleBar titleBar;
    private FrameLayout updateLayout;
    private FrameLayout agreeProtocolLayout;
    private FrameLayout useProtocolLayout;
    private TextView versionTv,logoutTv;
    /**
     * Copied from the "is_login" preference once in onInitData. It only controls whether the
     * logout button is shown.
     */
    private boolean isLogin;

    @Override
    protected int getContentView() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void onFindView() {
        updateLayout=findViewById(R.id.updateLayout);
        useProtocolLayout=findViewById(R.id.useProtocolLayout);
        agreeProtocolLayout=findViewById(R.id.agreeProtocolLayout);
        versionTv=findViewById(R.id.versionTv);
        logoutTv=findViewById(R.id.logoutTv);

    }

    @Override
    protected boolean onInitData() {
        // If the key was never stored, the default false is used. The cast unboxes the stored
        // Boolean.
        isLogin= (boolean) SharedPreferenceUtil.get(BananaiApplication.APP,"is_login",false);

        return true;
    }

    @Override
    protected void onInitView() {
        titleBar = findViewById(R.id.title_bar);
        // Appending "" turns whatever getAppVersionName returns into a String for setText.
        versionTv.setText(DeviceIdUtil.getAppVersionName(BananaiApplication.APP)+"");
        // A logged-out user sees no logout button, so the logout request below can only be sent
        // while logged in.
        if(!isLogin){
            logoutTv.setVisibility(View.GONE);
        }


    }

    @Override
    protected void onSetListener() {
        titleBar.setOnTitleBarListener(this);
        updateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is the same package name as BuildConfig.APPLICATION_ID. The market: URI
                // opens this app's page in whatever store app handles it.
                String packName = "com.gartavik.banana";
                String url="market://details?id="+packName;
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The activity starts only if some installed app resolves the market: URI.
                // Otherwise the tap does nothing, instead of throwing ActivityNotFoundException.
                if (context != null && intent.resolveActivity(context.getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });
        logoutTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //移除登录信息
                Map<String, String> map=new HashMap<>();


                ApiManager.getDefault().Logout(Constant.BASE_URL+
                        "user/mobile/api/logout",
                        DataUtil.getPOSTbody(map,"user/mobile/api/logout"))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResultObserver<Boolean>() {
                            @Override
                            protected void onSuccess(Boolean loggedOut) throws Exception {
                                // A false result leaves every stored credential and flag in place,
                                // and the user stays on this screen.
                                if(loggedOut){
                                    SharedPreferenceUtil.remove(BananaiApplication.APP, "sp_token");
                                    SharedPreferenceUtil.remove(BananaiApplication.APP,"sp_secret");
                                    // Both the in-memory flag in SaveDataManager and the persisted
                                    // "is_login" preference are reset, so the next start reads the
                                    // user as logged out.
                                    SaveDataManager.getInstance().setLogin(false);
                                    SharedPreferenceUtil.put(BananaiApplication.APP, "is_login", false);
                                    ActivityStackManager.getInstance().finishAllActivities(NewMainActivity.class);
                                    // 重启应用
                                    Intent intent = getPackageManager().getLaunchIntentForPackage("com.gartavik.banana");
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);

                                }

                            }

                            @Override
                            protected void onFailure(Throwable e) throws Exception {

                                // A failed request is only printed; the user gets no message and
                                // stays logged in.
                                e.printStackTrace();
                            }
                        });


            }
        });
        useProtocolLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both agreement URLs come from the init bean held by SaveDataManager and open in
                // WebViewActivity.
                String url=SaveDataManager.getInstance().getInitBean().getUserAgreementUrl();
                WebViewActivity.gotoWebView(AboutUsActivity.this,url,false,false);
            }
        });
        agreeProtocolLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url=SaveDataManager.getInstance().getInitBean().getPrivacyAgreementUrl();
                WebViewActivity.gotoWebView(AboutUsActivity.this,url,false,false);



            }
        });

    }

    /**
     * Every clickable view gets its own listener in onSetListener, so this override does nothing.
     */
    @Override
    public void onClick(View view) {
    }


    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void onRequestData() {
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        // The title bar's left button closes only this screen.
        finish();
    }
}
