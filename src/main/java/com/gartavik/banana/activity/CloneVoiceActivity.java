/*
 * Previews a cloned voice, lets the user choose one of the other voices from a horizontal list,
 * and reports the choice on submit. onInitData reads imgUrl, voiceUrl and eventFrom from the
 * intent and builds the MediaPlayer. It needs cbPlay from onFindView, so onFindView has to run
 * first. The play checkbox starts and pauses playback, and a Timer moves the seek bar while audio
 * plays. Dragging the bar seeks the player. onRequestData fills the voice list from the server,
 * and onDestroy cancels the timer and releases the player.
 */
package com.gartavik.banana.activity;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.hjq.bar.TitleBar;
import com.gartavik.banana.R;
import com.gartavik.banana.adapter.CloneHeaderAdapter;
import com.gartavik.banana.config.Constant;
import com.gartavik.banana.model.BaseMessageBean;
import com.gartavik.banana.model.VoiceListBean;
import com.gartavik.banana.network.ApiManager;
import com.gartavik.banana.utils.DataUtil;
import com.gartavik.banana.utils.EventRsp;
import com.gartavik.banana.utils.ResultObserver;
import com.peldelor.blind.library.base.BaseActivity;
import com.peldelor.blind.library.recycler.OnItemClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class CloneVoiceActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    private RecyclerView recyclerview;
    private TextView tvOtherVoice;
    private CloneHeaderAdapter adapter;
    private CheckBox cbPlay;
    private SeekBar seekbar;
    private TextView tvLeft;
    private Chronometer chRight;
    private ImageView ivHeader;
    private Button btnSubmit;
    private String imgUrl;
    /**
     * Created once by initVoice; every later call reuses it. Released in onDestroy.
     */
    private MediaPlayer player;
    /**
     * Created only in onPrepared, so it stays null if the voice never loads. onDestroy checks for
     * that.
     */
    private Timer timer;
    private String voiceUrl;
    private String eventFrom;
    @Override
    protected int getContentView() {
        return R.layout.activity_clone_voice;
    }

    @Override
    protected void onFindView() {
        recyclerview=findViewById(R.id.recyclerview);
        tvOtherVoice=findViewById(R.id.tv_other_voice);
        cbPlay=findViewById(R.id.cb_play);
        seekbar=findViewById(R.id.seekbar);
        tvLeft=findViewById(R.id.tv_left);
        chRight=findViewById(R.id.ch_right);
        ivHeader=findViewById(R.id.iv_header);
        btnSubmit=findViewById(R.id.btn_submit);



        // A staggered grid with one span and horizontal orientation lays the items out in a single
        // sideways-scrolling row.
        recyclerview.setLayoutManager(new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.HORIZONTAL));
        adapter = new CloneHeaderAdapter(this);
        recyclerview.setAdapter(adapter);


    }

    @Override
    protected boolean onInitData() {
        imgUrl = getIntent().getStringExtra("imgUrl");
        voiceUrl = getIntent().getStringExtra("voiceUrl");
        eventFrom = getIntent().getStringExtra("eventFrom");
        // initVoice reads voiceUrl, which is set just above, so these lines must stay in this
        // order.
        initVoice();
        //克隆完成页面被查看
        EventRsp.CloneCompleteViewed(eventFrom);

        return true;
    }

    @Override
    protected void onInitView() {
        Glide.with(context).load(imgUrl).placeholder(R.drawable.test_gif).into(ivHeader);
    }

    @Override
    protected void onSetListener() {
        btnSubmit.setOnClickListener(this::onClick);
        cbPlay.setOnCheckedChangeListener(this);
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress and max are both in milliseconds because max is set to the clip
                // duration. The label updates for timer-driven and user-driven changes alike.
                tvLeft.setText(getTimeTxt(progress));
                // The timer's setProgress calls arrive with fromUser false. Only a drag seeks the
                // player, so the bar never feeds its own updates back into the player.
                if(fromUser){
                    player.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        adapter.setOnItemClickListener(recyclerview, new OnItemClickListener() {
            @Override
            public void onItemClick(int which, View itemView, int position) {
                // Rebinds only the tapped item. The chosen voice is kept by the adapter, which is
                // queried on submit.
                adapter.notifyItemChanged(position);

            }
        });
    }

    @Override
    protected void onRequestData() {
        voiceList();
    }

    @Override
    public void onClick(View view) {
       if (view.getId()==R.id.btn_submit){

           // The code-9 event is posted only if the adapter has a checked item. The screen
           // finishes either way.
           if(adapter.isChecked()){
               EventBus.getDefault().post(new BaseMessageBean<>().setCode(9).setObj(adapter.getCheckTag()));

           }finish();

       }

    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        finish();
    }

    private void voiceList() {


        Map<String, String> params = new HashMap<>();

        ApiManager.getDefault().voiceList(Constant.BASE_URL +
                        "user/voice/api/voice_list",
                DataUtil.getPOSTbody(params, "user/voice/api/voice_list"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<VoiceListBean>() {
                    @Override
                    protected void onSuccess(VoiceListBean bean) throws Exception {
                        // A null or empty list adds nothing and does not show the "other voices"
                        // label.
                        if (bean.getList() != null && bean.getList().size() > 0) {
                            tvOtherVoice.setVisibility(View.VISIBLE);
                            adapter.addAll(bean.getList());
                            adapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    protected void onFailure(Throwable e) throws Exception {
                        e.printStackTrace();
                    }
                });


    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            // The checkbox stays disabled until onPrepared, so start() is never reached through it
            // before the player is prepared.
            playVoice();
        } else {
            stopVoice();
        }
    }

    /**
     * The player is built once. prepareAsync() loads voiceUrl off the main thread; play is
     * enabled once it is ready. A load failure is only printed, and nothing plays.
     */
    private void initVoice() {
        try {
            if (player == null) {
                // Play stays disabled while the clip loads in the background.
                cbPlay.setEnabled(false);
                player = new MediaPlayer();
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.setDataSource(voiceUrl);
                // The prepared callback goes through the main thread's looper, so the listener set
                // just below is in place before it runs.
                player.prepareAsync();
                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(MediaPlayer mp) {
                        seekbar.setMax(mp.getDuration());
                        // Chronometer works out its text from the current time minus the base. A
                        // base one duration ahead makes it display the clip length, and since it
                        // is never started here, that text stays fixed.
                        chRight.setBase(SystemClock.elapsedRealtime() + mp.getDuration());
                        cbPlay.setEnabled(true);
                        timer = new Timer();
                        // Polls every 100 ms from the start. It moves the bar only while playing,
                        // so after a pause the bar holds its place until playback resumes.
                        timer.scheduleAtFixedRate(new TimerTask() {
                            @Override
                            public void run() {
                                if (mp.isPlaying()) {
                                    int currentPosition = mp.getCurrentPosition();
                                    seekbar.setProgress(currentPosition);
                                }
                            }
                        }, 0, 100);
                    }
                });

                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        stopVoice();
                        // After pausing, the bar is pushed to the full duration so it shows the
                        // clip as finished.
                        seekbar.setProgress(player.getDuration());
                    }
                });
                player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                        Log.e("onError", "onError");
                        // Returning false makes MediaPlayer call the OnCompletionListener next,
                        // which resets the checkbox through stopVoice.
                        return false;
                    }
                });

            }
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    private void playVoice() {
        player.start();

    }

    private void stopVoice() {
        // Pauses only while playing; the timer goes on and moves the bar again once playing
        // resumes. Unchecking the box always happens.
        if (player.isPlaying()) {
            player.pause();
        }
        // setChecked fires onCheckedChanged only when the state changes. Example: on completion
        // with the box checked, this unchecks it and calls stopVoice once more; the player is no
        // longer playing and the box is already unchecked, so the chain ends there.
        cbPlay.setChecked(false);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            // Stops the timer thread, so it no longer polls a player that is about to be released.
            timer.cancel();
        }
        if (player != null) {
            player.release();
        }
    }

    /**
     * Formats milliseconds as two-digit minutes and seconds. For example, 75000 gives 75 s, so
     * minute 1 and second 15, which prints "01:15". Above 99 minutes, the minute part grows past
     * two digits.
     */
    private String getTimeTxt(int time) {
        int minute = (time / 1000) / 60;
        int second = (time / 1000) % 60;
        StringBuffer sb = new StringBuffer();
        sb.append(minute / 10);
        sb.append(minute % 10);
        sb.append(":");
        sb.append(second / 10);
        sb.append(second % 10);
        return sb.toString();
    }
}
