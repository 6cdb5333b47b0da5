/*
 * Walks a first-time user through two guide pages and then hands off to the recording tutorial.
 * showTag picks what replace() shows: the first guide fragment, the second, or, at 2,
 * GuideRecordingActivity, after which this screen finishes. Each confirm tap advances showTag and
 * calls replace() again. Any EventBus message with code 3 also closes the screen.
 */
package com.gartavik.banana.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gartavik.banana.R;
import com.gartavik.banana.fragment.GuideContainer4Fragment;
import com.gartavik.banana.fragment.GuideContainer5Fragment;
import com.gartavik.banana.model.BaseMessageBean;
import com.gartavik.banana.utils.EventRsp;
import com.peldelor.blind.library.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FirstGuideActivity extends BaseActivity {
    private TextView tvConfirm;
    private FragmentContainerView fragmentContainer;
    private boolean isValidity;
    private GuideContainer4Fragment fragment4 = new GuideContainer4Fragment();
    private GuideContainer5Fragment fragment5 = new GuideContainer5Fragment();
    /**
     * Steps 0 to 2. The click handler never lets it go past 2.
     */
    private int showTag = 0;

    @Override
    protected int getContentView() {
        return R.layout.activity_first_guide;
    }

    @Override
    protected void onFindView() {
        tvConfirm = findViewById(R.id.tv_confirm);
        fragmentContainer=findViewById(R.id.fragment_container);

    }

    @Override
    protected boolean onInitData() {
        isValidity = getIntent().getBooleanExtra("is_validity", false);
        // Runs before any tap, so the first page (showTag 0) is shown on entry.
        replace();
        return true;
    }

    private void replace(){
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // These enter and exit animations apply to the fragment replace in the same transaction.
        transaction.setCustomAnimations(R.anim.guide_in, R.anim.guide_out);
        switch (showTag){
            case 0:
                transaction.replace(fragmentContainer.getId(),fragment4);
                break;
            case 1:
                transaction.replace(fragmentContainer.getId(), fragment5);
                break;
            case 2:
                Intent intent = new Intent();
                intent.setClass(this, GuideRecordingActivity.class);
                startActivity(intent);
                // In this case nothing is added to the transaction, so the commit below applies an
                // empty transaction while the activity is finishing.
                finish();
                break;
            default:
                break;
        }
        transaction.commit();

    }

    @Override
    protected void onInitView() {
        // Registered here and unregistered in onDestroy, so the code-3 subscriber is active only
        // while this screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onSetListener() {
     tvConfirm.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
             // Capped at 2, so each further tap runs the hand-off case again.
             if (showTag<2){
                 showTag++;
             }
             replace();
             if (showTag ==0){
                 tvConfirm.setText("继续");
             }else if (showTag ==1){
                 tvConfirm.setText("去克隆");
                 EventRsp.introduceButtonClicked();

             }

         }
     });
    }

    @Override
    protected void onRequestData() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onDestroy() {
      EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseMessageBean<Object> baseMessageBean) {
        switch (baseMessageBean.getCode()){
            // Code 3 closes this screen; any other code is ignored.
            case 3:
                finish();
                break;
        }

    }
}
