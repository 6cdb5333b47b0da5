/*
 * Profile screen that shows login state, nickname, membership days and a balance, with entries to
 * the login, payment, help, about and rating screens. A login flag is read from shared preferences
 * at start and read again after each user-info fetch. Actions that need an account send logged-out
 * users to Login2Activity instead. onRequestData fills the header only when the fetched account
 * name is non-empty and the flag is set. The screen stays registered on EventBus from onInitView
 * to onDestroy and refetches when an event with code 7 or 8 arrives.
 */
package com.gartavik.banana.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartavik.banana.BananaiApplication;
import com.gartavik.banana.R;
import com.gartavik.banana.config.Constant;
import com.gartavik.banana.dialog.FiveStarDialog;
import com.gartavik.banana.dialog.LogOutDialog;
import com.gartavik.banana.model.BaseEntity;
import com.gartavik.banana.model.BaseMessageBean;
import com.gartavik.banana.model.UserBean;
import com.gartavik.banana.network.ApiManager;
import com.gartavik.banana.utils.DateTimeUtility;
import com.gartavik.banana.utils.ResultObserver;
import com.gartavik.banana.utils.SaveDataManager;
import com.gartavik.banana.utils.SharedPreferenceUtil;
import com.peldelor.blind.library.base.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineActivity extends BaseActivity {

    private ImageView backIm;
    private ImageView settingIm;
    private ImageView goVip;
    private TextView loginTv;
    private TextView nickName;
    private TextView vipDays;
    private TextView pointNum;
    private TextView payPoint;
    private FrameLayout shareLayout;
    private FrameLayout helpLayout;
    private FrameLayout aboutLayout;
    private FrameLayout evaluateLayout;
    /**
     * Cached login state that gates the VIP and points actions. It changes only in onInitData and
     * after a successful fetch.
     */
    private boolean isLogin;

    @Override
    protected int getContentView() {
        return R.layout.activity_mine_view;
    }

    @Override
    protected void onFindView() {
        backIm = findViewById(R.id.backIm);
        settingIm = findViewById(R.id.settingIm);
        goVip = findViewById(R.id.goVip);
        loginTv = findViewById(R.id.loginTv);
        nickName = findViewById(R.id.nickName);
        vipDays = findViewById(R.id.vipDays);
        pointNum = findViewById(R.id.pointNum);
        payPoint = findViewById(R.id.payPoint);
        shareLayout = findViewById(R.id.shareLayout);
        helpLayout = findViewById(R.id.helpLayout);
        aboutLayout = findViewById(R.id.aboutLayout);
        evaluateLayout = findViewById(R.id.evaluateLayout);
    }

    @Override
    protected boolean onInitData() {
        // Cast from the stored value with false as the default. The key must hold a boolean for
        // the cast to succeed.
        isLogin = (boolean) SharedPreferenceUtil.get(BananaiApplication.APP, "is_login", false);
        return true;
    }

    @Override
    protected void onInitView() {
        // Registered here and unregistered in onDestroy, so events are received only while this
        // screen exists.
        EventBus.getDefault().register(this);
        if (!isLogin) {
            // The settings icon opens the logout dialog. It is hidden when logged out and shown
            // again by a successful fetch.
            settingIm.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onSetListener() {
        backIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        goVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLogin) {
                    startActivity(new Intent(MineActivity.this, Login2Activity.class));
                } else {
                    Intent intent = new Intent(MineActivity.this, PayActivity.class);
                    // eventFrom tells the payment screen which entry point opened it.
                    intent.putExtra("eventFrom", "mine_vip_bar");
                    startActivity(intent);
                }
            }
        });
        settingIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LogOutDialog().show(getSupportFragmentManager());
            }
        });
        loginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MineActivity.this, Login2Activity.class));
            }
        });
        // Tapping share currently does nothing.
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        helpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HelperCenterActivity.startHelperCenterActivity(context);
            }
        });
        aboutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MineActivity.this, AboutUsActivity.class));
            }
        });
        evaluateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new FiveStarDialog().show(getSupportFragmentManager());
            }
        });
        payPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLogin) {
                    startActivity(new Intent(MineActivity.this, Login2Activity.class));
                } else {
                    Intent intent = new Intent(MineActivity.this, PayPointActivity.class);
                    intent.putExtra("eventFrom", "mine_time_button");
                    startActivity(intent);
                }
            }
        });
        // Tapping the balance value behaves exactly like the payPoint button, including the same
        // eventFrom tag.
        pointNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLogin) {
                    startActivity(new Intent(MineActivity.this, Login2Activity.class));
                } else {
                    Intent intent = new Intent(MineActivity.this, PayPointActivity.class);
                    intent.putExtra("eventFrom", "mine_time_button");
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onRequestData() {
        // The fetched user is also stored in SaveDataManager, so other screens can read it after
        // this call succeeds.
        Observable<BaseEntity<UserBean>> observable = ApiManager.getDefault().getUserBean(Constant.BASE_URL + "user/mobile/api/user_info");
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver<UserBean>() {
            @Override
            protected void onSuccess(UserBean userBean) throws Exception {
                SaveDataManager.getInstance().setUserBean(userBean);
                // Read again because the flag may have changed since onInitData, for example after
                // a login that triggered this fetch through an event.
                isLogin = (boolean) SharedPreferenceUtil.get(BananaiApplication.APP, "is_login", false);
                // If the account is empty or the flag is false, nothing is cleared; the views keep
                // whatever they showed before.
                if (!TextUtils.isEmpty(userBean.getAccount()) && isLogin) {
                    loginTv.setVisibility(View.GONE);
                    nickName.setText(userBean.getNickname());
                    // "-1" marks a permanent membership
                    if ("-1".equals(userBean.getValidityDay())) {
                        vipDays.setText(getString(R.string.forever));
                    } else {
                        vipDays.setText(userBean.getValidityDay());
                    }
                    // The gold value is shown after conversion by DateTimeUtility.changeTimeFormat
                    // rather than as a raw number.
                    pointNum.setText(DateTimeUtility.changeTimeFormat(userBean.getGold()));
                    settingIm.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void onFailure(Throwable e) throws Exception {
                // A failed fetch only logs the error. The screen keeps its current contents and
                // isLogin is not reread.
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseMessageBean<Object> event) {
        // Only codes 7 and 8 cause a refetch. Other codes on the shared bus, such as 10 from the
        // voice screen, are ignored here. The MAIN thread mode delivers events on the UI thread,
        // so the fetch callbacks update views from there.
        if (event.getCode() == 8 || event.getCode() == 7) {
            onRequestData();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no event reaches this activity once it is being
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
