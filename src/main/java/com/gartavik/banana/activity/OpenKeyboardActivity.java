/*
 * Guides the user to turn on and select the app's own input method. onResume checks whether an
 * enabled input method id contains the app package and records the result in isOpenKey. Tapping
 * openTv opens the system input settings when it is off, or shows the input picker and starts
 * polling the default input method every 500 ms when it is on. When the polled default matches,
 * the page opens the stored course URL in a web view and finishes; onDestroy drops any pending
 * poll.
 */
package com.gartavik.banana.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.gartavik.banana.R;
import com.gartavik.banana.utils.SaveDataManager;
import com.peldelor.blind.library.base.BaseActivity;

import java.lang.ref.WeakReference;

public class OpenKeyboardActivity extends BaseActivity {

    /**
     * What identifies the pending poll message, so it can be removed on match or on destroy.
     */
    private static final int MSG_CHECK_INPUT_METHOD = 99;
    /**
     * Delay between polls in milliseconds.
     */
    private static final int DELAY_TIME = 500;
    private TextView openTv;
    /**
     * Only ever set to true, in onResume, once the app's input method shows up among the enabled
     * ones.
     */
    private boolean isOpenKey;
    private Handler handler;

    @Override
    protected int getContentView() {
        return R.layout.activity_open_keyboard;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        finish();
    }

    @Override
    protected void onFindView() {
        openTv=findViewById(R.id.openTv);
    }

    @Override
    protected boolean onInitData() {
        // Created here, so it exists before any click can schedule a poll.
        handler = new MyHandler(this);
        return true;
    }

    @Override
    protected void onSetListener() {
        openTv.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if(isOpenKey){
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showInputMethodPicker(); //弹出选择输入法对话框
                    handler.sendEmptyMessageDelayed(MSG_CHECK_INPUT_METHOD, DELAY_TIME);
                }else {
                    Intent i = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
                    startActivity(i);
                }
            }
        });
    }

    /**
     * Static and holding a weak reference, so a delayed message does not keep a finished activity
     * in memory.
     */
    static class MyHandler extends Handler{

        WeakReference<OpenKeyboardActivity> activityRef;

        private MyHandler(OpenKeyboardActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // 页面已被回收时停止轮询
            if (activityRef.get() == null) {
                return;
            }
            // DEFAULT_INPUT_METHOD holds the id of the active input method; it counts as a match
            // when it contains the app package.
            String defaultInputMethod = Settings.Secure.getString(activityRef.get().getContentResolver(),Settings.Secure.DEFAULT_INPUT_METHOD);
             if(defaultInputMethod != null && defaultInputMethod.contains("com.gartavik.banana")){
                activityRef.get().handler.removeMessages(MSG_CHECK_INPUT_METHOD);
                activityRef.get().toWebView();
            }else {
                 // Reschedules itself, so polling repeats until the default matches or the page is
                 // destroyed.
                 activityRef.get().handler.sendEmptyMessageDelayed(MSG_CHECK_INPUT_METHOD, DELAY_TIME);
             }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onInitView() {

    }

    @Override
    protected void onDestroy() {
        // Polling stops with the page, so it can't open the course page after the user left.
        handler.removeMessages(MSG_CHECK_INPUT_METHOD);
        super.onDestroy();
    }

    @Override
    protected void onRequestData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        String enabledInputMethods = Settings.Secure.getString(getContentResolver(),Settings.Secure.ENABLED_INPUT_METHODS);
        Settings.Secure.getString(getContentResolver(),Settings.Secure.DEFAULT_INPUT_METHOD);
        Settings.Secure.getString(getContentResolver(),"input_method_selector_visibility");
        SaveDataManager.getInstance().getInitBean().getCourseUrl();
        // onResume also runs when the user comes back from the settings screen, so enabling the
        // input method there lets the next tap open the picker.
        if(enabledInputMethods != null && enabledInputMethods.contains("com.gartavik.banana")){
            // 已启用本软件输入法
            isOpenKey=true;
        }
    }
    private void toWebView() {
        WebViewActivity.gotoWebView(this, SaveDataManager.getInstance().getInitBean().getCourseUrl(), true, true);
        // Finishing means that going back from the web page does not return to this guide.
        finish();
    }
}
