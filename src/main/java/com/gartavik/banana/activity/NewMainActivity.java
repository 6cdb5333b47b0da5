/*
 * Hosts the app's three tab fragments (clone, translate, mine) in one container and switches
 * between them with a RadioGroup. Each fragment is created and added on first selection, then
 * hidden and shown instead of replaced, so its state survives tab changes. Intent extras read at
 * start and again in onNewIntent can open a pay screen or, for "toMakeVoice", select the clone tab
 * and fetch the user's voice list to pick the next screen. Leaving the app needs a second back
 * press that passes the double-click check.
 */
package com.gartavik.banana.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gartavik.banana.R;
import com.gartavik.banana.config.Constant;
import com.gartavik.banana.dialog.BindingPhoneDialog;
import com.gartavik.banana.fragment.CloneFragment;
import com.gartavik.banana.fragment.MineFragment;
import com.gartavik.banana.fragment.TranslateFragment;
import com.gartavik.banana.model.UserBean;
import com.gartavik.banana.model.VoiceListBean;
import com.gartavik.banana.network.ApiManager;
import com.gartavik.banana.utils.DataUtil;
import com.gartavik.banana.utils.EventRsp;
import com.gartavik.banana.utils.OnClickUtils;
import com.gartavik.banana.utils.ResultObserver;
import com.gartavik.banana.utils.SaveDataManager;
import com.peldelor.blind.library.base.BaseActivity;
import com.peldelor.blind.library.util.ActivityStackManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class NewMainActivity extends BaseActivity {
    /**
     * Fragment manager for every tab transaction; set in onInitView, so it must run before
     * showFragment is first called.
     */
    private FragmentManager fm;
    private RadioGroup radioGroup;
    private ImageView ivCenter;
    private CloneFragment cloneFragment;
    private TranslateFragment  translateFragment;
    /**
     * Currently visible tab fragment, null until the first showFragment call; the next
     * showFragment call hides it.
     */
    private Fragment showFragment;
    private MineFragment mineFragment;
    private RadioButton rbClone;
    private UserBean userBean;
    /**
     * Phone-binding dialog, created on first need in mobileIsEmpty and reused after that.
     */
    private BindingPhoneDialog dialog;

    @Override
    protected int getContentView() {
        return R.layout.activity_new_main;
    }

    @Override
    protected void onInitView() {
        fm = getSupportFragmentManager();
        radioGroup = findViewById(R.id.rg);
        ivCenter = findViewById(R.id.iv_center);
        rbClone = findViewById(R.id.rb_clone);
    }

    @Override
    protected void onSetListener() {
        // cloneFragment is never null in the clone branch, because showFragment(checkedId) runs
        // first and creates it when missing.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showFragment(checkedId);
                if(checkedId == R.id.rb_clone) {
                    ivCenter.setImageResource(R.drawable.main_clone);
                    EventRsp.CloneHomeViewed("tab_clone");
                    cloneFragment.setEventFrom("tab_clone");
                } else {
                    ivCenter.setImageResource(R.drawable.main_clone_no);

                }
            }
        });
        // Showing the first tab directly skips the listener, so no "tab_clone" event is logged and
        // setEventFrom is not called for this first display.
        showFragment(R.id.rb_clone);
    }

    @Override
    protected boolean onInitData() {
        // toPay wins when both flags are set; the forwarded eventFrom is null when the caller sent
        // none.
        boolean toPay = getIntent().getBooleanExtra("toPay", false);
        boolean toPayPoint = getIntent().getBooleanExtra("toPayPoint",false);
        if(toPay) {
            Intent intent = new Intent(this,PayActivity.class);
            intent.putExtra("eventFrom",getIntent().getStringExtra("eventFrom"));
            startActivity(intent);
        } else if(toPayPoint){
            Intent intent=new Intent(this,PayPointActivity.class);
            intent.putExtra("eventFrom", getIntent().getStringExtra("eventFrom"));
            startActivity(intent);
        }

        return true;
    }

    @Override
    protected void onRequestData() {

    }

    @Override
    protected void onFindView() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Commits in its own transaction, separate from the hide done in showFragment; a newly added
     * fragment is visible without a show call.
     */
    private void addFragment(Fragment f) {
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.container, f);
        ft.commit();
    }

    /**
     * Example: going from clone to mine for the first time hides cloneFragment in ft, adds
     * mineFragment through addFragment's own commit, then commits ft.
     */
    private void showFragment(int resId) {
        FragmentTransaction ft = fm.beginTransaction();
        if(showFragment != null) {
            ft.hide(showFragment);
        }
        if(resId == R.id.rb_translate) {
            if(translateFragment == null) {
                translateFragment = new TranslateFragment();
                addFragment(translateFragment);
            } else {
                ft.show(translateFragment);
            }
            showFragment = translateFragment;
        } else if( resId == R.id.rb_clone){
            if(cloneFragment == null) {
                cloneFragment = new CloneFragment();
                addFragment(cloneFragment);
            } else {
                ft.show(cloneFragment);
            }
            showFragment = cloneFragment;

        } else if(resId == R.id.rb_mine) {
            if(mineFragment == null) {
                mineFragment = new MineFragment();
                addFragment(mineFragment);
            } else {
                ft.show(mineFragment);
                // User info is reloaded only when the existing mine fragment is shown again, not
                // when it is first created here.
                mineFragment.getUserInfo();
            }
            showFragment = mineFragment;
        }
        ft.commit();
    }
    @Override
    public void onBackPressed() {
        // Exits only when OnClickUtils reports a double click; otherwise a hint toast is shown and
        // the activity stays.
        if (OnClickUtils.isOnDoubleClick()) {
            // Sends the task to the background, then after 300 ms finishes every activity tracked
            // by ActivityStackManager and ends the process.
            moveTaskToBack(false);
            getWindow().getDecorView().postDelayed(new Runnable(){
                public void run(){
                    ActivityStackManager.getInstance().finishAllActivities();
                    System.exit(0);
                }
            }, 300);
            super.onBackPressed();
        } else {
            Toast.makeText(this,  getResources().getString(R.string.home_exit_hint), Toast.LENGTH_SHORT).show();
        }

    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // userBean is loaded only here, so mobileIsEmpty checks the stored user as it was when
        // this intent arrived.
        userBean = SaveDataManager.getInstance().getUserBean();
        boolean toMakeVoice = intent.getBooleanExtra("toMakeVoice", false);
        boolean toPay = intent.getBooleanExtra("toPay", false);
        boolean toPayPoint=intent.getBooleanExtra("toPayPoint", false);
        // Checked in order: toMakeVoice, then toPay, then toPayPoint; only the first flag that is
        // set is handled.
        if(toMakeVoice) {
            // Checking the button fires the tab listener only when clone was not already checked,
            // which shows the clone tab.
            rbClone.setChecked(true);
            if (!mobileIsEmpty())
                voiceList();
        }else if(toPay) {
            Intent i = new Intent(this,PayActivity.class);
            i.putExtra("eventFrom",intent.getStringExtra("eventFrom"));
            startActivity(i);
        }else if(toPayPoint){
            Intent i = new Intent(this,PayPointActivity.class);
            i.putExtra("eventFrom",intent.getStringExtra("eventFrom"));
            startActivity(i);
        }
    }
    /**
     * 是否绑定手机号
     */
    private boolean mobileIsEmpty() {
        // Returns true and shows the binding dialog when there is no user or no mobile number;
        // returns false when a number is present.
        if (userBean == null || TextUtils.isEmpty(userBean.getMobile())) {
            if (dialog == null) {
                dialog = new BindingPhoneDialog();
            }
            dialog.show(getSupportFragmentManager());
        } else {
            return false;
        }
        return true;
    }
    /**
     * 我的声音接口
     */
    private void voiceList() {
        // The body comes from an empty parameter map plus the endpoint path; the call runs on an
        // IO thread and the result arrives on the main thread, where starting activities is
        // allowed.
        HashMap map = new HashMap<>();
        ApiManager.getDefault().voiceList(Constant.BASE_URL + "user/voice/api/voice_list", DataUtil.getPOSTbody(map, "user/voice/api/voice_list"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<VoiceListBean>() {
                    @Override
                    protected void onSuccess(VoiceListBean voiceListBean) throws Exception {
                        // A count of zero or less sends the user to PayVoiceActivity instead of
                        // MakeVoiceActivity.
                        if (voiceListBean.getVoiceCount() > 0) {
                            Intent intent = new Intent();
                            intent.setClass(NewMainActivity.this, MakeVoiceActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(NewMainActivity.this, PayVoiceActivity.class);
                            startActivity(intent);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) throws Exception {
                        // On failure the error is only printed, and no screen is opened.
                        e.printStackTrace();
                    }
                });

    }

}
