/*
 * Records a short voice sample, lets the user replay it, and uploads it so a cloned voice can be
 * created. The WDAudio singleton does the recording, playback and WAV file handling. This screen
 * starts and stops it, times each take with a Chronometer, and swaps three groups of views (start,
 * recording, finished) to show the stage. The text of tvFinish doubles as state: once a take is
 * kept it holds the confirm label, and the next tap opens FinishRecordingPopupWindow, which is
 * given this activity as its CreateVoiceListener. createVoice PUTs the WAV and posts the outcome
 * on EventBus with code 10. A separate path, started by a PicCrop result, fetches an upload URL
 * and PUTs a saved header image.
 */
package com.gartavik.banana.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.hjq.bar.TitleBar;
import com.gartavik.banana.BananaiApplication;
import com.gartavik.banana.R;
import com.gartavik.banana.callback.DialogCloseListener;
import com.gartavik.banana.config.Constant;
import com.gartavik.banana.config.KeyConstant;
import com.gartavik.banana.dialog.CancelRecordingDialog;
import com.gartavik.banana.model.BaseEntity;
import com.gartavik.banana.model.BaseMessageBean;
import com.gartavik.banana.model.CreateVoiceBean;
import com.gartavik.banana.model.InitBean;
import com.gartavik.banana.model.SubmitBean;
import com.gartavik.banana.model.UpImageBean;
import com.gartavik.banana.network.ApiManager;
import com.gartavik.banana.utils.DataUtil;
import com.gartavik.banana.utils.PicCrop;
import com.gartavik.banana.utils.ResultObserver;
import com.gartavik.banana.utils.SaveDataManager;
import com.gartavik.banana.utils.SharedPreferenceUtil;
import com.gartavik.banana.utils.ToastUtil;
import com.gartavik.banana.view.FinishRecordingPopupWindow;
import com.gartavik.banana.view.VoiceWaveView;
import com.gartavik.banana.wav.AudioTrackPlayThread;
import com.gartavik.banana.wav.WDAudio;
import com.peldelor.blind.library.base.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements three callbacks: PicCrop routes crop results here, AudioTrackPlayThread reports the
 * end of playback, and the finish popup hands over the bean for the voice upload.
 */
public class MakeVoiceActivity extends BaseActivity implements PicCrop.CropHandler, AudioTrackPlayThread.VoicePlayListener, FinishRecordingPopupWindow.CreateVoiceListener {
    private View view;
    private TextView tv;
    private TextView tvTxt;
    private TextView tvRecording;
    private Chronometer timeChronometer;
    private TextView tvFinish;
    private TextView tvFinishRecording;
    private ImageView ivRecordingGif;
    private View viewRecording;
    private View viewListener;
    /**
     * Loaded from SaveDataManager in onInitData. It supplies the prompt text, so it must be
     * non-null before onInitView dereferences it.
     */
    private InitBean initBean;
    private VoiceWaveView waveView;
    /**
     * Created on the first confirm tap and then reused. uploadMultiFile also calls setHeader on
     * it.
     */
    private FinishRecordingPopupWindow popupWindow;
    private TextView tvRecordingTag;
    private TextView tvListenerTag;
    private TextView tvTime;
    /**
     * Kept in a field because the asynchronous upload callback and setEvent read its unique id
     * after createVoice has returned.
     */
    private CreateVoiceBean createVoiceBean;
    @Override
    protected int getContentView() {
        return R.layout.activity_make_voice;
    }

    @Override
    protected void onFindView() {
        view = findViewById(R.id.view);
        tv = findViewById(R.id.tv);
        tvTxt = findViewById(R.id.tv_txt);
        waveView = findViewById(R.id.waveView);
        tvRecording = findViewById(R.id.tv_recording);
        timeChronometer = findViewById(R.id.timeChronometer);
        tvFinish = findViewById(R.id.tv_finish);
        tvFinishRecording = findViewById(R.id.tv_finish_recording);
        viewRecording = findViewById(R.id.view_recording);
        ivRecordingGif = findViewById(R.id.iv_recording_gif);
        viewListener = findViewById(R.id.view_listener);
        tvRecordingTag = findViewById(R.id.tv_recording_tag);
        tvListenerTag = findViewById(R.id.tv_listener_tag);
        tvTime = findViewById(R.id.tv_time);
    }

    /**
     * One request code is shared by the startup request and the request made from the record
     * button, so both results go through the same branch.
     */
    private static final int REQUEST_RECORD_AUDIO_PERMISSION_AGAIN = 201;
    /**
     * All four permissions are requested together each time, even when only the microphone one is
     * missing.
     */
    private String[] permissionsList = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    @Override
    protected boolean onInitData() {
        initBean = SaveDataManager.getInstance().getInitBean();
        // The request does not block. WDAudio setup below runs whether or not the permissions are
        // granted.
        ActivityCompat.requestPermissions(this, permissionsList, REQUEST_RECORD_AUDIO_PERMISSION_AGAIN);
        // WDAudio is given separate PCM and WAV directories under the app's external files area
        // before its instance is used.
        WDAudio.init(getExternalFilesDir("recording-pcm"), getExternalFilesDir("recording-wav"));
        WDAudio.getInstance().initFile();
        return true;
    }

    @Override
    protected void onInitView() {
        tvTxt.setText(initBean.getCloneDefaultText());
        // recording stops automatically after five seconds
        timeChronometer.setOnChronometerTickListener(chronometer -> {
            // The match is on the formatted text, so it depends on the base being reset to the
            // current time when recording starts; otherwise "00:05" would not line up with five
            // seconds of this take.
            if (chronometer.getText().toString().equalsIgnoreCase("00:05")) {
                recordingFinish();
            }
        });
        Glide.with(context).asGif().load(R.drawable.recording_gif).into(ivRecordingGif);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_RECORD_AUDIO_PERMISSION_AGAIN:
                // Only the microphone permission is rechecked here. A denied storage or camera
                // permission produces no message.
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED) {
                    ToastUtil.showToast("需要打开麦克风权限才能使用哦～");
                }
                break;
        }
    }

    @Override
    protected void onSetListener() {
        // All five views share onClick, which branches on the view id.
        tvRecording.setOnClickListener(this::onClick);
        tvFinishRecording.setOnClickListener(this::onClick);
        tvFinish.setOnClickListener(this::onClick);
        viewRecording.setOnClickListener(this::onClick);
        viewListener.setOnClickListener(this::onClick);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_recording) {
            //录制
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED) {
                ActivityCompat.requestPermissions(this, permissionsList, REQUEST_RECORD_AUDIO_PERMISSION_AGAIN);
            } else {
                // Clears the time shown, puts back the stop label in case a previous take left the
                // confirm label, and sets the base to now so elapsed time starts at zero.
                timeChronometer.setText("00:00");
                tvFinish.setText("说完了");
                timeChronometer.setBase(SystemClock.elapsedRealtime());
                // Hiding the start group first and then showing the recording group leaves the
                // shared view, tv and tvTxt visible.
                setStartRecordView(false);
                setRecordingView(true);
                startRecording();

            }
        } else if (id == R.id.tv_finish_recording) {
            cancelFinish();
        } else if (id == R.id.view_recording) {
            // Returns to the start layout so the user can record again; the previous WAV stays
            // with WDAudio until it is replaced.
            setFinishRecordingView(false);
            setStartRecordView(true);
        } else if (id == R.id.tv_finish) {
            // Any label other than the confirm label means a take is still running, so this tap
            // stops it.
            if (!tvFinish.getText().toString().equals("确定克隆")) {
                timeChronometer.stop();
                // Whole seconds by integer division. For example, 3900 ms gives 3, which fails the
                // > 3 test and is discarded. A take needs at least 4000 ms to be kept.
                long time = (SystemClock.elapsedRealtime() - timeChronometer.getBase()) / 1000;
                if (time > 3) {
                    recordingFinish();
                } else {
                    cancelFinish();
                    ToastUtil.showToast("语音少于三秒，请重新录制");
                }
            } else {
                // Built once, then reshown from the bottom of the screen on later taps.
                if (popupWindow == null) {
                    popupWindow = new FinishRecordingPopupWindow(this, this);
                }
                popupWindow.showAtLocation(tvFinish, Gravity.BOTTOM, 0, 0);
            }
        } else if (id == R.id.view_listener) {
            //播放
            WDAudio.getInstance().startPlayWAV(this);
            waveView.startWave();
        }
    }

    /**
     * Reached either from the five-second tick or from a long enough manual stop. It stops the
     * audio before switching layouts, then sets the confirm label so the next tap on tvFinish
     * opens the popup.
     */
    private void recordingFinish() {
        stopRecording();
        // Hiding the recording group also hides the shared view, tv and tvTxt, and the finished
        // group does not show them again. They stay hidden while the finished layout is up.
        setRecordingView(false);
        setFinishRecordingView(true);
        tvFinish.setText("确定克隆");
    }

    /**
     * Returns to the start layout. Recording views are hidden before start views are shown, so the
     * shared ones end up visible.
     */
    private void cancelFinish() {
        setRecordingView(false);
        setStartRecordView(true);
        stopRecording();
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        finish();
    }

    /**
     * Called unconditionally, including from onPause when nothing is recording, so WDAudio's
     * stopRecord is reached even when idle.
     */
    private void stopRecording() {
        WDAudio.getInstance().stopRecord();
        timeChronometer.stop();
    }

    private void startRecording() {
        WDAudio.getInstance().startRecord(true);
        timeChronometer.start();
    }

    @Override
    protected void onRequestData() {

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Ends any take in progress when the screen loses focus, so recording does not continue in
        // the background.
        stopRecording();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PicCrop decides whether the result belongs to it and then calls handleCropResult or
        // handleCropError on this activity.
        PicCrop.onActivityResult(requestCode, resultCode, data, MakeVoiceActivity.this, this);
    }

    @Override
    public void handleCropResult(Uri uri, int i) {
        // The cropped Uri and index are ignored. The upload reads a fixed header.jpg file instead.
        getVoiceImgUrl();
    }

    @Override
    public void handleCropError(Intent intent) {

    }

    /**
     * First step of the header upload. The server returns a PUT URL and the image's remote URL,
     * and uploadMultiFile uses both. The loading indicator shown here is dismissed by whichever
     * step ends the flow.
     */
    private void getVoiceImgUrl() {
        showLoading();
        Observable<BaseEntity<UpImageBean>> observable = ApiManager.getDefault().getVoiceImgUrl(Constant.BASE_URL + "user/voice/api/get_voice_img_url", DataUtil.getParamsMap("user/voice/api/get_voice_img_url"));
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver<UpImageBean>() {
            @Override
            protected void onSuccess(UpImageBean upImageBean) throws Exception {
                uploadMultiFile(upImageBean);
            }

            @Override
            protected void onFailure(Throwable e) throws Exception {
                dismissLoading();
                e.printStackTrace();
            }
        });
    }

    private void uploadMultiFile(UpImageBean upImageBean) {
        // Expects the cropped image to have been saved as header.jpg in the "header" external
        // directory. If it is missing, the flow ends with a toast.
        File file = new File(getExternalFilesDir("header"), "header.jpg");
        if (!file.exists()) {
            ToastUtil.showToast("获取头像失败");
            dismissLoading();
            return;
        }
        // A new client is built for each upload, with a 10 s connect timeout and a 15 s write
        // timeout.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
        // The whole image is loaded into memory through getBytes before the request is built.
        RequestBody requestBody = RequestBody.create(MediaType.parse(""), getBytes(file.getAbsolutePath()));
        Request uploadRequest = new Request.Builder()
                .addHeader("Content-Type", "")
                .url(upImageBean.getPut_url())
                .put(requestBody)
                .build();
        // OkHttp runs these callbacks on a background thread, so the popup update below is posted
        // with runOnUiThread.
        client.newCall(uploadRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissLoading();
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is closed straight away because only the status code is used after
                // this.
                response.close();
                // A refused upload keeps no remote header, as one that never arrived.
                if (!response.isSuccessful()) {
                    // Any non-2xx status goes down the same path as a network failure: loading is
                    // dismissed and nothing is shown.
                    onFailure(call, new IOException("upload refused: HTTP " + response.code()));
                    return;
                }
                dismissLoading();
                MakeVoiceActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The image is decoded from the local file so it can be shown at once,
                        // while the popup receives the remote URL for later use.
                        Bitmap bm = BitmapFactory.decodeFile(file.getAbsolutePath());
                        popupWindow.setHeader(bm, upImageBean.getHeaderImgUrl());

                    }
                });
            }
        });
    }


    /**
     * Reads a whole file into memory in 1024-byte chunks. The argument is first tried as a
     * filesystem path and then as a content Uri; null when neither can be read.
     */
    public static byte[] getBytes(String filePath) {
        byte[] buffer = null;
        File file = new File(filePath);
        ByteArrayOutputStream bos = null;
        try {
            FileInputStream fis = new FileInputStream(file);
            // bos is assigned only after the file opens, so it stays null exactly when the open
            // fails; that null triggers the Uri fallback. A read error after opening leaves bos
            // set, so the bytes read so far are returned and the fallback is skipped.
            bos = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int n;
            while ((n = fis.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            bos.close();
            fis.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // not readable as a plain file: try the path as a content Uri
        if (bos == null) {
            ContentResolver cr = BananaiApplication.APP.getContentResolver();
            try {
                // Opened read-only. A string that is not a valid content Uri, or that has no
                // provider, throws here and leaves bos null.
                ParcelFileDescriptor parcelFileDescriptor = cr.openFileDescriptor(Uri.parse(filePath), "r");
                FileInputStream fis = new FileInputStream(parcelFileDescriptor.getFileDescriptor());
                bos = new ByteArrayOutputStream();
                byte[] b = new byte[1024];
                int n;
                while ((n = fis.read(b)) != -1) {
                    bos.write(b, 0, n);
                }
                bos.close();
                fis.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // null when the path is readable neither way
            buffer = bos == null ? null : bos.toByteArray();
        } else {
            buffer = bos.toByteArray();
        }
        return buffer;
    }

    /**
     * view, tv and tvTxt belong to both this group and the recording group. The final visibility
     * of those three depends on which setter runs last.
     */
    private void setStartRecordView(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        tv.setVisibility(visible ? View.VISIBLE : View.GONE);
        tvTxt.setVisibility(visible ? View.VISIBLE : View.GONE);
        tvRecording.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setRecordingView(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        tv.setVisibility(visible ? View.VISIBLE : View.GONE);
        tvTxt.setVisibility(visible ? View.VISIBLE : View.GONE);
        ivRecordingGif.setVisibility(visible ? View.VISIBLE : View.GONE);
        timeChronometer.setVisibility(visible ? View.VISIBLE : View.GONE);
        tvTime.setVisibility(visible ? View.VISIBLE : View.GONE);
        tvFinish.setVisibility(visible ? View.VISIBLE : View.GONE);
        tvFinishRecording.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * tvFinish is also in the recording group, so it stays visible across the move from recording
     * to finished.
     */
    private void setFinishRecordingView(boolean visible) {
        waveView.setVisibility(visible ? View.VISIBLE : View.GONE);
        viewRecording.setVisibility(visible ? View.VISIBLE : View.GONE);
        viewListener.setVisibility(visible ? View.VISIBLE : View.GONE);
        tvRecordingTag.setVisibility(visible ? View.VISIBLE : View.GONE);
        tvListenerTag.setVisibility(visible ? View.VISIBLE : View.GONE);
        tvFinish.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Asks for confirmation only when WDAudio holds a temporary WAV file. Closing the dialog
        // continues with the normal back behaviour.
        if (WDAudio.getInstance().getmTmpWAVFile() != null) {
            new CancelRecordingDialog(new DialogCloseListener() {
                @Override
                public void onClose() {
                    MakeVoiceActivity.super.onBackPressed();
                }
            }).show(getSupportFragmentManager());
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void playEnd() {
        waveView.stopWave();
    }

    @Override
    public void createVoice(CreateVoiceBean bean) {
        createVoiceBean = bean;
        // Loading stays up until the upload succeeds, fails, or the sample can't be read.
        showLoading();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
        // The recorded WAV file is read fully into memory and sent as the request body; one that
        // can't be read fails as a failed upload.
        byte[] sample = getBytes(WDAudio.getInstance().getmTmpWAVFile().getAbsolutePath());
        if (sample == null) {
            dismissLoading();
            setEvent("2");
            return;
        }
        // The sample bytes go as the raw PUT body to the URL the popup supplied.
        RequestBody requestBody = RequestBody.create(MediaType.parse(""), sample);
        Request uploadRequest = new Request.Builder()
                .addHeader("Content-Type", "")
                .url(bean.getPutUrl())
                .put(requestBody)
                .build();
        client.newCall(uploadRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Also reached from onResponse for refused statuses, so every failed upload posts
                // type "2" the same way.
                dismissLoading();
                setEvent("2");
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                response.close();
                // An upload the server refused fails as one that never arrived.
                if (!response.isSuccessful()) {
                    onFailure(call, new IOException("upload refused: HTTP " + response.code()));
                    return;
                }
                // "1" reports success, and then the screen closes. The voice made from this sample is
                // the one VoiceCloneActivity reads text in.
                SharedPreferenceUtil.put(BananaiApplication.APP, KeyConstant.VOICE_ID, createVoiceBean.getUniqueId());
                setEvent("1");
                // Closes this screen on success only. After a failure the user stays here and can
                // try again.
                finish();
            }
        });
    }

    /**
     * Posts code 10 on EventBus with the given type and the stored unique id. It reads
     * createVoiceBean, so it must only be called after createVoice has set it.
     */
    private void setEvent(String type) {
        SubmitBean submitBean = new SubmitBean();
        submitBean.setType(type);
        submitBean.setUniqid(createVoiceBean.getUniqueId());
        EventBus.getDefault().post(new BaseMessageBean().setCode(10).setObj(submitBean));
    }
}
