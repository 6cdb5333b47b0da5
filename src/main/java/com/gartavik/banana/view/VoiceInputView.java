/*
 * A keyboard-style panel for recording a voice in a chosen voice, driving the host through
 * InputViewActionListener. Each panel state is a child view, and setShowView keeps exactly one of
 * them visible. Building the view binds every child, wires the clicks and requests the voice list
 * once; a successful reply fills the header grid and selects the first voice. Recording starts the
 * chronometer. It ends by the finish button after at least two seconds or on its own at ten
 * seconds, and both paths move to the waiting view and call onRecordFinish. Lock, VIP and
 * make-voice buttons open SplashActivity with extras that say which screen to show.
 */
package com.gartavik.banana.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.gartavik.banana.R;
import com.gartavik.banana.activity.SplashActivity;
import com.gartavik.banana.adapter.CloneHeaderAdapter;
import com.gartavik.banana.config.Constant;
import com.gartavik.banana.model.VoiceListBean;
import com.gartavik.banana.model.VoiceListItem;
import com.gartavik.banana.network.ApiManager;
import com.gartavik.banana.utils.DataUtil;
import com.gartavik.banana.utils.ResultObserver;
import com.gartavik.banana.utils.ToastUtil;
import com.gartavik.banana.wav.WDAudio;
import com.peldelor.blind.library.recycler.OnItemClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class VoiceInputView extends FrameLayout implements View.OnClickListener {
    private ConstraintLayout cl;
    private ImageView ivMakeVoice;
    private ImageView changeIn;
    private TextView tvMakeVoice;
    /**
     * The state view currently visible, or null before the first setShowView call; setShowView
     * compares against it to hide the previous state.
     */
    private View showView;


    private View initView;
    private View headerView;
    private View recordingView;
    private View waitView;
    private View playVoiceView;
    private View sendView;
    private View lockView;
    private View noVipView;

    //头像view
    private RecyclerView headerRecycler;
    private TextView tvKeyboardFinishRecording;
    private ImageView ivKeyboardRecordingGif;
    private TextView tvFinish;
    private ImageView ivWait;
    private ImageView ivTopHeader;
    private TextView tvTopName;
    private View viewTopCenter;
    private TextView ivRerecording;
    private ImageView ivKeyboardPlayVoice;
    private ImageView ivVoiceAnimation;
    private ImageView ivPlayHeader;
    private TextView tvKeyboardCancel;
    private Chronometer chKeyboard;
    private TextView tvKeyboardSend;
    private TextView tvLockVip;
    private ImageView ivCloseLock;
    private TextView tvLockTime;

    private AnimationDrawable playAnimation;

    private InputViewActionListener mInputViewActionListener;
    private CloneHeaderAdapter adapter;

    /**
     * Null until the list request succeeds; it is still null in the constructor, so each new
     * instance sends the request.
     */
    private VoiceListBean listBean;
    /**
     * The selected voice: the first entry after a non-empty load, then whatever the user picks in
     * the grid. It is null until a non-empty list has loaded.
     */
    private VoiceListItem checkItem;



    public VoiceInputView(Context context) {
        super(context);
        inflate(context, R.layout.voice_soft_input_view, this);
        cl = findViewById(R.id.cl);
        changeIn = findViewById(R.id.changeIn);
        tvMakeVoice = findViewById(R.id.tv_make_voice);

        initView = findViewById(R.id.init_view);
        headerView = findViewById(R.id.header_view);
        recordingView = findViewById(R.id.recording_view);
        waitView = findViewById(R.id.wait_view);
        playVoiceView = findViewById(R.id.play_voice_view);
        sendView = findViewById(R.id.send_view);

        lockView = findViewById(R.id.lock_view);
        noVipView = findViewById(R.id.no_vip_view);
        headerRecycler = findViewById(R.id.header_recycler);
        tvKeyboardFinishRecording = findViewById(R.id.tv_keyboard_finish_recording);
        ivKeyboardRecordingGif = findViewById(R.id.iv_keyboard_recording_gif);
        tvFinish = findViewById(R.id.tv_finish);
        ivWait = findViewById(R.id.iv_wait);

        ivTopHeader = findViewById(R.id.iv_top_header);
        tvTopName = findViewById(R.id.tv_top_name);
        viewTopCenter = findViewById(R.id.view_top_center);

        ivRerecording = findViewById(R.id.iv_rerecording);
        ivKeyboardPlayVoice = findViewById(R.id.iv_keyboard_play_voice);
        ivVoiceAnimation = findViewById(R.id.iv_voice_animation);
        ivPlayHeader = findViewById(R.id.iv_play_header);
        tvKeyboardCancel = findViewById(R.id.tv_keyboard_cancel);
        chKeyboard = findViewById(R.id.keyboard_timeChronometer);
        tvKeyboardSend = findViewById(R.id.tv_keyboard_send);
        ivMakeVoice = findViewById(R.id.iv_make_voice);
        tvLockVip = findViewById(R.id.tv_lock_vip);
        ivCloseLock = findViewById(R.id.iv_close_lock);
        tvLockTime = findViewById(R.id.tv_lock_time);

        tvMakeVoice.setOnClickListener(this);
        changeIn.setOnClickListener(this);
        tvKeyboardFinishRecording.setOnClickListener(this);
        tvFinish.setOnClickListener(this);


        ivRerecording.setOnClickListener(this);
        ivKeyboardPlayVoice.setOnClickListener(this);
        tvKeyboardCancel.setOnClickListener(this);
        tvKeyboardSend.setOnClickListener(this);
        viewTopCenter.setOnClickListener(this);

        ivMakeVoice.setOnClickListener(this);
        tvLockVip.setOnClickListener(this);
        ivCloseLock.setOnClickListener(this);
        tvLockTime.setOnClickListener(this);

        initRecyclerView();

        Glide.with(context).asGif().load(R.drawable.recording_gif).centerCrop().into(ivKeyboardRecordingGif);
        Glide.with(context).asGif().load(R.drawable.waiting_gif).into(ivWait);
        // The cast needs the layout to give iv_voice_animation a frame-animation background;
        // playAnimation and stopAnimation drive this drawable.
        playAnimation = (AnimationDrawable) ivVoiceAnimation.getBackground();


        if (listBean == null) voiceList();
        // Recording is capped at ten seconds
        chKeyboard.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // The chronometer ticks once a second in its default MM:SS text, so this matches
                // when ten seconds have passed since the base was set. That flow mirrors the
                // finish button, except that the chronometer is stopped first here.
                if (chronometer.getText().toString().equalsIgnoreCase("00:10")) {
                    chronometer.stop();
                    ivKeyboardRecordingGif.setImageResource(R.drawable.recording_gif);
                    setShowView(waitView);
                    mInputViewActionListener.onRecordFinish();
                }
            }
        });
    }

    public void setInputViewActionListener(InputViewActionListener inputViewActionListener) {
        mInputViewActionListener = inputViewActionListener;
    }

    private void initRecyclerView() {
        headerRecycler.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        adapter = new CloneHeaderAdapter(getContext());
        headerRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(headerRecycler, new OnItemClickListener() {
            @Override
            public void onItemClick(int id, View view, int position) {

                // Both the old checked position from getCheckTag and the clicked position are
                // rebound, so the grid redraws the old and new selection. The panel then shows the
                // picked voice at the top and returns to the initial state.
                adapter.notifyItemChanged(adapter.getCheckTag());
                adapter.notifyItemChanged(position);
                checkItem = adapter.getItem(position);
                setHeaderTopView(checkItem);
                setInitView();
            }
        });
    }


    /**
     * Sets the voice name and loads its image cropped to a circle into the top header; used after
     * loading and after each pick.
     */
    private void setHeaderTopView(VoiceListItem listItem) {
        tvTopName.setText(listItem.getName());
        Glide.with(getContext())
                .load(listItem.getImgUrl())
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(ivTopHeader);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The base is reset to now before start, so the display counts from 00:00 and tv_finish
        // can measure the elapsed time from the same base.
        if (id == R.id.tv_make_voice) {
            if (noTimbre()) return;
            setShowView(recordingView);
            mInputViewActionListener.onRecordStart();
            chKeyboard.setBase(SystemClock.elapsedRealtime());
            chKeyboard.start();
        } else if (id == R.id.changeIn) {
            if(mInputViewActionListener!=null){
                mInputViewActionListener.onChangeKeyBordClick();
            }

        } else if (id == R.id.tv_keyboard_finish_recording) {
            // Cancels: back to the initial view, the recording dropped without onRecordFinish,
            // as iv_rerecording does.
            setShowView(initView);
            WDAudio.getInstance().stopRecord();
            chKeyboard.stop();

        } else if (id == R.id.tv_finish) {
            // Elapsed time is measured from the base set when recording began: stopping at 1.5 s
            // is refused with a "recording too short" toast and the view stays on recording, while
            // 2.5 s proceeds.
            if (SystemClock.elapsedRealtime() - chKeyboard.getBase() < 2000) {
                ToastUtil.showToast("录制时间过短");
                return;
            }
            setShowView(waitView);
            mInputViewActionListener.onRecordFinish();
            chKeyboard.stop();

        } else if (id == R.id.iv_rerecording) {
            // Discards the recording and returns to the start. Unlike the finish paths, the
            // chronometer is not stopped here.
            setShowView(initView);
            WDAudio.getInstance().stopRecord();

        } else if (id == R.id.iv_keyboard_play_voice) {
            mInputViewActionListener.playVoice();
        } else if (id == R.id.tv_keyboard_cancel) {
            setShowView(initView);
        } else if (id == R.id.tv_keyboard_send) {
            setShowView(sendView);

        } else if (id == R.id.view_top_center) {
            if (noTimbre()) return;
            // The voice picker opens only from the initial state; in any other state the tap does
            // nothing.
            if (showView == initView) setShowView(headerView);
        } else if (id == R.id.iv_make_voice) {
            Intent intent = new Intent();
            // The view's context is not necessarily an Activity, and starting an activity from a
            // non-activity context needs FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(getContext(), SplashActivity.class);
            intent.putExtra("toMakeVoice",true);
            getContext().startActivity(intent);
        } else if (id == R.id.tv_lock_vip) {
            Intent intent = new Intent(getContext(), SplashActivity.class);
            intent.putExtra("eventFrom", "board_unlock_button");
            intent.putExtra("toPay",true);
            intent.putExtra("eventFrom", "board_timeout_button");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } else if (id == R.id.iv_close_lock) {
            setInitView();
        } else if (id == R.id.tv_lock_time) {
            Intent intent = new Intent(getContext(), SplashActivity.class);
            intent.putExtra("eventFrom", "borad_time_window");
            intent.putExtra("toPayPoint",true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        }

    }

    /**
     * Returns true and shows a "no voices available" toast when the adapter's items are null or
     * empty. That is the case before the list loads, after an empty reply and after a failed
     * request.
     */
    private boolean noTimbre() {
        if (adapter.getItems() != null && adapter.getItems().size() != 0) return false;
        ToastUtil.showToast("暂无音色");
        return true;
    }

    /**
     * Posts an empty parameter map to the voice_list endpoint on the io scheduler and handles the
     * reply on the main thread, where adapter and view changes are allowed.
     */
    private void voiceList() {
        HashMap data = new HashMap<>();
        ApiManager.getDefault()
                .voiceList(Constant.BASE_URL + "user/voice/api/voice_list", DataUtil.getPOSTbody(data, "user/voice/api/voice_list"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<VoiceListBean>() {
                    @Override
                    protected void onSuccess(VoiceListBean voiceListBean) throws Exception {
                        listBean = voiceListBean;
                        // An empty or null list leaves the adapter and checkItem as they were.
                        // Otherwise the first item is marked checked before it is added, the check
                        // tag points at 0, and that item becomes the selection shown at the top.
                        if (voiceListBean.getList() != null && voiceListBean.getList().size()> 0) {
                            adapter.clear();
                            voiceListBean.getList().get(0).setCheck(true);
                            adapter.addAll(voiceListBean.getList());
                            adapter.notifyDataSetChanged();
                            adapter.setCheckTag(0);
                            checkItem = voiceListBean.getList().get(0);
                            setHeaderTopView(voiceListBean.getList().get(0));
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) throws Exception {
                        // Failure is only logged. The adapter stays empty, so noTimbre blocks
                        // recording and the header picker.
                        e.printStackTrace();
                    }
                });
    }

    public VoiceListItem getCheckItem() {
        return checkItem;
    }

    /**
     * Requires checkItem to be non-null, since it reads its image URL for the play screen's
     * header.
     */
    public void setPlayVoiceViewShow() {
        setShowView(playVoiceView);
        Glide.with(getContext())
                .load(checkItem.getImgUrl())
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(ivPlayHeader);
    }

    public void setInitView() {
        setShowView(initView);
    }

    public void setLockView(){
        setShowView(lockView);
    }

    public void setVipView(){
        setShowView(noVipView);
    }

    /**
     * Returns early when the view is already shown. It makes the new view visible before hiding
     * the old one and records it as current. The cl container is hidden only in the send state and
     * is shown for every other state.
     */
    private void setShowView(View view) {
        if (showView == view) return;

        view.setVisibility(VISIBLE);
        if (showView != null) {

            showView.setVisibility(GONE);
        }

        showView = view;
        if (view == sendView) {
            cl.setVisibility(GONE);
        } else {
            cl.setVisibility(VISIBLE);
        }
    }

    public void playAnimation() {
        playAnimation.start();
    }

    public void stopAnimation() {
        playAnimation.stop();
    }

    /**
     * The host can query this to tell whether the panel is in the send state.
     */
    public boolean isSendViewShow(){
        return showView == sendView;
    }


    /**
     * Host callbacks: switching keyboards, the start and end of recording, and playing back the
     * result. Only onChangeKeyBordClick is null-checked before use, so the others need a listener
     * set before the user interacts.
     */
    public interface InputViewActionListener {
        void onChangeKeyBordClick();

        void onRecordStart();

        void onRecordFinish();

        void playVoice();

    }


}
