/*
 * Shows the user's account area: a login prompt or the nickname, membership days, a formatted gold
 * value and a support text, plus entry points to login, payment, settings, help, about, rating and
 * keyboard setup. Its state starts from the cached UserBean and InitBean in SaveDataManager and
 * the "is_login" shared preference, all read in onFindView. onRequestData then fetches fresh user
 * info, caches it, refreshes the views through setLoginView and posts an event with code 14. The
 * fragment registers with EventBus in onCreateView, unregisters in onDestroyView, and reloads user
 * info whenever an event with code 7 or 8 arrives.
 */
package com.gartavik.banana.fragment;

import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.gartavik.banana.BananaiApplication;
import com.gartavik.banana.R;
import com.gartavik.banana.activity.AboutUsActivity;
import com.gartavik.banana.activity.HelperCenterActivity;
import com.gartavik.banana.activity.Login2Activity;
import com.gartavik.banana.activity.OpenKeyboardActivity;
import com.gartavik.banana.activity.PayActivity;
import com.gartavik.banana.activity.PayPointActivity;
import com.gartavik.banana.activity.SettingActivity;
import com.gartavik.banana.activity.WebViewActivity;
import com.gartavik.banana.config.Constant;
import com.gartavik.banana.dialog.FiveStarDialog;
import com.gartavik.banana.model.BaseEntity;
import com.gartavik.banana.model.BaseMessageBean;
import com.gartavik.banana.model.InitBean;
import com.gartavik.banana.model.UserBean;
import com.gartavik.banana.network.ApiManager;
import com.gartavik.banana.utils.DateTimeUtility;
import com.gartavik.banana.utils.ResultObserver;
import com.gartavik.banana.utils.SaveDataManager;
import com.gartavik.banana.utils.SharedPreferenceUtil;
import com.gartavik.banana.utils.ToastUtil;
import com.peldelor.blind.library.base.BaseFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {


    private ImageView settingIm;
    private ImageView goVip;
    private TextView loginTv;
    private TextView nickName;
    private TextView vipDays;
    private TextView pointNum;
    /**
     * tvQQ shows the support text taken from initBean and scrolls as a marquee.
     */
    private TextView payPoint,tvQQ;
    private FrameLayout shareLayout;
    private FrameLayout useLayout;
    private FrameLayout helpLayout;
    private FrameLayout aboutLayout;
    private FrameLayout evaluateLayout;

    /**
     * Latest user record, first taken from the cache and then replaced by each successful
     * user_info response; the useLayout handler reads it at click time.
     */
    private UserBean userBean;
    /**
     * Cached init data; here only its kefu text is used, to fill tvQQ.
     */
    private InitBean initBean;
    /**
     * Copy of the "is_login" preference, read again on each successful user_info response; the
     * goVip, payPoint and pointNum handlers check it to choose between the login screen and a
     * payment screen.
     */
    private boolean isLogin;
    /**
     * Group whose views become visible only once setLoginView sees a logged-in account.
     */
    private Group vipLayout;

    private LinearLayout QQLayout;

    /**
     * Registering here pairs with the unregister in onDestroyView, so onEvent is delivered only
     * while the view exists; the method returns the layout resource for this fragment.
     */
    @Override
    public int onCreateView() {
        EventBus.getDefault().register(this);
        return R.layout.fragment_mine;
    }

    @Override
    protected void onInitView(View view) {

    }

    /**
     * Cached state is loaded before the views are bound, so setLoginView can fill them at once
     * when a cached user exists; with no cached user the layout defaults stay until the network
     * reply arrives.
     */
    @Override
    protected void onFindView(View view) {
        userBean = SaveDataManager.getInstance().getUserBean();
        initBean = SaveDataManager.getInstance().getInitBean();
        isLogin = (Boolean) SharedPreferenceUtil.get(BananaiApplication.APP, "is_login", false);
        settingIm = view.findViewById(R.id.settingIm);
        goVip = view.findViewById(R.id.goVip);
        loginTv = view.findViewById(R.id.loginTv);
        nickName = view.findViewById(R.id.nickName);
        vipDays = view.findViewById(R.id.vipDays);
        pointNum = view.findViewById(R.id.pointNum);
        payPoint = view.findViewById(R.id.payPoint);
        shareLayout = view.findViewById(R.id.shareLayout);
        useLayout = view.findViewById(R.id.useLayout);
        helpLayout = view.findViewById(R.id.helpLayout);
        aboutLayout = view.findViewById(R.id.aboutLayout);
        evaluateLayout = view.findViewById(R.id.evaluateLayout);
        vipLayout =  view.findViewById(R.id.vip_layout);
        QQLayout = view.findViewById(R.id.QQLayout);
        tvQQ = view.findViewById(R.id.tv_qq);
        // A TextView marquee scrolls only while the view is selected or focused, which is why the
        // selected and focusable flags follow the ellipsize mode.
        tvQQ.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tvQQ.setSelected(true);
        tvQQ.setFocusable(true);
        tvQQ.setFocusableInTouchMode(true);
        if (userBean != null) {
            setLoginView(userBean);
        }
    }

    /**
     * Fills the logged-in views only when the account is non-empty and the login flag is set;
     * otherwise nothing changes and the views keep what they showed. For example, isMember "y"
     * with validityDay "-1" shows the forever string, "y" with "30" shows 30, and any other
     * isMember value shows 0.
     */
    private void setLoginView(UserBean userBean) {
        if (!TextUtils.isEmpty(userBean.getAccount()) && isLogin) {
            loginTv.setVisibility(View.GONE);
            nickName.setText(userBean.getNickname());
            settingIm.setVisibility(View.VISIBLE);
            vipLayout.setVisibility(View.VISIBLE);
            // The support text is copied from initBean only while tvQQ is blank, so later
            // refreshes keep the text shown first.
            if (TextUtils.isEmpty(tvQQ.getText().toString().trim())){
                tvQQ.setText(initBean.getKefu());
            }
            // Members also get the help entry made visible; for non-members its visibility is left
            // as it was.
            if ("y".equals(userBean.getIsMember())) {
                if ("-1".equals(userBean.getValidityDay())) {
                    vipDays.setText(getString(R.string.forever));
                } else {
                    vipDays.setText(userBean.getValidityDay());
                }
                helpLayout.setVisibility(View.VISIBLE);
            } else {
                vipDays.setText("0");
            }
            // The gold value passes through DateTimeUtility.changeTimeFormat before it is
            // displayed.
            pointNum.setText(DateTimeUtility.changeTimeFormat(userBean.getGold()));
            settingIm.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each payment entry tags its Intent with an eventFrom extra that names the entry point, and
     * every login check reads the isLogin field as it stands at click time.
     */
    @Override
    protected void onSetListener(View v) {
        goVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!isLogin) {
                    startActivity(new Intent(getContext(), Login2Activity.class));
                } else {
                    Intent intent = new Intent(getContext(), PayActivity.class);
                    intent.putExtra("eventFrom","mine_vip_bar");
                    startActivity(intent);
                }
            }
        });
        settingIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getContext(), SettingActivity.class);
                startActivity(intent);
            }
        });
        loginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), Login2Activity.class));
            }
        });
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
                startActivity(new Intent(getContext(), AboutUsActivity.class));
            }
        });
        evaluateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rating dialog is shown through the child fragment manager, which ties it to
                // this fragment.
                new FiveStarDialog().show(getChildFragmentManager());
            }
        });
        payPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLogin) {
                    startActivity(new Intent(getContext(), Login2Activity.class));
                } else {
                    Intent intent = new Intent(getContext(), PayPointActivity.class);
                    intent.putExtra("eventFrom","mine_time_button");
                    startActivity(intent);
                }
            }
        });
        // Tapping the number itself opens the same screen, with the same eventFrom value, as
        // payPoint.
        pointNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLogin) {
                    startActivity(new Intent(getContext(), Login2Activity.class));
                } else {
                    Intent intent = new Intent(getContext(), PayPointActivity.class);
                    intent.putExtra("eventFrom","mine_time_button");
                    startActivity(intent);
                }
            }
        });
        // Users who are not members, or with no user loaded, go to PayActivity. Members go to the
        // course web page only if the system default input method string contains this app's
        // package; a null setting becomes "null" through String.valueOf, fails the check and leads
        // to OpenKeyboardActivity.
        useLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userBean==null || !"y".equals(userBean.getIsMember())){
                    Intent intent = new Intent(getContext(), PayActivity.class);
                    intent.putExtra("eventFrom","home_vip_button");
                    startActivity(intent);
                }else {
                    //字符串包含
                    if (String.valueOf(Settings.Secure.getString(getContext().getContentResolver(),
                            Settings.Secure.DEFAULT_INPUT_METHOD)).contains("com.gartavik.banana")) {
                        // The course URL is read from the current SaveDataManager init data, not
                        // from the initBean field cached when the view was built.
                        String courseUrl = SaveDataManager.getInstance().getInitBean().getCourseUrl();
                        WebViewActivity.gotoWebView(getContext(),courseUrl,true,true);
                    } else {
                        startActivity(new Intent(getContext(), OpenKeyboardActivity.class));

                    }
                }
            }
        });
    }

    @Override
    protected void onCreateOnce() {

    }

    /**
     * Every data request fetches user info again, whatever isVisibleChanged holds.
     */
    @Override
    protected void onRequestData(final boolean isVisibleChanged) {
        getUserInfo();
    }

    /**
     * Requests user_info on the io scheduler and handles the reply on the main thread, because the
     * callbacks update views.
     */
    public void getUserInfo() {
        ApiManager.getDefault().getUserBean(Constant.BASE_URL + "user/mobile/api/user_info")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<UserBean>() {

                    @Override
                    protected void onSuccess(final UserBean t) throws Exception {
                        // The cache is updated first so other SaveDataManager readers see the new
                        // user, and the login flag is read again so setLoginView uses its current
                        // value.
                        SaveDataManager.getInstance().setUserBean(t);
                        userBean = t;
                        isLogin = (Boolean) SharedPreferenceUtil.get(BananaiApplication.APP, "is_login", false);
                        setLoginView(t);
                        // Posts code 14 after each refresh; this fragment's own onEvent ignores
                        // that code, so the post starts no further request.
                        EventBus.getDefault().post(new BaseMessageBean<>().setCode(14));
                    }

                    @Override
                    protected void onCodeError(BaseEntity<UserBean> t) throws Exception {
                        // Code 412 shows a toast in place of ResultObserver's default error
                        // handling.
                        if (t.getCode() == 412) {
                            ToastUtil.showToast("用户未登录");
                        } else {
                            super.onCodeError(t);
                        }
                    }

                    // Network or parse failures are only printed, and the views keep their current
                    // state.
                    @Override
                    protected void onFailure(Throwable e) throws Exception {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Runs on the main thread; codes 7 and 8 trigger a fresh user_info request and all other codes
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseMessageBean<Object> messageBean) {
        if (messageBean.getCode() == 8 || messageBean.getCode() == 7) {
            onRequestData(false);
        }
    }

    /**
     * Unregistering before super mirrors the registration in onCreateView and stops events from
     * reaching a fragment that has no views.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
