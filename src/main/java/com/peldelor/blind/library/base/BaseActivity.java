/*
 * Base activity that adds status-bar, title-bar and orientation setup on top of the BasicActivity
 * template hooks, plus a shared loading dialog. Subclasses control it by overriding small
 * switches: isStatusBarEnabled, statusBarDarkFont, getTitleBarId, getBarHeightIdView and
 * isOrientation. BasicActivity's onCreate has already set the content view and run the subclass
 * hooks by the time super.onCreate returns. So the title view can be looked up here, and all bar
 * styling is applied after those hooks have run.
 */
package com.peldelor.blind.library.base;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.CallSuper;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.peldelor.blind.library.R;
import com.peldelor.blind.library.base.view.LoadingDialog;
import com.peldelor.blind.library.util.StatusBarUtils;

public abstract class BaseActivity extends BasicActivity implements ViewTreeObserver.OnGlobalLayoutListener,
        OnTitleBarListener {

    private LoadingDialog loadingDialog;
    private ImmersionBar mImmersionBar;

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //状态栏设置
        if (isStatusBarEnabled()) {
            // statusBarConfig builds the ImmersionBar settings and registers the global layout
            // listener; init() then applies them to this window.
            statusBarConfig().init();
        }

        // The default id of -1 skips all title-bar handling; a subclass must return a real view id
        // to opt in.
        if (getTitleBarId() > 0) {
            ImmersionBar.setTitleBar(BaseActivity.this, findViewById(getTitleBarId()));
        }
        initOrientation();
        // Any view id may be returned, but the listener, styling and back icon are applied only
        // when that view is a TitleBar; otherwise only the ImmersionBar call above touches it.
        if (getTitleBarId() > 0 && findViewById(getTitleBarId()) instanceof TitleBar) {
            TitleBar titleBar = findViewById(getTitleBarId());
            titleBar.setOnTitleBarListener(this);
            titleBar.setBackgroundResource(R.color.transparent);
            titleBar.setLineVisible(false);
            titleBar.getTitleView().setTextSize(18);
            titleBar.setChildHorizontalPadding(getResources().getDimensionPixelOffset(R.dimen.qb_px_16), 0, getResources().getDimensionPixelOffset(R.dimen.qb_px_16));
            titleBar.getTitleView().setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
            // Light status-bar text (the default) pairs with a white back icon and title, and dark
            // text pairs with black ones, so the title bar matches the status-bar icons.
            if (!statusBarDarkFont()) {
                titleBar.setLeftIcon(R.drawable.icon_back_white);
                titleBar.setLeftIconSize(getResources().getDimensionPixelOffset(R.dimen.qb_px_24), getResources().getDimensionPixelOffset(R.dimen.qb_px_24));
                titleBar.getTitleView().setTextColor(getResources().getColor(R.color.white));
            }else {
                titleBar.setLeftIcon(R.drawable.icon_back_black);
                titleBar.setLeftIconSize(getResources().getDimensionPixelOffset(R.dimen.qb_px_24), getResources().getDimensionPixelOffset(R.dimen.qb_px_24));
                titleBar.getTitleView().setTextColor(getResources().getColor(R.color.black));
            }
        }
    }

    /**
     * 设置状态栏全透明
     */
    protected void setStatusBar() {
        // onCreate does not call this; a subclass calls it to lay content out behind a fully
        // transparent status bar using the layout-stable and fullscreen flags, while the
        // navigation bar is set to black.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
//设置状态栏的颜色，这是一套透明色
        window.setStatusBarColor(Color.TRANSPARENT);
//特性解释: 状态栏图标黑色显示
        StatusBarUtils.setLightStatusBar(this,true);
        window.setNavigationBarColor(Color.parseColor("#000000"));
    }


    protected void initOrientation() {
        // Only an unspecified orientation is replaced, so one from the manifest or set earlier is
        // kept.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                && isOrientation()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }



    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



    protected void showLoading() {
        // One dialog instance is created on first use and reused; its tag is the subclass's simple
        // name, e.g. "MainActivity" for a class named MainActivity.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
        }
        loadingDialog.showAllowingStateLoss(getSupportFragmentManager(), getClass().getSimpleName());
    }

    protected void dismissLoading() {
        // Before the first showLoading there is no dialog, so this call does nothing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 是否可以使用沉浸式
     *
     * @return 是否可以使用沉浸式，默认可以
     */
    public boolean isStatusBarEnabled() {
        // Returning false skips ImmersionBar setup, but the title-bar handling in onCreate still
        // runs.
        return true;
    }

    /**
     * 状态栏字体深色模式
     */
    public boolean statusBarDarkFont() {
        return false;
    }

    /**
     * 状态栏配置
     */
    private ImmersionBar statusBarConfig() {
        // 在BaseActivity里初始化
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(statusBarDarkFont())
                .keyboardEnable(false, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // The listener is added once per statusBarConfig call, which is once per onCreate, and
        // onGlobalLayout then fires on every layout pass of the decor view.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);

        // A non-zero id names a view that ImmersionBar uses as the status-bar placeholder; the
        // default 0 means none.
        if (getBarHeightIdView() != 0) {
            mImmersionBar.statusBarView(getBarHeightIdView());
        }
        return mImmersionBar;
    }

    protected int getBarHeightIdView() {
        return 0;
    }

    protected int getTitleBarId() {
        return -1;
    }

    /**
     * Returning false keeps whatever orientation was requested elsewhere; the default true locks
     * an unspecified orientation to portrait.
     */
    protected boolean isOrientation() {
        return true;
    }

    /**
     * Does nothing by default; subclasses may override it to react to the layout passes registered
     * in statusBarConfig.
     */
    @Override
    public void onGlobalLayout() {
    }

}
