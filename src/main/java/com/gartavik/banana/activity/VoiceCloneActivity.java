/*
 * Lets the user type text and hear it spoken in a cloned voice. Tapping the single list item stops
 * any playing clip, reads the saved voice_id and posts the text to a text-to-speech endpoint. The
 * audio reply is written to clone_voice.mp3 on the network thread and then played on the main
 * thread. The user record fetched in onRequestData is stored in SaveDataManager, where the open
 * button reads it. An EventBus event with code 8 reloads that record and opens MakeVoiceActivity;
 * the subscription starts in onInitView and ends in onDestroy, which also releases the shared
 * MediaPlayer.
 */
package com.gartavik.banana.activity;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavik.banana.BananaiApplication;
import com.gartavik.banana.R;
import com.gartavik.banana.adapter.VoiceCloneAdapter;
import com.gartavik.banana.config.Constant;
import com.gartavik.banana.dialog.TryListenBottomDialog;
import com.gartavik.banana.model.BaseMessageBean;
import com.gartavik.banana.model.HomeModel;
import com.gartavik.banana.model.UserBean;
import com.gartavik.banana.network.ApiManager;
import com.gartavik.banana.utils.ResultObserver;
import com.gartavik.banana.utils.SaveDataManager;
import com.gartavik.banana.utils.SharedPreferenceUtil;
import com.gartavik.banana.utils.ToastUtil;
import com.peldelor.blind.library.base.BaseActivity;
import com.peldelor.blind.library.recycler.OnItemClickListener;
import com.peldelor.blind.library.recycler.PaddingDecoration;
import com.peldelor.blind.library.recycler.SpacesDecoration;
import com.peldelor.blind.library.util.MfwTextUtils;
import com.peldelor.blind.library.util.UIUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class VoiceCloneActivity extends BaseActivity {

    private ImageView backIm;
    private ImageView emptyIm;
    private ImageView tipIm;
    private TextView contentLength;
    private TextView tipBg;
    private TextView tryListen;
    private TextView openTv;
    private TextView numTv;
    private EditText editInput;
    private View listBg;
    private RecyclerView recyclerView;
    private VoiceCloneAdapter adapter;
    /**
     * Created on the first playback and reused for every clip after it. It stays null until then,
     * so both the item tap and onDestroy check it before use.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Voice whose id is appended to the request path; refreshed from preferences just before each
     * request.
     */
    private String voiceId;
    /**
     * Tracks whether tipBg is shown, so each tipIm tap flips it; it starts false, so the first tap
     * makes tipBg visible.
     */
    private boolean tipBgIsShow;

    @Override
    protected int getContentView() {
        return R.layout.activity_voice_clone;
    }

    @Override
    protected void onFindView() {
        backIm = findViewById(R.id.backIm);
        emptyIm = findViewById(R.id.emptyIm);
        tipIm = findViewById(R.id.tipIm);
        contentLength = findViewById(R.id.contentLength);
        tipBg = findViewById(R.id.tipBg);
        tryListen = findViewById(R.id.tryListen);
        numTv = findViewById(R.id.numTv);
        openTv = findViewById(R.id.openTv);
        editInput = findViewById(R.id.edit_input);
        listBg = findViewById(R.id.listBg);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected boolean onInitData() {
        // Read at startup, and again at each tap below: a voice made meanwhile (openTv) is the one
        // the text is read in.
        voiceId = SharedPreferenceUtil.getString(BananaiApplication.APP, "voice_id");
        return true;
    }

    @Override
    protected void onInitView() {
        // Registered here and unregistered in onDestroy, so onEvent below receives events only in
        // between.
        EventBus.getDefault().register(this);

        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new VoiceCloneAdapter(this);
        // 设置分割线
        recyclerView.addItemDecoration(new SpacesDecoration(RecyclerView.VERTICAL, UIUtils.dp2px(context, 16)));
        // 设置与边界距离
        recyclerView.addItemDecoration(new PaddingDecoration(RecyclerView.VERTICAL, UIUtils.dp2px(context, 16), UIUtils.dp2px(context, 16)));
        recyclerView.setAdapter(adapter);

        // The list holds one fixed entry, and the item listener treats every position the same, so
        // this row in effect acts as the speak button.
        List<HomeModel> datas = new ArrayList<>();
        HomeModel homeModel = new HomeModel();
        homeModel.setTitle("大琳琳0");
        datas.add(homeModel);
        adapter.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onSetListener() {
        backIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        openTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user not yet loaded (user_info pending or failed) has no validity, and goes the same way.
                if(!"1".equals(SaveDataManager.getInstance().getUserBean().getIsMemberValidity())){
                    Intent intent = new Intent(VoiceCloneActivity.this, MakeVoiceActivity.class);
                    startActivity(intent);
                }
                else {
                    Intent intent = new Intent(VoiceCloneActivity.this, MakeVoiceActivity.class);
                    startActivity(intent);
                }
            }
        });

        adapter.setOnItemClickListener(recyclerView, new OnItemClickListener() {
            @Override
            public void onItemClick(int itemId, View itemView, int position) {
                // Stopping first keeps a new request from overlapping the clip still playing; the
                // next clip then reuses this player after reset.
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                }
                String voiceText = editInput.getText().toString();
                // Empty input sends nothing and shows a hint instead, so no request starts and no
                // loading indicator appears.
                if (MfwTextUtils.isNotEmpty(voiceText)) {
                    voiceId = SharedPreferenceUtil.getString(BananaiApplication.APP, "voice_id");
                    readCloneVoice(voiceText, voiceId);
                } else {
                    ToastUtil.showToast(getString(R.string.voice_clone_tips));
                }
            }
        });

        tryListen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TryListenBottomDialog tryListenBottomDialog = new TryListenBottomDialog(VoiceCloneActivity.this);
                tryListenBottomDialog.show();
            }
        });

        tipIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tipBgIsShow) {
                    tipBgIsShow = false;
                    tipBg.setVisibility(View.GONE);
                }
                else {
                    tipBgIsShow = true;
                    tipBg.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Shows the loading indicator, posts the text and plays the returned audio. The failure paths
     * end in onFailure's dismissLoading, and a played clip ends the loading in startFileMp3.
     */
    private void readCloneVoice(String voiceText, String voiceId) {
        showLoading();
        // One fixed file in the app's external files directory, overwritten by each request, so
        // only the latest clip is kept.
        File file = new File(getExternalFilesDir("eventlab"), "clone_voice.mp3");
        // 创建 OkHttpClient
        OkHttpClient client = new OkHttpClient();
        // 构建 请求体
        MediaType mediaType = MediaType.parse("application/json");
        // JSONObject.quote escapes quotes, backslashes and line breaks in the user's text and
        // wraps it in quotes, so any input stays one valid JSON string; e.g. He said "hi" becomes
        // "He said \"hi\"" in the body.
        RequestBody body = RequestBody.create(mediaType, "{\n" +
                "    \"text\": " + JSONObject.quote(voiceText) + ",\n" +
                "    \"model_id\": \"eleven_monolingual_v1\",\n" +
                "    \"voice_settings\": {\n" +
                "      \"stability\": 0,\n" +
                "      \"similarity_boost\": 0\n" +
                "    }\n" +
                "  }");
        // The voice id is the last path segment, so the endpoint speaks in whatever voice was read
        // from preferences just before.
        Request request = new Request.Builder()
                .url("https://api.elevenlabs.io/v1/text-to-speech/" + voiceId)
                .post(body)
                .addHeader("xi-api-key", "YOUR_ELEVENLABS_API_KEY")
                .addHeader("Content-type", "application/json")
                .build();
        // 发送请求
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                dismissLoading();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A refusal (no such voice) is no audio: it fails as a call that never arrived.
                if (!response.isSuccessful()) {
                    onFailure(call, new IOException("text to speech refused: HTTP " + response.code()));
                    return;
                }
                // Declared outside the try so that finally can close it when writeAll throws
                // partway.
                BufferedSink sink = null;
                try {
                    sink = Okio.buffer(Okio.sink(file));
                    // 写入文件
                    sink.writeAll(response.body().source());
                    sink.close();
                } catch (Exception e) {
                    // A partly written file is deleted so a truncated clip is not left behind, and
                    // the call fails with nothing played.
                    if (file.exists()) {
                        file.delete();
                    }
                    onFailure(call, new IOException(e));
                    return;
                } finally {
                    if (sink != null) {
                        sink.close();
                    }
                }
                // 读取流直接播放, on the main thread; a screen left meanwhile plays nothing
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDestroyed()) {
                            startFileMp3(file);
                        }
                    }
                });
            }
        });
    }

    /**
     * 播放音频
     */
    private void startFileMp3(File file) {
        // Runs on the main thread through runOnUiThread and ends the loading started in
        // readCloneVoice before playback begins.
        dismissLoading();
        if (mediaPlayer == null){
            mediaPlayer = new MediaPlayer();
        }
        try {
            FileInputStream fis = new FileInputStream(file);
            // reset returns a reused player to its idle state; without it, setDataSource on a
            // player that has already played a clip would throw and nothing would play.
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(fis.getFD());
            fis.close();
            // prepare is synchronous, so the main thread waits until the local file is ready
            // before start.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            // A clip that can't be opened or prepared plays nothing.
            e.printStackTrace();
        }
    }

    @Override
    protected void onRequestData() {
        // The returned user is only stored, not shown; the open button reads its member validity
        // from SaveDataManager later.
        ApiManager.getDefault().getUserBean(Constant.BASE_URL + "user/mobile/api/user_info")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<UserBean>() {
                    @Override
                    protected void onSuccess(UserBean userBean) throws Exception {
                        SaveDataManager.getInstance().setUserBean(userBean);
                    }

                    @Override
                    protected void onFailure(Throwable e) throws Exception {
                        e.printStackTrace();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseMessageBean<Object> baseMessageBean) {
        // Only code 8 is acted on and other codes are ignored; it refreshes the stored user and
        // opens MakeVoiceActivity.
        if (baseMessageBean.getCode() == 8) {
            onRequestData();
            Intent intent = new Intent(VoiceCloneActivity.this, MakeVoiceActivity.class);
            startActivity(intent);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player exists only after a first playback, so the null check covers screens that
        // never played anything.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        EventBus.getDefault().unregister(this);
    }
}
