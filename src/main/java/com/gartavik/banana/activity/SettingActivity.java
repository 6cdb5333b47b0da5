/*
 * Settings screen that shows the signed-in user's phone number masked and offers phone binding and
 * logout. The user read from SaveDataManager in onInitData drives onInitView. When a mobile is
 * stored, it is masked and the bind row is disabled; otherwise the row stays clickable and opens a
 * BindingPhoneDialog. The logout button posts to the logout endpoint on an io thread and handles
 * the Boolean reply on the main thread. A true reply clears the stored credentials and restarts
 * the app from its launch intent.
 */
package com.gartavik.banana.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjq.bar.TitleBar;
import com.gartavik.banana.BananaiApplication;
import com.gartavik.banana.R;
import com.gartavik.banana.config.Constant;
import com.gartavik.banana.dialog.BindingPhoneDialog;
import com.gartavik.banana.dialog.LogOutDialog;
import com.gartavik.banana.model.UserBean;
import com.gartavik.banana.network.ApiManager;
import com.gartavik.banana.utils.DataUtil;
import com.gartavik.banana.utils.ResultObserver;
import com.gartavik.banana.utils.SaveDataManager;
import com.gartavik.banana.utils.SharedPreferenceUtil;
import com.peldelor.blind.library.base.BaseActivity;
import com.peldelor.blind.library.util.ActivityStackManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class SettingActivity extends BaseActivity {
    private TitleBar titleBar;
    private TextView tvPhone;
    private Button btnLogout;
    /**
     * Read once in onInitData, and nothing in this class reassigns it, so the masked phone
     * reflects the user at that moment.
     */
    private UserBean userBean;
    private ConstraintLayout clBindPhone;
    /**
     * Created on the first bind tap and reused afterwards, so repeated taps show the same dialog
     * instance.
     */
    private BindingPhoneDialog dialog;

    @Override
    protected int getContentView() {
        return R.layout.activity_setting2;
    }

    @Override
    protected boolean onInitData() {
        userBean = SaveDataManager.getInstance().getUserBean();
        return true;
    }

    @Override
    protected void onFindView() {
        titleBar = findViewById(R.id.title_bar);
        tvPhone = findViewById(R.id.tv_phone);
        btnLogout = findViewById(R.id.btn_logout);
        titleBar.setRightIcon(R.drawable.icon_log_off);
    }

    @Override
    protected void onInitView() {
        clBindPhone = findViewById(R.id.cl_bind_phone);
        if (userBean != null) {
            if (!TextUtils.isEmpty(userBean.getMobile())) {
                String phone = userBean.getMobile();

                StringBuffer valueSb = new StringBuffer();
                // Keeps the first three characters and everything from index 7 on, replacing
                // indexes 3 to 6 with four asterisks: 12345678901 becomes 123****8901.
                valueSb.append(phone.substring(0, 3)).append("****")
                        .append(phone.substring(7, phone.length()));

                tvPhone.setText(valueSb.toString());
                tvPhone.setTextColor(getResources().getColor(R.color.white50, null));
                // A disabled view does not deliver clicks, so once a phone is shown the bind
                // listener set in onSetListener never fires. With no phone the row stays enabled
                // and opens the dialog.
                clBindPhone.setEnabled(false);
            }
        }
    }

    @Override
    protected void onRequestData() {

    }

    @Override
    protected void onSetListener() {
        // clBindPhone is looked up in onInitView rather than onFindView, so this needs onInitView
        // to have run first.
        clBindPhone.setOnClickListener(this::onClick);
        btnLogout.setOnClickListener(this::onClick);
    }


    /**
     * 点击动作监听
     *
     * @param v 控件
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
            if (id == R.id.cl_bind_phone) {
                if (dialog == null) {
                    dialog = new BindingPhoneDialog();
                }
                dialog.show(getSupportFragmentManager());
            } else if (id == R.id.btn_logout) {
                HashMap<String, Object> map = new HashMap<>();
                // The body is built from an empty map. DataUtil.getPOSTbody also receives the
                // endpoint path, and the same path is appended to Constant.BASE_URL for the URL.
                ApiManager.getDefault().Logout(Constant.BASE_URL + "user/mobile/api/logout", DataUtil.getPOSTbody(map, "user/mobile/api/logout"))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResultObserver<Boolean>() {
                            @Override
                            protected void onSuccess(Boolean loggedOut) throws Exception {
                                // Nothing is cleared when the server answers false.
                                if (loggedOut) {
                                    // Token and secret are removed, and the login flag is cleared
                                    // both in SaveDataManager and in preferences, so memory and
                                    // disk agree before the restart.
                                    SharedPreferenceUtil.remove(BananaiApplication.APP, "sp_token");
                                    SharedPreferenceUtil.remove(BananaiApplication.APP, "sp_secret");
                                    SaveDataManager.getInstance().setLogin(false);
                                    SharedPreferenceUtil.put(BananaiApplication.APP, "is_login", false);
                                    ActivityStackManager.getInstance().finishAllActivities(NewMainActivity.class);
                                    // The app is restarted from its own launch intent with
                                    // FLAG_ACTIVITY_CLEAR_TASK, after ActivityStackManager is
                                    // asked to finish activities with NewMainActivity.class as the
                                    // argument.
                                    Intent intent = getPackageManager()
                                            .getLaunchIntentForPackage("com.gartavik.banana");
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                }
                            }

                            @Override
                            protected void onFailure(Throwable t) throws Exception {
                                // A failed request only prints its stack trace. Credentials and
                                // the login flag stay as they were, and the user sees no message
                                // from here.
                                t.printStackTrace();
                            }
                        });
        }
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    public void onRightClick(TitleBar titleBar) {
        // The right icon set in onFindView opens LogOutDialog; whatever that dialog does is
        // handled inside it, not by the logout request above.
        new LogOutDialog().show(getSupportFragmentManager());
    }


    @Override
    public void onLeftClick(TitleBar titleBar) {
        finish();
    }
}
