/*
 * Shows a waiting screen while a voice-clone task runs on the server, driving two loops through
 * one Handler: a one-second countdown in tvTime and a poll of the task status. The poll first
 * fires after the refreshTime extra, in seconds, and after that waits whatever refresh time each
 * reply carries. It stops when a reply with status 1 opens CloneVoiceActivity with the clip URL
 * and closes this screen. Both loops live only as messages queued on the handler, so removing
 * those messages in onBackPressed and onDestroy stops them.
 */
package com.gartavik.banana.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.gartavik.banana.R;
import com.gartavik.banana.config.Constant;
import com.gartavik.banana.model.VoiceTaskBean;
import com.gartavik.banana.network.ApiManager;
import com.gartavik.banana.utils.DataUtil;
import com.gartavik.banana.utils.EventRsp;
import com.gartavik.banana.utils.ResultObserver;
import com.peldelor.blind.library.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class VoiceWaitingActivity extends BaseActivity {

    /**
     * Message codes: SET_VIEW ticks the countdown, and VOICE_TASK runs a status poll.
     */
    private static final int SET_VIEW = 0x0;
    private static final int VOICE_TASK = 0x1;
    /**
     * One second in milliseconds; refresh times arrive in seconds and are multiplied by it.
     */
    private static final int DELAY_TIME = 1000;
    private ImageView ivWait;
    private ImageView ivHeader;
    private TextView tvTime;
    /**
     * Decremented before display, so the first tick shows 19 and the last numeric tick shows 0.
     */
    private int secondsLeft = 20;
    private String imgUrl;
    private MyHandler handler;
    private String taskId;
    private int refreshTime;//刷新时间
    private String eventFrom;//复刻语音跟踪----生成中展现---eventFrom

    @Override
    protected int getContentView() {
        return R.layout.activity_voice_waiting;
    }

    @Override
    protected void onFindView() {

    }

    @Override
    protected boolean onInitData() {
        imgUrl = getIntent().getStringExtra("imgUrl");
        taskId = getIntent().getStringExtra("taskId");
        eventFrom = getIntent().getStringExtra("eventFrom");
        refreshTime = getIntent().getIntExtra("refreshTime", 0);
        handler = new MyHandler(this);
        handler.sendEmptyMessageDelayed(SET_VIEW, DELAY_TIME);
        // With no refreshTime extra the value is 0, and the first poll is queued with no delay.
        handler.sendEmptyMessageDelayed(VOICE_TASK, refreshTime * DELAY_TIME);
        EventRsp.CloneGeneratingViewed(eventFrom);
        return true;
    }

    @Override
    protected void onInitView() {
        ivWait = findViewById(R.id.iv_wait);
        ivHeader = findViewById(R.id.iv_header);
        tvTime = findViewById(R.id.tv_time);
        Glide.with(context).load(imgUrl).into(ivHeader);
        Glide.with(context).asGif().load(R.drawable.waiting_gif).into(ivWait);
    }

    @Override
    protected void onRequestData() {

    }

    /**
     * Trace: 20 becomes 19 one second in, and so on down to 0 at twenty seconds. At twenty-one
     * seconds it is -1, the closing text shows and no further tick is queued, so the countdown
     * stops by itself.
     */
    private void setTimeView() {
        secondsLeft--;
        if (secondsLeft >= 0) {
            StringBuffer sb = new StringBuffer();
            sb.append(secondsLeft).append("秒");
            tvTime.setText(sb.toString());
            handler.sendEmptyMessageDelayed(SET_VIEW, DELAY_TIME);
        } else {
            tvTime.setText("音色马上制作完成");
        }
    }

    @Override
    protected void onSetListener() {

    }

    private void voiceTask() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("task_id", taskId);
        ApiManager.getDefault().voiceTask(Constant.BASE_URL + "user/voice/api/voice_task", DataUtil.getPOSTbody(paramsMap, "user/voice/api/voice_task"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<VoiceTaskBean>() {
                    @Override
                    protected void onSuccess(VoiceTaskBean voiceTaskBean) throws Exception {
                        // A screen gone meanwhile (left, or rebuilt on rotation) polls no more.
                        if (isDestroyed()) return;
                        if (voiceTaskBean.getStatus() == 1) {
                            Intent intent = new Intent();
                            intent.setClass(VoiceWaitingActivity.this, CloneVoiceActivity.class);
                            intent.putExtra("voiceUrl", voiceTaskBean.getUrl());
                            intent.putExtra("imgUrl", imgUrl);
                            intent.putExtra("eventFrom", eventFrom);
                            startActivity(intent);
                            finish();
                        } else {
                            // The server sets the next delay; e.g. a refresh time of 3 queues the
                            // next poll 3000 ms later.
                            handler.sendEmptyMessageDelayed(VOICE_TASK, voiceTaskBean.getRefreshTime() * DELAY_TIME);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) throws Exception {
                        // A failed poll is tried again after the first refresh time.
                        e.printStackTrace();
                        if (isDestroyed()) return;
                        handler.sendEmptyMessageDelayed(VOICE_TASK, refreshTime * DELAY_TIME);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        removeHandler();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        // Also when the screen goes other than by back, e.g. rebuilt on rotation.
        removeHandler();
        super.onDestroy();
    }

    /**
     * Dropping both codes empties this screen's pending messages, so no tick or poll runs after
     * leaving.
     */
    private void removeHandler() {
        handler.removeMessages(SET_VIEW);
        handler.removeMessages(VOICE_TASK);
    }

    /**
     * Static and holding only a weak reference, so queued messages don't keep a finished activity
     * in memory; a message that arrives after it has been collected does nothing.
     */
    static class MyHandler extends Handler {
        WeakReference<VoiceWaitingActivity> waitingActivity;

        MyHandler(VoiceWaitingActivity activity) {
            this.waitingActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            VoiceWaitingActivity activity = waitingActivity.get();
            if (activity == null) return;
            switch (msg.what) {
                case SET_VIEW:
                    activity.setTimeView();
                    break;
                case VOICE_TASK:
                    activity.voiceTask();
                    break;
                default:
                    break;
            }
        }
    }
}
