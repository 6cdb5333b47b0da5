/*
 * Plays the voice-recording tutorial. The record button swaps the visible group for the "cloning"
 * group and starts a chronometer that stops itself at ten seconds. The clone button opens
 * PayActivity. A static flag sends the tutorial analytics events only until the clone button is
 * pressed for the first time in the process. Leaving by back or the title bar reopens
 * FirstGuideActivity, and an EventBus code-3 message closes the screen.
 */
package com.gartavik.banana.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.bumptech.glide.Glide;
import com.hjq.bar.TitleBar;
import com.gartavik.banana.R;
import com.gartavik.banana.model.BaseMessageBean;
import com.gartavik.banana.utils.EventRsp;
import com.peldelor.blind.library.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuideRecordingActivity extends BaseActivity {
    private TextView tvRecording;
    private ImageView ivRecordingGif;
    private Group group,groupClone;
    private Chronometer chronometer;
    private Button btnClone;
    /**
     * Being static, the flag is shared by every instance and lasts for the whole process. Only the
     * clone button clears it.
     */
    private static boolean isFirstShow=true;//是否是第一次显示

    @Override
    protected int getContentView() {
        return R.layout.activity_guide_recording;
    }

    @Override
    protected void onFindView() {
        tvRecording=findViewById(R.id.tv_recording);
        ivRecordingGif=findViewById(R.id.iv_recording_gif);
        group=findViewById(R.id.group);
        groupClone=findViewById(R.id.group_clone);
        chronometer=findViewById(R.id.timeChronometer);
        btnClone=findViewById(R.id.btn_clone);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from another screen, such as PayActivity, always shows the record view
        // again.
        group.setVisibility(View.VISIBLE);
        groupClone.setVisibility(View.GONE);
    }

    @Override
    protected boolean onInitData() {
        //是否是第一次显示
        if (isFirstShow){
          //声音教程页面被查看
          EventRsp.voiceIntroViewed();
        }

        return true;
    }

    @Override
    protected void onInitView() {
        EventBus.getDefault().register(this);
        // The recording drawable is loaded through Glide as an animated GIF.
        Glide.with(context).asGif().load(R.drawable.recording_gif).into(ivRecordingGif);
    }

    @Override
    protected void onSetListener() {
        tvRecording.setOnClickListener(this::onClick);
        btnClone.setOnClickListener(this::onClick);
        chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // Compares the chronometer's displayed text, so the stop depends on its default
                // "MM:SS" format. It stops when the text reads ten seconds and puts the recording
                // drawable back through setImageResource.
                if (chronometer.getText().toString().equalsIgnoreCase("00:10")){
                    chronometer.stop();
                    ivRecordingGif.setImageResource(R.drawable.recording_gif);
                }
            }
        });
    }

    @Override
    protected void onRequestData() {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_recording) {
            group.setVisibility(View.GONE);
            groupClone.setVisibility(View.VISIBLE);
            // Basing the chronometer on the current time makes it count from "00:00" on each
            // record tap.
            chronometer.setBase(SystemClock.elapsedRealtime());
            chronometer.start();
            if (isFirstShow){
                //	声音教程录音按钮被点击
                EventRsp.voiceIntroButtonClicked();
                //声音教程复刻中页面被查看
                EventRsp.voiceIntroMakingViewed();
            }

        } else if (id == R.id.btn_clone) {
            if (isFirstShow){
                //声音教程克隆按钮被点击
                EventRsp.voiceIntroCloningClicked();
                // Until this click, each record tap sends the intro events again. After it, no
                // tutorial events are sent for the rest of the process.
                isFirstShow=false;
            }
            Intent intent = new Intent();
            intent.setClass(this, PayActivity.class);
            // These extras tell PayActivity it was opened from this tutorial's clone button.
            intent.putExtra("isInitPay",true);
            intent.putExtra("eventFrom","voice_intro_cloning_button");
            startActivity(intent);
        }

    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseMessageBean<Object> baseMessageBean) {
        switch (baseMessageBean.getCode()) {
            case 3:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // While the cloning view is shown, back only returns to the record view.
        if (groupClone.getVisibility()==View.VISIBLE){
            groupClone.setVisibility(View.GONE);
            group.setVisibility(View.VISIBLE);
        }else {
            onFinishThisActivity();
        }

    }

    private void onFinishThisActivity(){
        // Calling super skips this class's override, so the activity finishes normally. The guide
        // is then started again as a new screen.
        super.onBackPressed();
        Intent intent = new Intent();
        intent.setClass(this, FirstGuideActivity.class);
        startActivity(intent);
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        // The title bar's back button does the same as back from the record view.
        onFinishThisActivity();
    }
}
