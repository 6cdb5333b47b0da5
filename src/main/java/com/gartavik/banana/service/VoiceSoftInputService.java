/*
 * An input method service whose keyboard records speech, uploads it, asks the server to clone a
 * voice from it, waits for the result and plays it. recordFinish fetches an upload URL, and
 * uploadVoice PUTs the WAV file there. cloneVoice then starts a task and stores its taskId, and
 * handler message 1 calls voiceTask again at the server's refresh interval until the status is 1
 * or 2. initVoice then prepares a MediaPlayer on the result URL. Each time the window shows,
 * membership and gold decide the starting view. Rx replies arrive on the main thread, and most
 * failures return the view to its initial state.
 */
package com.gartavik.banana.service;

import android.content.ContentResolver;
import android.inputmethodservice.InputMethodService;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.view.View;

import com.gartavik.banana.BananaiApplication;
import com.gartavik.banana.callback.VoiceCallBack;
import com.gartavik.banana.config.Constant;
import com.gartavik.banana.model.BaseEntity;
import com.gartavik.banana.model.CloneVoiceBean;
import com.gartavik.banana.model.CreateVoiceBean;
import com.gartavik.banana.model.UserBean;
import com.gartavik.banana.model.UserIsPayBean;
import com.gartavik.banana.model.VoiceTaskBean;
import com.gartavik.banana.network.ApiManager;
import com.gartavik.banana.utils.DataUtil;
import com.gartavik.banana.utils.ResultObserver;
import com.gartavik.banana.utils.ToastUtil;
import com.gartavik.banana.view.VoiceInputView;
import com.gartavik.banana.wav.WDAudio;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class VoiceSoftInputService extends InputMethodService implements VoiceCallBack {
    private VoiceInputView mInputView;
    /**
     * Written by cloneVoice and read by every voiceTask poll; a new clone replaces the id being
     * polled.
     */
    private String taskId;
    /**
     * Null until initVoice first runs; each finished task replaces it with a new player.
     */
    private MediaPlayer player;
    /**
     * The last task reported as done; initVoice takes its URL.
     */
    private VoiceTaskBean voiceTaskBean;
    /**
     * Created in onCreateInputView; message 0 plays the voice and message 1 polls the task.
     */
    private MyHandler handler;
    /**
     * Static and holding the service through a WeakReference, so delayed messages in the queue do
     * not keep the service reachable.
     */
    static
    class MyHandler extends Handler {
        WeakReference<VoiceSoftInputService> waitingService;

        MyHandler(VoiceSoftInputService waitingService) {
            this.waitingService = new WeakReference<>(waitingService);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: // 播放录音
                    waitingService.get().playVoice();
                    break;
                case 1: // 查询声音任务，直到生成语音
                    // If the service has been collected, the poll chain ends here without another
                    // request.
                    if (waitingService.get() != null) {
                        waitingService.get().voiceTask();
                    }
                    break;
            }
        }
    }


    @Override
    public View onCreateInputView() {
        // The handler and view exist only from this point, and every other method that uses them
        // relies on the input view having been created.
        handler = new MyHandler(this);
        mInputView = new VoiceInputView(getApplicationContext());
        // The service is passed twice, as the service and as the VoiceCallBack, so finished
        // recordings and play taps come back to recordFinish and playVoice here.
        mInputView.setInputViewActionListener(new VoiceInputCallBack(this, this));
        return mInputView;
    }

    private void voiceTask() {
        HashMap<String, String> map = new HashMap<>();
        map.put("task_id", taskId);
        ApiManager.getDefault().voiceTask(Constant.BASE_URL +
                        "user/voice/api/voice_task"
                , DataUtil.getPOSTbody(map, "user/voice/api/voice_task"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<VoiceTaskBean>() {
                    @Override
                    protected void onSuccess(VoiceTaskBean voiceTaskBean) throws Exception {
                        // Status 1 means the voice is ready, 2 means the task failed, and any
                        // other value means it is still running.
                        if (voiceTaskBean.getStatus() == 1) {
                            VoiceSoftInputService.this.voiceTaskBean = voiceTaskBean;
                            // Drops any poll still queued so no extra query follows a finished
                            // task.
                            handler.removeMessages(1);
                            initVoice();
                        } else if (voiceTaskBean.getStatus() == 2) {
                            // 声音任务失败
                            ToastUtil.showToast("生成失败，请重新尝试");
                            mInputView.setInitView();
                        } else {
                            // The refresh time is in seconds; for example a refresh time of 3
                            // queues the next poll 3000 ms later.
                            handler.sendEmptyMessageDelayed(1, voiceTaskBean.getRefreshTime() * 1000);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable t) throws Exception {
                        mInputView.setInitView();
                        t.printStackTrace();
                    }
                });
    }

    @Override
    public void recordFinish() {
        // The map is empty, so the body holds only what getPOSTbody adds for this path.
        HashMap<String, String> map = new HashMap<>();
        ApiManager.getDefault().getVoiceUrl(Constant.BASE_URL +
                        "user/voice/api/get_voice_url"
                , DataUtil.getPOSTbody(map, "user/voice/api/get_voice_url"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<CreateVoiceBean>() {
                    @Override
                    protected void onSuccess(CreateVoiceBean createVoiceBean) throws Exception {
                        // The upload starts only once the server has returned a URL to put the
                        // file at.
                        uploadVoice(createVoiceBean);
                    }

                    @Override
                    protected void onFailure(Throwable t) throws Exception {
                        mInputView.setInitView();
                        t.printStackTrace();
                    }
                });

    }

    // 播放语音
    @Override
    public void playVoice() {
        // A request is ignored while the player is already playing, so a second tap or the delayed
        // message 0 does not restart it.
        if (!player.isPlaying()) {
            mInputView.playAnimation();
            player.start();
        }
    }

    // 克隆声音
    private void cloneVoice(int voiceId, String uniqueId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("voice_id", String.valueOf(voiceId));
        map.put("voice_unique_id", uniqueId);
        ApiManager.getDefault().cloneVoice(Constant.BASE_URL +
                        "user/voice/api/clone_voice"
                , DataUtil.getPOSTbody(map, "user/voice/api/clone_voice"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<CloneVoiceBean>() {
                    @Override
                    protected void onSuccess(CloneVoiceBean cloneVoiceBean) throws Exception {
                        taskId = cloneVoiceBean.getTaskId();
                        // The first poll waits the refresh time the server sent with the task.
                        handler.sendEmptyMessageDelayed(1, cloneVoiceBean.getRefreshTime() * 1000);
                    }

                    @Override
                    protected void onFailure(Throwable t) throws Exception {
                        // No task to wait for: back to the start, as the other failed calls do.
                        mInputView.setInitView();
                        t.printStackTrace();
                    }

                    @Override
                    protected void onCodeError(BaseEntity<CloneVoiceBean> t) throws Exception {
                        super.onCodeError(t);
                        // After the default code handling, a 500 reply switches the keyboard to
                        // the locked view.
                        if (t.getCode() == 500) {
                            mInputView.setLockView();
                        }
                    }
                });
    }


    public void uploadVoice(CreateVoiceBean createVoiceBean) {
        // A new client per upload, with a 10 s connect and a 15 s write timeout.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
        // 创建请求体
        RequestBody fileBody = RequestBody.create(MediaType.parse(""),
                getBytes(WDAudio.getInstance().getmTmpWAVFile().getAbsolutePath()));

        // PUT goes straight to the URL the server supplied, not through ApiManager.
        Request request = new Request.Builder()
                .addHeader("Content-Type", "")
                .url(createVoiceBean.getPutUrl())
                .put(fileBody)
                .build();

        // 创建Call请求对象
        Call call = client.newCall(request);
        // 执行请求并获取响应
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back on its own thread: the view changes on the main thread.
                mInputView.post(mInputView::setInitView);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only the status code is used after this, and it is still readable once the body
                // is closed.
                response.close();
                // A refused upload stored nothing to clone: back to the start, as a failed one.
                if (!response.isSuccessful()) {
                    mInputView.post(mInputView::setInitView);
                    return;
                }
                // 上传请求完成，开始克隆声音
                VoiceSoftInputService.this.cloneVoice(mInputView.getCheckItem().getId(),
                        createVoiceBean.getUniqueId());
            }
        });
    }

    /**
     * 从文件转成byte流
     */
    public static byte[] getBytes(String fileName) {
        // The name is first opened as a file path. If that fails before bos is created, bos stays
        // null and the name is retried as a content URI; if that fails too, the result is empty.
        FileInputStream fis;
        ByteArrayOutputStream bos = null;
        File file = new File(fileName);
        //FileInputStream不支持uri方式读取
        try {
            fis = new FileInputStream(file);
            bos = new ByteArrayOutputStream();
            byte[] b = new byte[1024];// 1024个byte 字节读取
            int len;
            // read returns -1 at end of stream and may fill fewer than 1024 bytes, so only len
            // bytes are copied. For example, a 2500-byte file is read as 1024, 1024 and 452 bytes,
            // then -1.
            while ((len = fis.read(b)) != -1) {
                //对新的流进行读取
                bos.write(b, 0, len);
            }
            // 关闭流
            bos.close();
            fis.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (bos == null) {
            //说明通过uri方式获取的，那么换种方式去读取文件输入流为空
            ContentResolver resolver = BananaiApplication.APP.getContentResolver();
            try {
                // Opened read-only; the same string that failed as a path is parsed as a URI.
                ParcelFileDescriptor pfd = resolver.openFileDescriptor(Uri.parse(fileName), "r");
                FileInputStream instream = new FileInputStream(pfd.getFileDescriptor());
                bos = new ByteArrayOutputStream();
                byte[] b = new byte[1024];// 1024个byte 字节读取
                int len;
                while ((len = instream.read(b)) != -1) {
                    //对新的流进行读取
                    bos.write(b, 0, len);
                }
                // 关闭流
                bos.close();
                instream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }


            return bos == null ? new byte[0] : bos.toByteArray();
        } else {
            return bos.toByteArray();
        }
    }

    /**
     * Called from onSuccess on the main thread. The remote URL is prepared in the background: the
     * play view shows once it is ready, and a media error returns to the start. An IOException
     * is rethrown unchecked.
     */
    private void initVoice() {
        try {
            // A fresh player is built for every finished task, using the music stream.
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(voiceTaskBean.getUrl());
            // The listeners are set before prepareAsync so the prepared or error callback cannot
            // be missed.
            player.setOnPreparedListener(mp -> mInputView.setPlayVoiceViewShow());
            player.setOnErrorListener((mp, what, extra) -> {
                mInputView.setInitView();
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            });
            // Returns at once; the play view appears only from the prepared callback.
            player.prepareAsync();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // When playback ends, the animation started by playVoice stops.
                    mInputView.stopAnimation();
                }
            });

        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onWindowHidden() {
        super.onWindowHidden();
        // Playback is scheduled only when the send view is showing as the keyboard hides.
        if (mInputView.isSendViewShow()) {
            playVoiceDelay();
        }
    }

    private void playVoiceDelay() {
        // Message 0 reaches playVoice 1000 ms later through MyHandler.
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void onWindowShown() {
        super.onWindowShown();
        // User info is fetched again on every show, so the view follows changes in membership or
        // gold.
        userInfo();
    }

    private void userInfo() {
        ApiManager.getDefault().getUserBean(Constant.BASE_URL + "user/mobile/api/user_info")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<UserBean>() {
                    @Override
                    protected void onSuccess(UserBean userBean) throws Exception {
                        // A non-member gets the VIP view whatever their gold. A member with 0 gold
                        // gets the locked view, and any other member gets the initial view.
                        if ("n".equals(userBean.getIsMember())) {
                            mInputView.setVipView();
                        } else if (userBean.getGold() == 0) {
                            mInputView.setLockView();
                        } else {
                            mInputView.setInitView();
                        }
                    }

                    @Override
                    protected void onCodeError(BaseEntity<UserBean> t) throws Exception {
                        // 412 shows a login toast instead of the default handling; every other
                        // code still goes to the base class.
                        if (t.getCode() == 412) {
                            ToastUtil.showToast("未登录，请登录后重试");
                        } else {
                            super.onCodeError(t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable t) throws Exception {
                        t.printStackTrace();
                    }
                });
    }

    /**
     * Posts type 2 in the same signed-body form as the other requests; only a failure has any
     * effect, which is to print the stack trace.
     */
    private void getUserIsPay() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "2");
        ApiManager.getDefault().getUserIsPay(Constant.BASE_URL +
                        "user/mobile/api/get_user_is_pay"
                , DataUtil.getPOSTbody(map, "user/mobile/api/get_user_is_pay"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<UserIsPayBean>() {
                    @Override
                    protected void onSuccess(UserIsPayBean userBean) throws Exception {


                    }

                    @Override
                    protected void onFailure(Throwable t) throws Exception {
                        t.printStackTrace();
                    }
                });
    }


}
