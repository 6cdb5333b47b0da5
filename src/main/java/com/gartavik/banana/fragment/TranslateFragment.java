/*
 * Turns speech or typed text into a spoken translation and keeps a list of past results. A voice
 * tap checks the microphone permission and the remaining allowance, then opens a recording dialog
 * whose recodeDown starts WDAudio transcription. WDAudio hands the recognised text back through
 * getVoiceIdentifyContent, while a typed send goes straight to translatorText. translatorText
 * posts the text to a cloud translation endpoint and chains convertTextToSpeech, which writes the
 * synthesised mp3, inserts a TranslateModel row and reloads the adapter on the main thread through
 * handler. The fields leftCode, rightCode, timbreCode and gender come from saved preferences or
 * the language dialogs, and durationTime, set by the server, gates every send.
 */
package com.gartavik.banana.fragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartavik.banana.BananaiApplication;
import com.gartavik.banana.R;
import com.gartavik.banana.adapter.VoiceTranslateAdapter;
import com.gartavik.banana.callback.ChooseLanguageDialogClickListener;
import com.gartavik.banana.callback.OnStateListener;
import com.gartavik.banana.callback.OnVoiceItemListener;
import com.gartavik.banana.callback.SelectLanguageDialogClickListener;
import com.gartavik.banana.config.Constant;
import com.gartavik.banana.dialog.ChooseTimbreDialog;
import com.gartavik.banana.dialog.SelectLanguageDialog;
import com.gartavik.banana.dialog.SpeechRecognitionDialog;
import com.gartavik.banana.dialog.TimeEnoughDialog;
import com.gartavik.banana.dialog.VIPDialog;
import com.gartavik.banana.model.LanguageBean;
import com.gartavik.banana.model.SaveRightLanguageBean;
import com.gartavik.banana.model.SubmitTimesBean;
import com.gartavik.banana.model.TimbreBean;
import com.gartavik.banana.model.TransTextModel;
import com.gartavik.banana.model.UserIsPayBean;
import com.gartavik.banana.network.ApiManager;
import com.gartavik.banana.room.TranslateDB;
import com.gartavik.banana.room.TranslateDao;
import com.gartavik.banana.room.TranslateModel;
import com.gartavik.banana.utils.AppUtils;
import com.gartavik.banana.utils.DataUtil;
import com.gartavik.banana.utils.NetworkUtil;
import com.gartavik.banana.utils.OnClickUtils;
import com.gartavik.banana.utils.ResultObserver;
import com.gartavik.banana.utils.SaveDataManager;
import com.gartavik.banana.utils.SharedPreferenceUtil;
import com.gartavik.banana.utils.ToastUtil;
import com.gartavik.banana.wav.WDAudio;
import com.gartavik.banana.wav.WindState;
import com.peldelor.blind.library.base.BaseFragment;
import com.peldelor.blind.library.recycler.OnItemClickListener;
import com.peldelor.blind.library.recycler.PaddingDecoration;
import com.peldelor.blind.library.recycler.SpacesDecoration;
import com.peldelor.blind.library.util.MfwTextUtils;
import com.peldelor.blind.library.util.UIUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

/**
 * Implements the callbacks of the recording dialog, WDAudio, both language dialogs and the list
 * adapter, so all of them report back into this one fragment. The two OnItemClick overloads are
 * told apart by parameters: one LanguageBean for the source side, five strings for the target
 * side.
 */
public class TranslateFragment extends BaseFragment implements SpeechRecognitionDialog.RecodeDownListener, OnStateListener, SelectLanguageDialogClickListener, OnVoiceItemListener, OnItemClickListener, ChooseLanguageDialogClickListener {

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult reacts to this code
     * only.
     */
    private static final int REQUEST_RECORD_AUDIO_PERMISSION_AGAIN = 201;
    private String[] permissionsList = new String[]{Manifest.permission.RECORD_AUDIO};

    private ImageView voiceIm;
    private ImageView sendIm;
    private TextView changeLeftTv;
    private TextView changeRightTv;
    private MediaPlayer mediaPlayer;
    private SelectLanguageDialog selectLanguageDialog;
    private EditText inputEdit;
    private RecyclerView recyclerView;
    /**
     * Source language code handed to WDAudio.startListenTranscribe; set from the first saved left
     * entry ("auto" when nothing is saved) and changed by the left dialog.
     */
    private String leftCode;
    private String rightLanguage;
    private String rightName;
    /**
     * Target language code: used as the "to" query of the translation URL and as both xml:lang
     * values in the SSML sent for speech.
     */
    private String rightCode;
    /**
     * Voice name written into the SSML voice element; it is also persisted as "sp_timbreCode" when
     * the right side changes.
     */
    private String timbreCode;
    private String gender;
    private ChooseTimbreDialog chooseTimbreDialog;
    private VoiceTranslateAdapter adapter;
    private MyHandler handler;
    /**
     * Millisecond timestamp stored on the saved record. recodeDown sets it for voice input and
     * translatorText sets it for typed input, and convertTextToSpeech reads it when the response
     * arrives.
     */
    private long recodeTime;
    private TextView emptyTv;
    private PopupWindow popupWindow;
    private FrameLayout bottomLayout;
    /**
     * Created in each onPrepared of the player and cancelled in onCompletion; it drives the seek
     * bar of the item being played.
     */
    private Timer timer;
    /**
     * Null until the voice list from getTimbre arrives; the right-language click refetches instead
     * of opening the dialog while it is null.
     */
    private List<TimbreBean> timbreBeanList;
    private Gson gson;
    private TranslateDB translateDB;
    /**
     * Sent as "type" to the language list endpoint; a response for "2" fills leftList and one for
     * any other type fills rightList.
     */
    private static final String LEFT_TYPE = "2";
    private static final String RIGHT_TYPE = "1";
    /**
     * Starts as an empty list so getSaveLanguageLeft can add its default entry before any server
     * list has been fetched.
     */
    private List<LanguageBean> leftList = new ArrayList<>();
    private List<LanguageBean> rightList = new ArrayList<>();
    /**
     * Remaining allowance as returned by the server. A value of 0 makes getDurationIsEnough block
     * both voice and send; it stays 0 until getUserIsPay or submitTimes sets it.
     */
    private long durationTime;
    private TimeEnoughDialog enoughDialog;
    private VIPDialog vipDialog;
    private ProgressDialog mProgressDialog;
    private ConstraintLayout mRootView;

    @Override
    public int onCreateView() {
        return R.layout.fragment_translate;
    }

    @Override
    protected void onFindView(View findView) {
        bottomLayout = findView.findViewById(R.id.bottomLayout);
        changeRightTv = findView.findViewById(R.id.changeRightTv);
        changeLeftTv = findView.findViewById(R.id.changeLeftTv);
        emptyTv = findView.findViewById(R.id.emptyTv);
        voiceIm = findView.findViewById(R.id.voiceIm);
        sendIm = findView.findViewById(R.id.sendIm);
        inputEdit = findView.findViewById(R.id.inputEdit);
        recyclerView = findView.findViewById(R.id.recyclerView);
        mRootView = findView.findViewById(R.id.mRootView);
    }

    /**
     * Order matters here: gson must exist before the two getSaveLanguage calls, which parse JSON
     * with it, and setChangeRightTv runs after getSaveLanguageRight so the fields it joins are
     * already filled. handler is created here, before onRequestData and the network callbacks post
     * to it.
     */
    @Override
    protected void onInitView(View contentView) {
        gson = new Gson();
        getSaveLanguageLeft();
        getSaveLanguageRight();

        // Asynchronous; until it answers, durationTime is still 0 and any voice or send tap shows
        // a blocking dialog.
        getUserIsPay();

        setChangeRightTv();
        handler = new MyHandler(this);
        getTimbre();

        getLanguageList(LEFT_TYPE);
        getLanguageList(RIGHT_TYPE);

        // The listener is registered before init so recording state changes, including ERROR,
        // reach onStateChanged.
        WDAudio.getInstance().setOnStateListener(this);
        // Raw PCM and converted WAV recordings go into two separate app-specific external folders.
        WDAudio.init(getContext().getExternalFilesDir("history-pcm"), getContext().getExternalFilesDir("history-wav"));

        // Room database singleton shared by onRequestData, the save thread after synthesis and the
        // delete popup.
        translateDB = TranslateDB.getInstance(getContext().getApplicationContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new SpacesDecoration(LinearLayoutManager.VERTICAL, UIUtils.dp2px(context, 16)));
        recyclerView.addItemDecoration(new PaddingDecoration(LinearLayoutManager.VERTICAL, UIUtils.dp2px(context, 8), UIUtils.dp2px(context, 16)));
        adapter = new VoiceTranslateAdapter(getContext());
        adapter.setOnVoiceItemListener(this);
        // The adapter's long-press is routed to onItemClick below, which opens the delete popup
        // for that row.
        adapter.setOnItemLongClickListener(recyclerView, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onSetListener(View contentView) {
        voiceIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the permission is missing, the tap only asks for it and returns; after
                // granting, the user must tap again, because onRequestPermissionsResult shows a
                // toast and nothing more.
                if (ContextCompat.checkSelfPermission(getContext().getApplicationContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED) {
                    ActivityCompat.requestPermissions(getActivity(), permissionsList, REQUEST_RECORD_AUDIO_PERMISSION_AGAIN);
                    return;
                }
                // getDurationIsEnough returns true when durationTime is 0, after it has already
                // shown the matching dialog, so the tap stops here.
                if (getDurationIsEnough()) {
                    return;
                }
                // A new dialog is built on every tap; when recording ends it calls recodeDown on
                // this fragment with the recorded duration.
                SpeechRecognitionDialog recordDialog = new SpeechRecognitionDialog(getActivity());
                recordDialog.setRecodeDownListener(TranslateFragment.this);
                recordDialog.show();
            }
        });

        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the keyboard action to the default handling of the
                // EditText.
                return false;
            }
        });
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // The mic and send buttons swap on the trimmed text: "  " keeps the mic visible,
                // while " hi" shows the send button.
                if (MfwTextUtils.isNotEmpty(inputEdit.getText().toString().trim())) {
                    voiceIm.setVisibility(View.GONE);
                    sendIm.setVisibility(View.VISIBLE);
                } else {
                    voiceIm.setVisibility(View.VISIBLE);
                    sendIm.setVisibility(View.GONE);
                }
            }
        });


        changeLeftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // doPreventDoubleClick returning true lets the click through; a rapid repeat
                // returns false and is ignored.
                if (OnClickUtils.doPreventDoubleClick()) {
                    if (leftList == null) {
                        getLanguageList(LEFT_TYPE);
                        return;
                    }

                    // The dialog is built once with the list present at the first click, and built
                    // again after the server's list arrives (getLanguageList drops it).
                    if (selectLanguageDialog == null) {
                        selectLanguageDialog = new SelectLanguageDialog(TranslateFragment.this, leftList);

                    }
                    selectLanguageDialog.show(getChildFragmentManager());
                }
            }
        });

        changeRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (OnClickUtils.doPreventDoubleClick()) {

                    // rightList is empty until the server's list arrives: a click before then
                    // refetches it instead of building the dialog with no languages.
                    if (rightList == null || rightList.isEmpty()) {
                        getLanguageList(RIGHT_TYPE);
                        return;
                    }

                    // The voice list is also needed to build the dialog; when it is missing the
                    // tap only starts the fetch and the user has to tap again.
                    if (timbreBeanList == null) {
                        getTimbre();
                        return;
                    }

                    // Built once; rightList or voice list updates that arrive later do not rebuild
                    // this dialog.
                    if (chooseTimbreDialog == null) {
                        chooseTimbreDialog = new ChooseTimbreDialog(TranslateFragment.this, getTimbreList());
                    }
                    chooseTimbreDialog.show(getChildFragmentManager());
                }
            }
        });


        sendIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The allowance is checked before the text, so with durationTime 0 a send shows
                // the blocking dialog even for empty input.
                if (getDurationIsEnough()) {
                    return;
                }
                // Checks the untrimmed text, so a whitespace-only entry is sent; the send button
                // itself only appears for non-blank text.
                if (TextUtils.isEmpty(inputEdit.getText().toString())) {
                    return;
                }
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);

                // Typed input has no recording, so filePath is "". removeRecordsWithoutFiles and the delete popup
                // skip file checks for an empty path.
                translatorText(inputEdit.getText().toString(), "", true, true);

            }
        });
    }

    @Override
    protected void onRequestData(boolean isRefresh) {
        // The database is read off the main thread. Empty or non-empty is decided on the raw row
        // count, before removeRecordsWithoutFiles filters it.
        new Thread(() -> {
            TranslateDao entityDao = translateDB.translateDao();

            final List<TranslateModel> list = entityDao.queryAll();
            if (list.size() > 0) {
                // Message 0 shows the list and 1 shows the empty text (see MyHandler); both are
                // queued before the post below, so visibility is updated first.
                handler.sendEmptyMessage(0);
            } else {
                handler.sendEmptyMessage(1);
            }

            // handler was created on the main thread in onInitView, so this Runnable touches the
            // adapter on the main thread.
            handler.post(new Runnable() {
                @Override
                public void run() {

                    // removeRecordsWithoutFiles removes entries from the list in place and deletes their rows.
                    List<TranslateModel> temp = removeRecordsWithoutFiles(list);
                    // addAll appends to what the adapter already holds; no clear is done on this
                    // path.
                    adapter.addAll(temp);
                    adapter.notifyDataSetChanged();
                }
            });
        }).start();
    }

    @Override
    protected void onCreateOnce() {

    }


    /**
     * Looks up the system navigation bar height by resource name and returns it in pixels.
     */
    private int getNavigatorBarHeight() {
        int resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return getResources().getDimensionPixelSize(resourceId);
    }


    /**
     * Returns true to block the caller when durationTime is 0: members with valid membership see
     * TimeEnoughDialog, others see VIPDialog. Each dialog is built once and reused. Any non-zero
     * value, negative included, returns false.
     */
    private boolean getDurationIsEnough() {
        if (durationTime == 0) {
            if (SaveDataManager.getInstance().getInitBean().isMemberValidity()) {
                if (enoughDialog == null) {
                    enoughDialog = new TimeEnoughDialog("translator_time_window");
                }
                enoughDialog.show(getChildFragmentManager());
            } else {
                if (vipDialog == null) {
                    vipDialog = new VIPDialog("translator_timeout_window");
                }
                vipDialog.show(getChildFragmentManager());
            }
            return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_RECORD_AUDIO_PERMISSION_AGAIN:
                // The permission is read again instead of trusting grantResults; either way only a
                // toast is shown and nothing is started.
                if (ContextCompat.checkSelfPermission(getContext().getApplicationContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED) {
                    ToastUtil.showToast("需要打开麦克风权限才能使用哦～");
                } else {
                    ToastUtil.showToast("得到了对应权限，快去使用吧～");
                }
        }
    }

    /**
     * 监听键盘弹出收起
     *
     * @param activityRootView
     * @param contentView
     */
    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(final View activityRootView, final View contentView) {
        // The padding equals the height hidden below the visible window frame: a 2340 px screen
        // with the visible frame ending at 1500 gives 840 px of bottom padding, and 0 once the
        // frame reaches the bottom again. Padding is set only when it differs, because setPadding
        // requests a new layout, which fires this listener again. Left, top and right padding are
        // set to 0 each time.
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Rect r = new Rect();
                activityRootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = activityRootView.getContext().getResources().getDisplayMetrics().heightPixels;
                int heightDifference = screenHeight - r.bottom;

                if (heightDifference != 0) {
                    if (contentView.getPaddingBottom() != heightDifference) {
                        contentView.setPadding(0, 0, 0, heightDifference);
                    }
                } else {
                    if (contentView.getPaddingBottom() != 0) {
                        contentView.setPadding(0, 0, 0, 0);
                    }
                }
            }
        };
    }

    /**
     * Returns false in every case.
     */
    private boolean isShowing() {
        return false;
    }


    /**
     * One ProgressDialog is created lazily and reused; only its message changes per call. It is
     * cancelable, so the user can close it while a request keeps running.
     */
    public void showLoadingDialog(String message) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getContext());
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        }
        mProgressDialog.setMessage(message);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();

    }

    /**
     * 隐藏等待、加载对话框
     */
    public void hideLoadingDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void recodeDown(long duration) {
        // Starts transcription under the page name "translatePage" with the current source
        // language; the result comes back in getVoiceIdentifyContent or onIdentifyFail.
        WDAudio.getInstance().startListenTranscribe("translatePage", leftCode);
        showLoadingDialog(getString(R.string.translateing_ing));
        recodeTime = System.currentTimeMillis();
        // Voice input reports its duration as soon as recording ends, while typed input reports it
        // only after synthesis in convertTextToSpeech.
        submitTimes("send_voice", duration);

    }


    @Override
    public void onStateChanged(WindState state) {
        // Only ERROR is handled; every other state leaves the spinner as it is.
        if (state.equals(WindState.ERROR)) {
            ToastUtil.showToast(getString(R.string.translate_fail_tip));
            hideLoadingDialog();
        }
    }

    @Override
    public void getVoiceIdentifyContent(String text, String pageName, String filePath) {
        if (text != null) {
            // isLoading is false because recodeDown already shows the spinner, and isInputTxt is
            // false so the recodeTime stamped there is kept and no second duration is submitted.
            translatorText(text, filePath, false, false);
        }
    }

    @Override
    public void onIdentifyFail(String identify, int code) {
        ToastUtil.showToast(getString(R.string.translate_fail_tip));
        hideLoadingDialog();
    }


    /**
     * 翻译文本，成功后转换为语音
     *
     * @param srcText    原文
     * @param filePath   录音文件路径
     * @param isLoading  是否显示加载框
     * @param isInputTxt 是否在合成后提交时长
     */
    private void translatorText(String srcText, String filePath, boolean isLoading, boolean isInputTxt) {

        // A typed send is stamped now. recodeDown sets recodeTime before a voice request, so that
        // value is kept here.
        if (isInputTxt) {
            recodeTime = System.currentTimeMillis();
        }
        if (isLoading) {
            showLoadingDialog(getString(R.string.translateing_ing));
        }

        // A fresh client is created for every translation request.
        OkHttpClient client = new OkHttpClient();

        MediaType mediaType = MediaType.parse("application/json");
        // 原文按 JSON 字符串转义后再拼接
        RequestBody body = RequestBody.create(mediaType, "[{\"Text\": " + gson.toJson(srcText) + "}]");
        // The URL names only the target language (rightCode); no source language is sent.
        Request request = new Request.Builder()
                .url("https://api.cognitive.microsofttranslator.com/translate?api-version=3.0&to=" + rightCode)
                .post(body)
                .addHeader("Ocp-Apim-Subscription-Key", "YOUR_TRANSLATOR_KEY")
                .addHeader("Ocp-Apim-Subscription-Region", "global")
                .addHeader("Content-type", "application/json")
                .build();

        // OkHttp runs these callbacks on its own worker thread, so everything below, including the
        // speech request chained from onResponse, starts off the main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                ToastUtil.showToast(getString(R.string.translate_fail_tip));
                hideLoadingDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only status 200 counts; any other code shows the failure toast and hides the
                // spinner.
                if (response.code() == 200) {

                    String rel = response.body().string();

                    // The body is a JSON array with one entry per input text, each holding a list
                    // of translations.
                    Type type = new TypeToken<ArrayList<TransTextModel>>() {
                    }.getType();
                    List<TransTextModel> list = new Gson().fromJson(rel, type);
                    if (list != null && list.size() > 0) {
                        // Uses only the first translation of the first result. An empty list is
                        // not sent on to speech: it fails as a refused request does.
                        String text = list.get(0).getTranslations().get(0).getText();
                        convertTextToSpeech(srcText, text, filePath, isInputTxt);
                    } else {
                        ToastUtil.showToast(getString(R.string.translate_fail_tip));
                        hideLoadingDialog();
                    }
                } else {
                    ToastUtil.showToast(getString(R.string.translate_fail_tip));
                    hideLoadingDialog();
                }
            }
        });
    }

    private void convertTextToSpeech(String srcText, String resultText, String filePath, boolean isInputTxt) {
        // The mp3 is named by the local time down to the second in the pattern
        // yyyy-MM-dd-HH-mm-ss, inside the app's "sound" folder.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        String formatDate = format.format(new Date());

        File saveFile = new File(BananaiApplication.getContext().getExternalFilesDir("sound"), formatDate + ".mp3");


        StringBuilder body = new StringBuilder();
        // With the saved defaults the voice element reads <voice xml:lang='en' xml:gender='Female'
        // name='en-AU-NatashaNeural'>, so all three values must come from the same chosen voice.
        body.append(String.format("<speak version='1.0' xml:lang='%s'>", rightCode));
        body.append(String.format("<voice xml:lang='%s' xml:gender='%s' name='%s'>", rightCode, gender, timbreCode));
        // 译文按 XML 转义后放入 SSML
        body.append(TextUtils.htmlEncode(resultText));
        body.append("</voice>");
        body.append("</speak>");

        OkHttpClient client = new OkHttpClient();

        MediaType mediaType = MediaType.parse("application/ssml+xml");
        RequestBody requestBody = RequestBody.create(mediaType, body.toString());
        // The output header asks for 16 kHz mono mp3 at 32 kbit/s, which matches the .mp3 file
        // name.
        Request request = new Request.Builder()
                .url("https://eastasia.tts.speech.microsoft.com/cognitiveservices/v1")
                .post(requestBody)
                .addHeader("Ocp-Apim-Subscription-Key", "YOUR_SPEECH_KEY")
                .addHeader("X-Microsoft-OutputFormat", "audio-16khz-32kbitrate-mono-mp3")
                .addHeader("Content-type", "application/ssml+xml")
                .build();


        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A -1 from NetworkUtil.getNetWorkInfo picks the network message; any other value
                // gives the general translation failure toast.
                if (NetworkUtil.getNetWorkInfo(BananaiApplication.getContext()) == -1) {
                    ToastUtil.showToast(getString(R.string.net_fail_trans_tip));
                } else {
                    ToastUtil.showToast(getString(R.string.translate_fail_tip));
                }
                hideLoadingDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A refusal (bad key, quota) is no audio: it fails as a call that never arrived.
                if (!response.isSuccessful()) {
                    onFailure(call, new IOException("text to speech refused: HTTP " + response.code()));
                    return;
                }

                BufferedSink bufferedSink = null;
                try {
                    // The response body is streamed straight into the file; if the write throws,
                    // the partial file is deleted so it is not played later.
                    bufferedSink = Okio.buffer(Okio.sink(saveFile));
                    bufferedSink.writeAll(response.body().source());
                    bufferedSink.close();
                } catch (Exception e) {
                    if (saveFile.exists()) {
                        saveFile.delete();
                    }
                    e.printStackTrace();
                } finally {
                    if (bufferedSink != null) {
                        bufferedSink.close();
                    }
                }

                // The record is built even when the write above failed. removeRecordsWithoutFiles later drops
                // records whose audio file is missing or empty.
                TranslateModel model = new TranslateModel();
                model.setRecodeTime(recodeTime);
                model.setTranslateStatus(1);
                model.setRecodePath(filePath);
                model.setRecodeText(srcText);
                model.setTranslatePath(saveFile.getAbsolutePath());
                model.setTranslateText(resultText);

                // The insert and a full re-query run on a background thread; the adapter is then
                // cleared and refilled with every row, without the file checks that onRequestData
                // applies.
                new Thread(() -> {
                    TranslateDao entityDao = translateDB.translateDao();
                    entityDao.insert(model);
                    final List<TranslateModel> list = entityDao.queryAll();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            //Update UI
                            emptyTv.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            adapter.clear();
                            adapter.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }).start();
                // Typed input only: the saved mp3 is measured in whole seconds and reported, and
                // the server's answer updates durationTime.
                if (isInputTxt) {
                    int duration = getVoiceTime(saveFile.getAbsolutePath());
                    submitTimes("send_voice", duration);
                }
                // Runs right after the save thread starts, so the spinner can close before the
                // refreshed list is posted.
                hideLoadingDialog();

            }
        });
    }

    /**
     * 用克隆音色朗读译文并保存记录
     *
     * @param srcText    原文
     * @param resultText 译文
     * @param voiceId    音色 id
     * @param filePath   录音文件路径
     */
    private void readCloneVoice(String srcText, String resultText, String voiceId, String filePath)  {
        // Like convertTextToSpeech, but it reads the translation with the voice given by voiceId
        // through a JSON text-to-speech request. It saves into the "eventlab" folder and reports
        // no duration.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        String formatDate = format.format(new Date());

        File saveFile = new File(BananaiApplication.getContext().getExternalFilesDir("eventlab"), formatDate + ".mp3");


        OkHttpClient client = new OkHttpClient();

        MediaType mediaType = MediaType.parse("application/json");
        // 译文按 JSON 字符串转义后再拼接
        RequestBody body = RequestBody.create(mediaType, "{\n" +
                "    \"text\": " + gson.toJson(resultText) + ",\n" +
                "    \"model_id\": \"eleven_monolingual_v1\",\n" +
                "    \"voice_settings\": {\n" +
                "      \"stability\": 0,\n" +
                "      \"similarity_boost\": 0\n" +
                "    }\n" +
                "  }");
        // voiceId becomes the last path segment of the URL, so it selects the voice on the service
        // side.
        Request request = new Request.Builder()
                .url("https://api.elevenlabs.io/v1/text-to-speech/" + voiceId + "")
                .post(body)
                .addHeader("xi-api-key", "YOUR_ELEVENLABS_KEY")
                .addHeader("Content-type", "application/json")
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                if (NetworkUtil.getNetWorkInfo(BananaiApplication.getContext()) == -1) {
                    ToastUtil.showToast(getString(R.string.net_fail_trans_tip));
                } else {
                    ToastUtil.showToast(getString(R.string.translate_fail_tip));
                }
                hideLoadingDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-success status is routed to onFailure, so the user sees the same toast as
                // for a network error.
                if (!response.isSuccessful()) {
                    onFailure(call, new IOException("text to speech refused: HTTP " + response.code()));
                    return;
                }

                BufferedSink bufferedSink = null;
                try {
                    bufferedSink = Okio.buffer(Okio.sink(saveFile));
                    bufferedSink.writeAll(response.body().source());
                    bufferedSink.close();
                } catch (Exception e) {
                    if (saveFile.exists()) {
                        saveFile.delete();
                    }
                    e.printStackTrace();
                } finally {
                    if (bufferedSink != null) {
                        bufferedSink.close();
                    }
                }

                // The record fields are the same as in convertTextToSpeech; recodeTime is read
                // when the response arrives.
                TranslateModel model = new TranslateModel();
                model.setRecodeTime(recodeTime);
                model.setTranslateStatus(1);
                model.setRecodePath(filePath);
                model.setRecodeText(srcText);
                model.setTranslatePath(saveFile.getAbsolutePath());
                model.setTranslateText(resultText);

                new Thread(() -> {
                    TranslateDao entityDao = translateDB.translateDao();
                    entityDao.insert(model);
                    final List<TranslateModel> list = entityDao.queryAll();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            //Update UI
                            emptyTv.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            adapter.clear();
                            adapter.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }).start();
                hideLoadingDialog();
            }
        });
    }


    /**
     * 获取语言种类
     */
    private void getLanguageList(String type) {
        // Posts the side type to the language list endpoint, and the result lands on the main
        // thread. On failure the error is only logged, and the list keeps its previous value.
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        ApiManager.getDefault().getLanguageList(Constant.BASE_URL + "user/lange/api/lange_list",
                        DataUtil.getPOSTbody(map, "user/lange/api/lange_list"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<List<LanguageBean>>() {
                    @Override
                    protected void onSuccess(List<LanguageBean> languageBeans) throws Exception {
                        // Only the left side drops its cached dialog; chooseTimbreDialog keeps the
                        // rightList it was built with.
                        if (LEFT_TYPE.equals(type)) {
                            leftList = languageBeans;
                            selectLanguageDialog = null;
                        } else {
                            rightList = languageBeans;
                        }

                    }

                    @Override
                    protected void onFailure(Throwable t) throws Exception {
                        t.printStackTrace();
                    }
                });
    }

    @Override
    public void onVoiceClick(String path, VoiceTranslateAdapter.SeekBarListener seekBarListener, int position, boolean isBot) {
        // Called by the adapter with the audio path and the row's seek bar listener.
        startFileMp3(path, seekBarListener, position, isBot);
    }

    @Override
    public void onItemClick(int itemId, View itemView, int position) {
        // Reached through the adapter's long-press registration, not through a plain tap.
        showPopupWindow(itemView, position);
    }


    /**
     * 选择左边语言
     *
     * @param left
     */
    @Override
    public void OnItemClick(LanguageBean left) {
        //更改左边语言

        this.leftCode = left.getCode();
        // The left choice is kept only in fields and on screen; nothing is written to preferences
        // here.
        changeLeftTv.setText(left.getName());
    }

    /**
     * 选择右边语言
     *
     * @param rightLanguage
     * @param rightName
     * @param code
     * @param shortName
     * @param gender
     */
    @Override
    public void OnItemClick(String rightLanguage, String rightName, String code, String shortName, String gender) {
        // Every right-side field is replaced at once so the language, voice name and gender stay
        // consistent in the SSML built later.
        this.rightLanguage = rightLanguage;
        this.rightName = rightName;
        this.rightCode = code;
        this.timbreCode = shortName;
        this.gender = gender;
        // Must come after the assignments above, because it builds its text from rightLanguage and
        // rightName.
        setChangeRightTv();

        // Each value goes under its own preference key.
        SharedPreferenceUtil.put(BananaiApplication.APP, "sp_rightLanguage", rightLanguage);
        SharedPreferenceUtil.put(BananaiApplication.APP, "sp_rightName", rightName);
        SharedPreferenceUtil.put(BananaiApplication.APP, "sp_rightCode", code);

        SharedPreferenceUtil.put(BananaiApplication.APP, "sp_timbreCode", timbreCode);
        SharedPreferenceUtil.put(BananaiApplication.APP, "sp_gender", gender);
    }

    @Override
    public void showLoading() {
        // Callback from one of the implemented listeners; it reuses the same ProgressDialog as the
        // translation flow.
        showLoadingDialog(getString(R.string.requesting_please_wait));
    }

    @Override
    public void closeLoading() {
        mProgressDialog.dismiss();
    }

    /**
     * 设置右边语言文字
     */
    private void setChangeRightTv() {
        // Joins the target language and voice name with tabs: "英语" and "Natasha" give
        // "英语\tby\tNatasha".
        StringBuffer sb = new StringBuffer();
        sb.append(rightLanguage).append("\t")
                .append("by").append("\t")
                .append(rightName);

        changeRightTv.setText(sb.toString());
    }

    /**
     * 获取所有语言的音色
     */
    private void getTimbre() {
        // Fetches the full voice list with a GET. The result is parsed on the OkHttp worker thread
        // into timbreBeanList; a failure only logs and leaves the field null, so the next
        // right-side tap retries.
        OkHttpClient client = new OkHttpClient();

        Request request = new Request.Builder()
                .get()
                .url("https://eastasia.tts.speech.microsoft.com/cognitiveservices/voices/list")
                .addHeader("Ocp-Apim-Subscription-Key", "YOUR_SPEECH_KEY")
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Type type = new TypeToken<ArrayList<TimbreBean>>() {
                }.getType();
                String rel = response.body().string();
                timbreBeanList = new Gson().fromJson(rel, type);
            }
        });
    }

    /**
     * 播放音频
     *
     * @param path
     * @param seekBarListener
     * @param position
     * @param isBot
     */
    private void startFileMp3(String path, VoiceTranslateAdapter.SeekBarListener seekBarListener, int position, boolean isBot) {
        // One MediaPlayer is shared; a tap while something is playing is ignored rather than
        // switching tracks. reset returns the player to the idle state so a new data source can be
        // set, and prepare is synchronous before start.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        if (mediaPlayer.isPlaying()) {
            return;
        }
        try {
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // On completion the bar is set to full length and the progress timer is
                    // stopped.
                    seekBarListener.setBar(mediaPlayer.getDuration(), mediaPlayer.getDuration(), position);
                    timer.cancel();
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    timer = new Timer();
                    // Timer tasks run on the Timer's own thread; every 100 ms, starting at once,
                    // the current position is pushed to the seek bar while the player is playing.
                    timer.scheduleAtFixedRate(new TimerTask() {
                        @Override
                        public void run() {
                            if (mp.isPlaying()) {
                                int currentPosition = mp.getCurrentPosition();
                                seekBarListener.setBar(mediaPlayer.getDuration(), currentPosition, position);
                            }
                        }
                    }, 0, 100);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onPause() {
        super.onPause();
    }


    private void showPopupWindow(View anchor, int position) {
        // The model is captured now, so the delete thread removes the files and row of this item
        // even after the adapter changes.
        TranslateModel model = adapter.getItem(position);
        // A new popup is built only when none is showing; the true flag makes it focusable, so a
        // touch outside dismisses it.
        if (popupWindow == null || !popupWindow.isShowing()) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_delete, null);

            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // The popup is pulled 45 dp upward with a negative y offset so it overlaps the pressed
            // item instead of appearing below it.
            int yOffset = AppUtils.dp2px(getContext(), 45f);

            popupWindow.showAsDropDown(anchor, 0, -yOffset);

            ConstraintLayout constraintLayout = view.findViewById(R.id.cl_delete);
            constraintLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    // The row leaves the adapter at once; the file and database cleanup runs
                    // afterwards on a background thread.
                    adapter.remove(position);
                    adapter.notifyDataSetChanged();
                    new Thread() {
                        @Override
                        public void run() {
                            TranslateDB instance = TranslateDB.getInstance(context);
                            TranslateDao entityDao = instance.translateDao();
                            // Typed entries have an empty recording path, so only their translated
                            // audio file is deleted.
                            if (!TextUtils.isEmpty(model.getRecodePath())) {
                                File recodeFile = new File(model.getRecodePath());
                                recodeFile.delete();
                            }
                            if (!TextUtils.isEmpty(model.getTranslatePath())) {
                                File transFile = new File(model.getTranslatePath());
                                transFile.delete();
                            }

                            entityDao.delete(model);
                        }
                    }.start();

                }
            });
        }
    }

    /**
     * Holds the fragment weakly so queued messages do not keep it alive; message 0 shows the list,
     * 1 shows the empty text, and anything else is ignored.
     */
    static class MyHandler extends Handler {
        WeakReference<TranslateFragment> fragment;

        private MyHandler(TranslateFragment fragment) {
            this.fragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (fragment.get() != null) {
                switch (msg.what) {
                    case 0:
                        fragment.get().emptyTv.setVisibility(View.GONE);
                        fragment.get().recyclerView.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        fragment.get().emptyTv.setVisibility(View.VISIBLE);
                        fragment.get().recyclerView.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        }
    }


    /**
     * Converts milliseconds to a "00:ss" label: 5000 gives "00:05" and 12000 gives "00:12".
     */
    private String getTimeString(int laveTime) {
        int s = laveTime / 1000;
        StringBuffer buffer = new StringBuffer("00");
        buffer.append(":");
        if (s > 9) {
            buffer.append(s);
        } else {
            String temp = "0";
            temp += s;
            buffer.append(temp);
        }

        return buffer.toString();
    }


    /**
     * 获取可选语言的音色
     */
    private List<LanguageBean> getTimbreList() {
        // Attaches the matching voices to each bean of rightList in place and returns a new list
        // holding those same objects. It needs timbreBeanList to be non-null, which the
        // right-language click checks first.
        List<LanguageBean> list = new ArrayList<>();
        for (int i = 0; i < rightList.size(); i++) {
            LanguageBean bean = rightList.get(i);
            bean.setTimbreBeanList(getTimbreList(bean.getCode()));
            list.add(bean);
        }
        return list;
    }

    /**
     * 匹配音色
     *
     * @param code
     */
    private ArrayList<TimbreBean> getTimbreList(String code) {
        ArrayList<TimbreBean> list = new ArrayList<>();
        for (TimbreBean bean : timbreBeanList) {
            // Matching is by substring of the locale, so code "en" picks up voices such as "en-AU"
            // and "en-US".
            if (bean.getLocale().contains(code)) {
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * 获取保存的左边数据
     */
    private void getSaveLanguageLeft() {
        // Reads a JSON array of languages saved under "sp_save_left"; when nothing is stored, it
        // seeds one "auto" entry and saves it, so the first launch still has a source language.
        String json = (String) SharedPreferenceUtil.get(BananaiApplication.APP, "sp_save_left", "");
        if (TextUtils.isEmpty(json)) {
            LanguageBean bean = new LanguageBean();
            bean.setName("自动检测语言");
            bean.setCode("auto");
            leftList.add(bean);
            SharedPreferenceUtil.put(BananaiApplication.APP, "sp_save_left", gson.toJson(leftList));
        } else {
            Type type = new TypeToken<ArrayList<LanguageBean>>() {
            }.getType();

            leftList = gson.fromJson(json, type);
        }

        // The first entry becomes the current source, so the list must hold at least one element.
        LanguageBean languageBean = leftList.get(0);
        leftCode = languageBean.getCode();
        changeLeftTv.setText(languageBean.getName());
    }

    /**
     * 获取保存的右边数据
     */
    private void getSaveLanguageRight() {
        // [{"code":"en","displayName":"Natasha","gender":"Female","name":"英语","shortName":"en-AU-NatashaNeural"}]

        SaveRightLanguageBean rightLanguageBean = null;
        // Reads the saved target voice list under "sp_save_right"; when it is empty, a default
        // English voice is built and stored, and otherwise the first stored entry is used.
        String json = (String) SharedPreferenceUtil.get(BananaiApplication.APP, "sp_save_right", "");
        if (TextUtils.isEmpty(json)) {
            rightLanguageBean = new SaveRightLanguageBean();
            rightLanguageBean.setName("英语");
            rightLanguageBean.setCode("en");
            rightLanguageBean.setDisplayName("Natasha");
            rightLanguageBean.setGender("Female");
            rightLanguageBean.setShortName("en-AU-NatashaNeural");

            ArrayList<SaveRightLanguageBean> list = new ArrayList<>();
            list.add(rightLanguageBean);
            SharedPreferenceUtil.put(BananaiApplication.APP, "sp_save_right", gson.toJson(list));
        } else {
            Type type = new TypeToken<ArrayList<SaveRightLanguageBean>>() {
            }.getType();

            ArrayList<SaveRightLanguageBean> list = gson.fromJson(json, type);
            rightLanguageBean = list.get(0);

        }

        rightLanguage = rightLanguageBean.getName();
        rightName = rightLanguageBean.getDisplayName();
        rightCode = rightLanguageBean.getCode();
        gender = rightLanguageBean.getGender();
        timbreCode = rightLanguageBean.getShortName();
        // Shows only the language name; onInitView then replaces it with setChangeRightTv's
        // "language by voice" text.
        changeRightTv.setText(rightLanguageBean.getName());
    }

    /**
     * 提交音频时长
     *
     * @param operation
     * @param duration
     */
    private void submitTimes(String operation, long duration) {
        // Reports usage of the given operation; the server's reply carries the remaining
        // allowance, which replaces durationTime. Voice input passes the duration from the
        // recording dialog, and typed input passes whole seconds from getVoiceTime.
        Map<String, Object> map = new HashMap<>();
        map.put("type", "1");
        map.put("duration", String.valueOf(duration));
        map.put("operation", operation);
        ApiManager.getDefault().submitTimes(Constant.BASE_URL + "user/mobile/api/submit_times", DataUtil.getPOSTbody(map, "user/mobile/api/submit_times"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<SubmitTimesBean>() {
                    @Override
                    protected void onSuccess(SubmitTimesBean submitTimesBean) throws Exception {
                        TranslateFragment.this.durationTime = submitTimesBean.getDuration();
                    }

                    @Override
                    protected void onFailure(Throwable t) throws Exception {
                        t.printStackTrace();
                    }
                });
    }

    /**
     * 获取用户付费状态
     */
    private void getUserIsPay() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "1");
        ApiManager.getDefault().getUserIsPay(Constant.BASE_URL + "user/mobile/api/get_user_is_pay", DataUtil.getPOSTbody(map, "user/mobile/api/get_user_is_pay"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<UserIsPayBean>() {


                    @Override
                    protected void onSuccess(UserIsPayBean userIsPayBean) throws Exception {
                        // When neither alert flag is "1", durationTime becomes 1, which is just
                        // enough to pass getDurationIsEnough; otherwise it keeps its current
                        // value.
                        if ("1".equals(userIsPayBean.getAlert()) || "1".equals(userIsPayBean.getDurationAlert())) {
                        } else {
                            durationTime = 1;
                        }
                    }

                    @Override
                    protected void onFailure(Throwable t) throws Exception {

                        t.printStackTrace();
                    }
                });
    }

    /**
     * 获取录音文件时长
     *
     * @param voicePath
     * @return 时长（秒，向上取整）
     */
    private int getVoiceTime(String voicePath) {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            // reset is needed because the shared player may still hold an earlier source, and
            // setDataSource is only accepted in the idle state.
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(voicePath);

            mediaPlayer.prepare();
            int durationTime = mediaPlayer.getDuration();

            // Rounds milliseconds up to whole seconds: 2300 ms gives 3 and 2000 ms gives 2. A file
            // that can't be read (gone after a failed write) counts as 0.
            if (durationTime % 1000 > 0) {
                durationTime = durationTime / 1000 + 1;
            } else {
                durationTime = durationTime / 1000;
            }
            return durationTime;
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 检测文件是否存在
     *
     * @param list
     */
    private List<TranslateModel> removeRecordsWithoutFiles(List<TranslateModel> list) {
        // Drops, in place, every record whose translated audio is missing or empty, and also
        // records whose non-empty recording path points to a missing or empty file. Each dropped
        // row is deleted from the database on its own thread. Example: a typed entry with a 0-byte
        // mp3 is removed, while a typed entry with a valid mp3 is kept because its empty recording
        // path is not checked.
        Iterator<TranslateModel> iterator = list.iterator();
        while (iterator.hasNext()) {
            TranslateModel translateModel = iterator.next();

            File file = new File(translateModel.getTranslatePath());
            if (!file.exists() || file.length() == 0) {
                iterator.remove();
                new Thread() {
                    @Override
                    public void run() {
                        TranslateDB instance = TranslateDB.getInstance(context);
                        TranslateDao entityDao = instance.translateDao();
                        entityDao.delete(translateModel);
                    }
                }.start();
            } else if (!TextUtils.isEmpty(translateModel.getRecodePath())) {
                File recodeFile = new File(translateModel.getRecodePath());
                if (!recodeFile.exists() || recodeFile.length() == 0) {
                    iterator.remove();
                    new Thread() {
                        @Override
                        public void run() {
                            TranslateDB instance = TranslateDB.getInstance(context);
                            TranslateDao entityDao = instance.translateDao();
                            entityDao.delete(translateModel);
                        }
                    }.start();
                }
            }
        }

        return list;
    }

}
