/*
 * Runs a two-pane translation screen: a recorded or typed phrase is translated into the chosen
 * target language, the translation is synthesized to an MP3, and a record holding both texts and
 * file paths is stored in the Room database and shown in the list. Voice input goes from
 * recodeDown to the WDAudio transcriber, which calls getVoiceIdentifyContent, then translatorText,
 * then convertTextToSpeech. Typed input enters translatorText directly from the send button. The
 * fields leftCode, rightCode, timbreCode and gender come from preferences and the language dialogs
 * and are read by every request. recodeTime is stamped before a request and read when its record
 * is saved. durationTime gates every new translation and is set from server responses. onInitData
 * writes to the language labels, so it relies on onFindView having run first.
 */
package com.gartavik.banana.activity;

import android.Manifest;
import android.app.ProgressDialog;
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
import com.peldelor.blind.library.base.BaseActivity;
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
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

/**
 * Each implemented listener has its own caller: recodeDown comes from the speech dialog,
 * onStateChanged and getVoiceIdentifyContent from WDAudio, onVoiceClick from the adapter's play
 * buttons, onItemClick from a long press on a list item, and the two OnItemClick overloads from
 * the source-language and voice dialogs.
 */
public class VoiceTranslationActivity extends BaseActivity implements SpeechRecognitionDialog.RecodeDownListener, OnStateListener, SelectLanguageDialogClickListener, OnVoiceItemListener, OnItemClickListener, ChooseLanguageDialogClickListener {

    /**
     * Matched in onRequestPermissionsResult to recognize the microphone request made by the voice
     * button.
     */
    private static final int REQUEST_RECORD_AUDIO_PERMISSION_AGAIN = 201;
    private String[] permissionsList = {Manifest.permission.RECORD_AUDIO};
    private ImageView backIm;
    private FrameLayout bottomLayout;
    private TextView changeRightTv;
    private TextView changeLeftTv;
    private TextView emptyTv;
    private ImageView voiceIm;
    private ImageView sendIm;
    private EditText inputEdit;
    private RecyclerView recyclerView;
    /**
     * Starts empty but non-null. getSaveLanguageLeft replaces it with the persisted list, and
     * getLanguageList replaces it again with the server list.
     */
    private List<LanguageBean> leftList = new ArrayList<>();
    /**
     * Filled only by a successful getLanguageList(RIGHT_TYPE). getTimbreList groups voices under
     * its entries.
     */
    private List<LanguageBean> rightList = new ArrayList<>();
    private PopupWindow popupWindow;
    private VoiceTranslateAdapter adapter;
    /**
     * Source-language code passed to the transcriber in recodeDown. It is not sent with the
     * translation request.
     */
    private String leftCode;
    /**
     * Target code: used as the translate "to" parameter and as xml:lang in the SSML.
     */
    private String rightCode;
    /**
     * Voice name placed in the SSML voice element's name attribute.
     */
    private String timbreCode;
    /**
     * Display name of the target language, shown first in the right-hand label.
     */
    private String rightLanguage;
    private String rightName;
    private String gender;
    private Gson gson;
    private SelectLanguageDialog selectLanguageDialog;
    private ProgressDialog mProgressDialog;
    /**
     * Stays null until the voice-list response arrives. While it is null, the right label's click
     * starts a new fetch instead of opening the dialog.
     */
    private List<TimbreBean> timbreBeanList;
    private MediaPlayer mediaPlayer;
    private ChooseTimbreDialog chooseTimbreDialog;
    private MyHandler handler;
    private TranslateDB translateDB;
    /**
     * Wall-clock millis stored on the next saved record. It is set in recodeDown for voice input
     * or in translatorText for typed input, and read later on the network callback thread.
     */
    private long recodeTime;
    /**
     * A value of 0 makes getDurationIsEnough block every new translation. It starts at 0, is set
     * to 1 by getUserIsPay, and is overwritten with the server value after each submitTimes call.
     */
    private long durationTime;
    private TimeEnoughDialog enoughDialog;
    private VIPDialog vipDialog;
    /**
     * Progress timer for playback. A new one is created for each prepared playback and cancelled
     * on completion or in onStop.
     */
    private Timer timer;
    /**
     * Sent as the "type" of the language-list request. A response for any other type is stored in
     * rightList.
     */
    private static final String RIGHT_TYPE = "1";
    private static final String LEFT_TYPE = "2";


    @Override
    protected int getContentView() {
        return R.layout.activity_voice_trans;
    }

    @Override
    protected void onFindView() {
        backIm = findViewById(R.id.backIm);
        bottomLayout = findViewById(R.id.bottomLayout);
        changeRightTv = findViewById(R.id.changeRightTv);
        changeLeftTv = findViewById(R.id.changeLeftTv);
        emptyTv = findViewById(R.id.emptyTv);
        voiceIm = findViewById(R.id.voiceIm);
        sendIm = findViewById(R.id.sendIm);
        inputEdit = findViewById(R.id.inputEdit);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected boolean onInitData() {
        // Created first because getSaveLanguageLeft and getSaveLanguageRight both serialize and
        // parse through it.
        gson = new Gson();
        getSaveLanguageLeft();
        getSaveLanguageRight();
        getUserIsPay();
        // Replaces the plain name set by getSaveLanguageRight with the "language by voice" form.
        setChangeRightTv();
        // Created before onRequestData's worker thread posts its empty-state message to it.
        handler = new MyHandler(VoiceTranslationActivity.this);
        getTimbre();
        // The two list requests run in parallel. Each one stores only the list matching its own
        // type.
        getLanguageList(LEFT_TYPE);
        getLanguageList(RIGHT_TYPE);
        WDAudio.getInstance().setOnStateListener(this);

        // Directories handed to WDAudio for raw PCM captures and converted WAV files.
        File mSaveDir = getExternalFilesDir("history-pcm");
        File mWavDir = getExternalFilesDir("history-wav");
        WDAudio.init(mSaveDir, mWavDir);
        translateDB = TranslateDB.getInstance(getApplicationContext());
        return true;
    }

    @Override
    protected void onInitView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new SpacesDecoration(RecyclerView.VERTICAL, UIUtils.dp2px(context, 16)));
        recyclerView.addItemDecoration(new PaddingDecoration(RecyclerView.VERTICAL, UIUtils.dp2px(context, 8), UIUtils.dp2px(context, 16)));
        adapter = new VoiceTranslateAdapter(VoiceTranslationActivity.this);
        adapter.setOnVoiceItemListener(this);
        // A long press reaches onItemClick, which opens the delete popup for that position.
        adapter.setOnItemLongClickListener(recyclerView, this);
        recyclerView.setAdapter(adapter);


    }

    @Override
    protected void onSetListener() {
        backIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        voiceIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the permission the request is made and nothing else happens. The result
                // handler only shows a toast, so the user must tap again after granting.
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED) {
                    ActivityCompat.requestPermissions(VoiceTranslationActivity.this, permissionsList, REQUEST_RECORD_AUDIO_PERMISSION_AGAIN);
                } else {


                    // The quota check comes before the dialog is shown, so no recording starts
                    // while durationTime is 0.
                    if (getDurationIsEnough()) return;
                    SpeechRecognitionDialog speechRecognitionDialog = new SpeechRecognitionDialog(VoiceTranslationActivity.this);
                    speechRecognitionDialog.setRecodeDownListener(VoiceTranslationActivity.this);
                    speechRecognitionDialog.show();
                }

            }


        });

        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the keyboard action to default handling. Sending happens
                // only through the send button.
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
                // Hides the microphone while text is present. The global layout listener below
                // also sets voiceIm on every layout pass, so whichever runs last decides its
                // visibility.
                if (MfwTextUtils.isNotEmpty(s.toString())) {
                    voiceIm.setVisibility(View.GONE);
                } else {
                    voiceIm.setVisibility(View.VISIBLE);
                }
            }
        });
        changeLeftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialogs open only when doPreventDoubleClick returns true.
                if (OnClickUtils.doPreventDoubleClick()) {


                    if (leftList == null) {
                        getLanguageList(LEFT_TYPE);
                        return;
                    }
                    // The dialog is built once, with the list reference held at that moment.
                    // Assigning a new list to leftList later does not change the reference the
                    // dialog was given.
                    if (selectLanguageDialog == null) {
                        selectLanguageDialog = new SelectLanguageDialog(VoiceTranslationActivity.this, leftList);
                    }
                    selectLanguageDialog.show(getSupportFragmentManager());
                }
            }
        });

        changeRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OnClickUtils.doPreventDoubleClick()) {
                    if (rightList == null) {
                        getLanguageList(RIGHT_TYPE);
                        return;
                    }
                    // The voice list is needed to group voices per language. The fetch is
                    // restarted and the user has to click again once it arrives.
                    if (timbreBeanList == null) {
                        getTimbre();
                        return;
                    }
                    // Voices are grouped only when the dialog is first built, so later changes to
                    // rightList or timbreBeanList do not reach it.
                    if (chooseTimbreDialog == null) {
                        chooseTimbreDialog = new ChooseTimbreDialog(VoiceTranslationActivity.this, getTimbreList());
                    }
                    chooseTimbreDialog.show(getSupportFragmentManager());
                }

            }
        });

        sendIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The quota check comes before the empty-text check, so an exhausted allowance
                // shows its dialog even with an empty field.
                if (getDurationIsEnough()) return;
                if (TextUtils.isEmpty(inputEdit.getText().toString())) {
                    return;
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Closes the keyboard. The layout listener then swaps the send button back to the
                // microphone.
                imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
                // Typed text has no recording path. The loading dialog is shown here, and
                // isTypedText=true makes usage get reported from the synthesized audio.
                translatorText(inputEdit.getText().toString(), "", true, true);
            }
        });
        // Runs on every layout pass. It shows the send button while the keyboard is judged open
        // and the microphone otherwise.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isShowing()) {
                    sendIm.setVisibility(View.VISIBLE);
                    voiceIm.setVisibility(View.GONE);
                } else {
                    sendIm.setVisibility(View.GONE);
                    voiceIm.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Judges the keyboard open when the decor view is taller than the visible frame's bottom plus
     * the navigation bar. Example: decor height 2400 and bar 126. With the keyboard closed,
     * r.bottom is 2274, and 2400 > 2400 is false. With the keyboard open, r.bottom is 1400, and
     * 2400 > 1526 is true.
     */
    private boolean isShowing() {
        //获取当前根视图在屏幕上显示的大小
        int height = getWindow().getDecorView().getHeight();
        Rect r = new Rect();
        //获取当前页面窗口的显示范围
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        return height > (r.bottom + getNavigatorBarHeight());
    }


    /**
     * Reads the system dimension resource for the navigation bar height, in pixels.
     */
    private int getNavigatorBarHeight() {
        //获取NavigationBar的资源id
        int resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return getResources().getDimensionPixelSize(resourceId);
    }


    /**
     * Returns true when the caller must stop, which happens only when durationTime is 0. In that
     * case it shows the time-exhausted dialog to members with valid membership and the VIP dialog
     * to everyone else. Each dialog is created once and reused.
     */
    private boolean getDurationIsEnough() {

        // Only exactly 0 blocks. Any other value, including 1 from getUserIsPay, lets the
        // translation go ahead.
        if (durationTime == 0) {
            if (SaveDataManager.getInstance().getInitBean().isMemberValidity()) {
                if (enoughDialog == null) {
                    enoughDialog = new TimeEnoughDialog("translator_time_window");
                }
                enoughDialog.show(getSupportFragmentManager());
            } else {
                if (vipDialog == null) {
                    vipDialog = new VIPDialog("translator_timeout_window");
                }
                vipDialog.show(getSupportFragmentManager());
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onRequestData() {

        // The Room query runs on a worker thread. The adapter is then filled on the UI thread.
        new Thread(() -> {
            List<TranslateModel> all = translateDB.translateDao().queryAll();

            // The empty-state message depends on the count before removeRecordsWithoutFiles prunes it.
            if (all.size() > 0) {
                // Message 0 shows the list and message 1 shows the empty text, as handled in
                // MyHandler.
                handler.sendEmptyMessage(0);
            } else {
                handler.sendEmptyMessage(1);
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Pruning runs on the UI thread. It removes entries from the list in place
                    // before the adapter receives it, and each database delete runs on a thread of
                    // its own.
                    removeRecordsWithoutFiles(all);
                    adapter.addAll(all);
                    adapter.notifyDataSetChanged();
                }
            });
        }).start();


    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only shows a toast for the outcome. Recording is not started here even when the
        // permission was granted.
        if (requestCode == REQUEST_RECORD_AUDIO_PERMISSION_AGAIN) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED) {
                ToastUtil.showToast("需要打开麦克风权限才能使用哦～");

            } else {
                ToastUtil.showToast("得到了对应权限，快去使用吧～");
            }
        }
    }

    /**
     * Builds a listener that pads contentView's bottom by the height hidden under the keyboard.
     * Example: screen height 2400 and visible bottom 1500 set a bottom padding of 900. A
     * difference of 0 resets the padding to 0. Padding is written only when it changes, which
     * avoids a layout loop.
     */
    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(final View decorView, final View contentView) {
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //r will be populated with the coordinates of your view that area still visible.
                decorView.getWindowVisibleDisplayFrame(r);
                //get screen height and calculate the difference with the useable area from the r
                int height = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
                int diff = height - r.bottom;
                //if it could be a keyboard add the padding to the view
                if (diff != 0) {
                    // if the use-able screen height differs from the total screen height we assume that it shows a keyboard now
                    //check if the padding differs (if yes set the padding for the keyboard)
                    if (contentView.getPaddingBottom() != diff) {
                        //set the padding of the contentView for the keyboard
                        contentView.setPadding(0, 0, 0, diff);
                    }
                } else {
                    //check if the padding is != 0 (if yes reset the padding)
                    if (contentView.getPaddingBottom() != 0) {
                        //reset the padding of the contentView
                        contentView.setPadding(0, 0, 0, 0);
                    }
                }
            }
        };
    }


    /**
     * A single ProgressDialog is created lazily and reused. Each call replaces its message, and it
     * can be cancelled with Back.
     */
    public void showLoadingDialog(String hint) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        mProgressDialog.setMessage(hint);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    public void hideLoadingDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }


    /**
     * The argument is the recording length and is reported through submitTimes. The field of the
     * same name is set to the current time instead and becomes the timestamp on the record saved
     * later.
     */
    @Override
    public void recodeDown(long recodeTime) {

        // Transcribes in leftCode. The result arrives in getVoiceIdentifyContent or
        // onIdentifyFail.
        WDAudio.getInstance().startListenTranscribe("translatePage", leftCode);
        showLoadingDialog(getString(R.string.translateing_ing));
        this.recodeTime = System.currentTimeMillis();
        submitTimes("send_voice", recodeTime);
    }

    @Override
    public void onStateChanged(WindState currentState) {
        // Only the ERROR state is handled. It ends the flow with a toast and closes the loading
        // dialog.
        if (currentState.equals(WindState.ERROR)) {
            ToastUtil.showToast(getString(R.string.translate_fail_tip));
            hideLoadingDialog();
        }
    }

    @Override
    public void getVoiceIdentifyContent(String content, String isWakewordWd, String originFile) {

        if (content == null) {
            return;
        }

        // showLoading is false because recodeDown has already shown the dialog. isTypedText is
        // false because usage for voice input was reported in recodeDown.
        translatorText(content, originFile, false, false);
    }

    @Override
    public void onIdentifyFail(String errWhere, int errCode) {
        ToastUtil.showToast(getString(R.string.translate_fail_tip));
        hideLoadingDialog();
    }


    /**
     * Posts the text to the translation endpoint and, on a 200 reply, passes the original text,
     * the first translation and the recording path to convertTextToSpeech. Every failure path
     * shows a toast and closes the loading dialog.
     */
    private void translatorText(String content, String localPath, boolean showLoading, boolean isTypedText) {
        // Typed text is stamped now; a timestamp set by recodeDown is kept.
        if (isTypedText) {
            this.recodeTime = System.currentTimeMillis();
        }
        if (showLoading)
            showLoadingDialog(getString(R.string.translateing_ing));

        OkHttpClient client = new OkHttpClient(); // Initialize OkHttpClient

        MediaType mediaType = MediaType.parse("application/json");
        // gson.toJson quotes and escapes the text, so ab becomes [{"Text": "ab"}] and inner quotes
        // become \".
        RequestBody body = RequestBody.create(mediaType, "[{\"Text\": " + gson.toJson(content) + "}]");

        // Only the target language is sent, so leftCode affects transcription alone.
        Request request = new Request.Builder()
                .url("https://api.cognitive.microsofttranslator.com/translate?api-version=3.0&to=" + rightCode)
                .post(body)
                .addHeader("Ocp-Apim-Subscription-Key", "YOUR_TRANSLATOR_KEY")
                .addHeader("Ocp-Apim-Subscription-Region", "global")
                .addHeader("Content-type", "application/json")
                .build();

        // Both callbacks run on an OkHttp thread, not the main thread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                e.printStackTrace();
                ToastUtil.showToast(getString(R.string.translate_fail_tip));
                hideLoadingDialog();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // Any status other than exactly 200 counts as a failure.
                if (response.code() == 200) {
                    String responseText = response.body().string();
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<TransTextModel>>() {
                    }.getType();
                    List<TransTextModel> translations = gson.fromJson(responseText, type);

                    if (translations != null && translations.size() > 0) {
                        // Only the first translation of the first entry is used. An empty or null
                        // list fails below, with no speech request.
                        String translation = translations.get(0).getTranslations().get(0).getText();

                        // The original text, the translation and the recording path are all
                        // carried forward so the saved record holds both sides.
                        convertTextToSpeech(content, translation, localPath, isTypedText);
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


    /**
     * The argument sendText is the original and content is the translation. Content is wrapped in
     * SSML for the chosen voice, the MP3 is streamed to the "sound" directory, and a record is
     * saved before the list is refreshed.
     */
    private void convertTextToSpeech(String sendText, String content, String localPath, boolean isTypedText) {

        // File names have second precision, so two syntheses within the same second target the
        // same file.
        String dateString = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date());
        File outputFile = new File(getExternalFilesDir("sound"), dateString + ".mp3");

// 构建 SSML 字符串
        String ssml = String.format("<speak version='1.0' xml:lang='%s'>", rightCode)
                .concat(String.format("<voice xml:lang='%s' xml:gender='%s' name='%s'>", rightCode, gender, timbreCode))
                .concat(TextUtils.htmlEncode(content))
                .concat("</voice>")
                .concat("</speak>");

// 创建 OkHttpClient 客户端
        OkHttpClient client = new OkHttpClient();
        MediaType mediaType = MediaType.parse("application/ssml+xml");
        // htmlEncode escapes the translation before it goes into the XML, so A&B is sent as
        // A&amp;B and a stray < cannot break the markup.
        RequestBody body = RequestBody.create(mediaType, ssml);

// 构建 HTTP 请求
        Request request = new Request.Builder()
                .url("https://eastasia.tts.speech.microsoft.com/cognitiveservices/v1")
                .post(body)
                .addHeader("Ocp-Apim-Subscription-Key", "YOUR_SPEECH_KEY")
                .addHeader("X-Microsoft-OutputFormat", "audio-16khz-32kbitrate-mono-mp3")
                .addHeader("Content-type", "application/ssml+xml")
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // A value of -1 from getNetWorkInfo is taken to mean no network, which selects the
                // network-specific toast.
                if (NetworkUtil.getNetWorkInfo(BananaiApplication.getContext()) == -1) {
                    ToastUtil.showToast(getString(R.string.net_fail_trans_tip));

                } else {
                    ToastUtil.showToast(getString(R.string.translate_fail_tip));

                }

                hideLoadingDialog();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // A refusal (bad key, throttling) is no audio: it fails as a call that never arrived.
                if (!response.isSuccessful()) {
                    onFailure(call, new IOException("text to speech refused: HTTP " + response.code()));
                    return;
                }
                BufferedSink sink = null;
                try {
                    // The body is streamed to disk. If writing fails, the partial file is deleted
                    // and the call fails, so no record is inserted.
                    sink = Okio.buffer(Okio.sink(outputFile));
                    // Copies the whole body to disk before the record is created, so a record
                    // never points at a half-written file.
                    sink.writeAll(response.body().source());
                } catch (Exception e) {
                    if (outputFile.exists()) {
                        outputFile.delete();
                    }
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                    return;
                } finally {
                    // The sink is closed on every path. An exception from close propagates out of
                    // onResponse.
                    if (sink != null) sink.close();
                }
                // Status 1 is stored with every saved record. For typed text the recording path is
                // the empty string passed in.
                TranslateModel translateModel = new TranslateModel();
                translateModel.setRecodeTime(recodeTime);
                translateModel.setTranslateStatus(1);
                translateModel.setRecodePath(localPath);
                translateModel.setRecodeText(sendText);

                translateModel.setTranslatePath(outputFile.getAbsolutePath());
                translateModel.setTranslateText(content);
                // The insert runs off the callback thread. The full table is then re-queried and
                // the adapter is rebuilt from it, so the list mirrors the database order.
                new Thread(() -> {
                    TranslateDao translateDao = translateDB.translateDao();
                    translateDao.insert(translateModel);
                    List<TranslateModel> list = translateDao.queryAll();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            emptyTv.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            adapter.clear();
                            adapter.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }).start();

                // Only typed text (isTypedText) reports the synthesized audio length in
                // seconds. Voice input is reported in recodeDown from the recording length.
                if (isTypedText) {
                    // Reads the MP3 length in whole seconds, rounded up, by preparing the file on
                    // this callback thread.
                    int voiceTime = getVoiceTime(outputFile.getAbsolutePath());
                    submitTimes("send_voice", voiceTime);
                }
                // Called on the callback thread after the record thread has been started, not
                // after it finishes.
                hideLoadingDialog();
            }
        });
    }


    /**
     * Works like convertTextToSpeech against a voice-id text-to-speech endpoint. It saves into the
     * "eventlab" directory, stores finText as the translation and reports no usage.
     */
    private void readCloneVoice(String sendText, String finText, String voiceId, String localPath) {
        String dateString = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date());
        File outputFile = new File(getExternalFilesDir("eventlab"), dateString + ".mp3");

        OkHttpClient client = new OkHttpClient();

        MediaType mediaType = MediaType.parse("application/json");
        // The model id and zero stability and similarity values are fixed in the body. gson.toJson
        // escapes finText.
        RequestBody body = RequestBody.create(mediaType, "{\n" +
                "    \"text\": " + gson.toJson(finText) + ",\n" +
                "    \"model_id\": \"eleven_monolingual_v1\",\n" +
                "    \"voice_settings\": {\n" +
                "      \"stability\": 0,\n" +
                "      \"similarity_boost\": 0\n" +
                "    }\n" +
                "  }");
        Request request = new Request.Builder()
                .url("https://api.elevenlabs.io/v1/text-to-speech/" + voiceId)
                .post(body)
                .addHeader("xi-api-key", "YOUR_ELEVENLABS_KEY")
                .addHeader("Content-type", "application/json")
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                e.printStackTrace();
                if (NetworkUtil.getNetWorkInfo(BananaiApplication.getContext()) == -1) {
                    ToastUtil.showToast(getString(R.string.net_fail_trans_tip));

                } else {
                    ToastUtil.showToast(getString(R.string.translate_fail_tip));

                }
                hideLoadingDialog();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (!response.isSuccessful()) {
                    onFailure(call, new IOException("text to speech refused: HTTP " + response.code()));
                    return;
                }
                BufferedSink sink = null;
                try {
                    sink = Okio.buffer(Okio.sink(outputFile));
                    sink.writeAll(response.body().source());
                } catch (Exception e) {
                    if (outputFile.exists()) {
                        outputFile.delete();
                    }
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                    return;
                } finally {
                    if (sink != null) sink.close();

                }
                TranslateModel translateModel = new TranslateModel();
                translateModel.setRecodeTime(recodeTime);
                translateModel.setTranslateStatus(1);
                translateModel.setRecodePath(localPath);
                translateModel.setRecodeText(sendText);

                translateModel.setTranslatePath(outputFile.getAbsolutePath());
                translateModel.setTranslateText(finText);
                new Thread(() -> {
                    TranslateDao translateDao = translateDB.translateDao();
                    translateDao.insert(translateModel);
                    List<TranslateModel> list = translateDao.queryAll();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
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
     * Fetches the languages for one side through the app's API, off the main thread, with the
     * result delivered on the main thread. On failure the current list stays in place.
     */
    private void getLanguageList(String type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        ApiManager.getDefault()
                .getLanguageList(Constant.BASE_URL + "user/lange/api/lange_list", DataUtil.getPOSTbody(params, "user/lange/api/lange_list"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<List<LanguageBean>>() {
                    @Override
                    protected void onSuccess(List<LanguageBean> languageBeans) throws Exception {
                        if (LEFT_TYPE.equals(type)) {
                            leftList = languageBeans;
                        } else {
                            rightList = languageBeans;
                        }

                    }

                    @Override
                    protected void onFailure(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Required by an implemented interface and does nothing.
     */
    @Override
    public void onClick(View v) {


    }

    @Override
    public void onVoiceClick(String path, VoiceTranslateAdapter.SeekBarListener seekBarListener, int position, boolean isTrans) {

        // Forwards the adapter's play request. The listener and position let playback progress
        // reach the right row.
        startFileMp3(path, seekBarListener, position, isTrans);
    }

    @Override
    public void onItemClick(int itemId, View itemView, int position) {
        showPopupWindow(itemView, position);
    }

    /**
     * Called by the source-language dialog. It sets leftCode and the label but writes nothing to
     * preferences.
     */
    @Override
    public void OnItemClick(LanguageBean languageBean) {
        changeLeftTv.setText(languageBean.getName());
        leftCode = languageBean.getCode();
    }


    /**
     * Called by the voice dialog with the target language, voice and gender. It updates the label
     * and stores each value in preferences under its own key.
     */
    @Override
    public void OnItemClick(String code, String rightName, String rightCode, String timbreCode, String gender) {
        this.rightLanguage = code;
        this.rightName = rightName;
        this.rightCode = rightCode;
        this.timbreCode = timbreCode;
        this.gender = gender;
        setChangeRightTv();

        SharedPreferenceUtil.put(BananaiApplication.APP, "sp_rightLanguage", rightLanguage);
        SharedPreferenceUtil.put(BananaiApplication.APP, "sp_rightName", this.rightName);
        SharedPreferenceUtil.put(BananaiApplication.APP, "sp_rightCode", this.rightCode);
        SharedPreferenceUtil.put(BananaiApplication.APP, "sp_timbreCode", this.timbreCode);
        SharedPreferenceUtil.put(BananaiApplication.APP, "sp_gender", gender);
    }

    @Override
    public void showLoading() {
        // Shows the shared loading dialog with the request-waiting message.
        showLoadingDialog(getString(R.string.requesting_please_wait));
    }

    @Override
    public void closeLoading() {
        // Dismisses the shared dialog directly.
        mProgressDialog.dismiss();
    }

    /**
     * Builds the label as language, tab, "by", tab, voice name. For example, a language L with
     * voice Natasha gives "L\tby\tNatasha".
     */
    private void setChangeRightTv() {
        StringBuffer sb = new StringBuffer();
        sb.append(rightLanguage).append("\t").append("by").append("\t").append(rightName);
        changeRightTv.setText(sb.toString());

    }

    /**
     * Fetches the voice catalogue and parses it into timbreBeanList on the OkHttp thread. On
     * failure the list stays null and the next right-label click retries.
     */
    private void getTimbre() {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().get().url("https://eastasia.tts.speech.microsoft.com/cognitiveservices/voices/list").addHeader("Ocp-Apim-Subscription-Key", "YOUR_SPEECH_KEY").build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {

                String responseText = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<TimbreBean>>() {
                }.getType();
                // The response body is parsed whatever the status code.
                timbreBeanList = gson.fromJson(responseText, type);
            }
        });
    }

    /**
     * Plays one file at a time with a single reused player. A tap while audio is playing is
     * ignored. Otherwise the player is reset, given the path and prepared synchronously before
     * starting.
     */
    private void startFileMp3(String path, VoiceTranslateAdapter.SeekBarListener seekBarListener, int position, boolean isTrans) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }

        if (mediaPlayer.isPlaying()) {
            return;
        }
        try {
            // reset returns the player to its idle state so it can take a new data source after an
            // earlier file.
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // On completion the bar is set to full, with the current position equal to the
                    // duration.
                    seekBarListener.setBar(mediaPlayer.getDuration(), mediaPlayer.getDuration(), position);
                    timer.cancel();
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    timer = new Timer();

                    // 启动定时任务，并执行更新进度条的逻辑
                    timer.scheduleAtFixedRate(new TimerTask() {
                        @Override
                        public void run() {
                            // 在该回调函数中更新进度条

                            // 获取当前播放时间
                            if (mp.isPlaying()) {
                                int currentPosition = mp.getCurrentPosition();

                                seekBarListener.setBar(mediaPlayer.getDuration(), currentPosition, position);

                            }
                        }
                    }, 0, 100);  // 无初始延迟，每隔100毫秒更新一次

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops and releases the player when the screen stops. The next play tap creates a fresh
        // player.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                timer.cancel();
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * The record is captured by position before the popup opens. A new popup is built only when
     * none is showing and is placed 45 dp above its drop-down position, over the pressed item.
     */
    private void showPopupWindow(View anchor, int position) {
        final TranslateModel model = adapter.getItem(position);


        if (popupWindow == null || !popupWindow.isShowing()) {
            View popUpView = LayoutInflater.from(this).inflate(R.layout.popup_delete, null);
            popupWindow = new PopupWindow(popUpView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            int offset = AppUtils.dp2px(this, 45);
            popupWindow.showAsDropDown(anchor, 0, -offset);


            ConstraintLayout delete = popUpView.findViewById(R.id.cl_delete);


            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    popupWindow.dismiss();

                    // The row leaves the adapter at once. Its files and database row are deleted
                    // afterwards on a worker thread.
                    adapter.remove(position);
                    adapter.notifyDataSetChanged();

                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            TranslateDao translateDao = TranslateDB.getInstance(context).translateDao();
                            // An empty recording path, as stored for typed text, is skipped.
                            if (!TextUtils.isEmpty(model.getRecodePath())) {
                                File recodeFile = new File(model.getRecodePath());
                                recodeFile.delete();
                            }
                            if (!TextUtils.isEmpty(model.getTranslatePath())) {
                                File translateFile = new File(model.getTranslatePath());
                                translateFile.delete();
                            }
                            translateDao.delete(model);
                        }
                    }.start();

                }
            });
        }
    }


    /**
     * Formats milliseconds as "00:SS" with whole seconds. Example: 7500 gives 7, printed as
     * "00:07", and 42000 gives "00:42".
     */
    private String getTimeString(int mDuration) {
        StringBuffer sb = new StringBuffer();
        sb.append("00:");
        int duration = mDuration / 1000;
        if (duration > 9) {
            sb.append(duration);
        } else {
            sb.append("0" + duration);
        }
        return sb.toString();
    }

    /**
     * Attaches the matching voices to each bean in rightList and returns the same bean objects in
     * a new list, so the beans in rightList are changed too.
     */
    private List<LanguageBean> getTimbreList() {
        List<LanguageBean> timbreList = new ArrayList<>();
        for (int i = 0; i < rightList.size(); i++) {
            LanguageBean languageBean = rightList.get(i);
            languageBean.setTimbreBeanList(getTimbreList(languageBean.getCode()));
            timbreList.add(languageBean);
        }
        return timbreList;
    }

    private ArrayList<TimbreBean> getTimbreList(String typeCode) {
        ArrayList<TimbreBean> timbreList = new ArrayList<>();
        for (TimbreBean timbreBean : timbreBeanList) {
            // Matching is by substring, so a code such as en picks up locales like en-US and
            // en-AU.
            if (timbreBean.getLocale().contains(typeCode)) {
                timbreList.add(timbreBean);
            }
        }
        return timbreList;
    }

    /**
     * Restores the stored source-language list from JSON. When nothing is stored, it builds a
     * one-entry list with code "auto" and saves it. The first entry becomes leftCode and the label
     * text.
     */
    private void getSaveLanguageLeft() {

        String leftStr = (String) SharedPreferenceUtil.get(BananaiApplication.APP, "sp_save_left", "");
        if (TextUtils.isEmpty(leftStr)) {
            LanguageBean languageBean = new LanguageBean();
            languageBean.setName("自动检测语言");
            languageBean.setCode("auto");
            leftList.add(languageBean);
            SharedPreferenceUtil.put(BananaiApplication.APP, "sp_save_left", gson.toJson(leftList));
        } else {
            Type type = new TypeToken<ArrayList<LanguageBean>>() {
            }.getType();
            leftList = gson.fromJson(leftStr, type);
        }
        LanguageBean languageBean = leftList.get(0);
        leftCode = languageBean.getCode();

        changeLeftTv.setText(languageBean.getName());

    }

    /**
     * Restores the stored target-language entry. When nothing is stored, it saves a default of
     * code en with the female voice en-AU-NatashaNeural. The five fields are set from the chosen
     * entry.
     */
    private void getSaveLanguageRight() {

        SaveRightLanguageBean languageBean;
        // This local String hides the rightList field inside this method.
        String rightList = (String) SharedPreferenceUtil.get(BananaiApplication.APP, "sp_save_right", "");
        if (TextUtils.isEmpty(rightList)) {
            languageBean = new SaveRightLanguageBean();
            languageBean.setName("英语");
            languageBean.setCode("en");
            languageBean.setDisplayName("Natasha");
            languageBean.setGender("Female");
            languageBean.setShortName("en-AU-NatashaNeural");
            List<SaveRightLanguageBean> rightLanguageBeanList = new ArrayList<>();
            rightLanguageBeanList.add(languageBean);
            SharedPreferenceUtil.put(BananaiApplication.APP, "sp_save_right", gson.toJson(rightLanguageBeanList));
        } else {
            Type type = new TypeToken<ArrayList<SaveRightLanguageBean>>() {
            }.getType();
            List<SaveRightLanguageBean> rightLanguageBeanList = gson.fromJson(rightList, type);
            languageBean = rightLanguageBeanList.get(0);
        }
        this.rightLanguage = languageBean.getName();
        this.rightName = languageBean.getDisplayName();
        this.rightCode = languageBean.getCode();
        this.gender = languageBean.getGender();
        this.timbreCode = languageBean.getShortName();


        // Shows the name only. onInitData then replaces it through setChangeRightTv.
        changeRightTv.setText(languageBean.getName());
    }


    /**
     * Reports one use with its duration and stores the returned remaining duration in
     * durationTime. A returned 0 blocks the next translation. The operation name goes in
     * "operation", while "type" is always "1".
     */
    private void submitTimes(String type, long duration) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "1");
        params.put("duration", String.valueOf(duration));
        params.put("operation", type);
        ApiManager.getDefault()
                .submitTimes(Constant.BASE_URL + "user/mobile/api/submit_times", DataUtil.getPOSTbody(params, "user/mobile/api/submit_times"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<SubmitTimesBean>() {
                    @Override
                    protected void onSuccess(SubmitTimesBean submitTimesBean) throws Exception {

                        durationTime = submitTimesBean.getDuration();

                    }

                    @Override
                    protected void onFailure(Throwable throwable) throws Exception {
                        throwable.printStackTrace();

                    }
                });
    }

    /**
     * Sets durationTime to 1 only when neither alert nor durationAlert is "1". Example: "0" and
     * "0" unblock translation, while a "1" in either leaves durationTime as it was, 0 at start.
     */
    private void getUserIsPay() {

        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "1");
        ApiManager.getDefault()
                .getUserIsPay(Constant.BASE_URL + "user/mobile/api/get_user_is_pay", DataUtil.getPOSTbody(params, "user/mobile/api/get_user_is_pay"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<UserIsPayBean>() {
                    @Override
                    protected void onSuccess(UserIsPayBean userIsPayBean) throws Exception {
                        if (!"1".equals(userIsPayBean.getAlert())) {
                            if (!"1".equals(userIsPayBean.getDurationAlert())) {
                                durationTime = 1L;
                            }
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }


    /**
     * Rounds milliseconds up to whole seconds. Examples: 3000 gives 3, 3001 gives 4, and 0 gives
     * 0.
     */
    private int getVoiceTime(String path) {
        // A player of its own, released below: the playback player may be playing a history item.
        // An IOException is rethrown unchecked.
        MediaPlayer player = new MediaPlayer();
        try {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(path);
            player.prepare();

            // 时长按秒向上取整
            int timeInMilliseconds = player.getDuration();
            int remainder = timeInMilliseconds % 1000;
            int duration = timeInMilliseconds / 1000;
            if (remainder > 0) {
                duration = duration + 1;
            }
            return duration;
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            player.release();
        }
    }

    // 移除本地音频文件缺失或为空的记录，并从数据库删除
    private List<TranslateModel> removeRecordsWithoutFiles(List<TranslateModel> list) {


        for (Iterator<TranslateModel> iterator = list.iterator(); iterator.hasNext(); ) {
            TranslateModel translateModel = iterator.next();

            File file = new File(translateModel.getTranslatePath());
            if (!file.exists() || file.length() == 0) {
                iterator.remove();
                new Thread(){
                    @Override
                    public void run() {
                        super.run();
                        TranslateDao translateDao = TranslateDB.getInstance(context).translateDao();
                        translateDao.delete(translateModel);
                    }
                }.start();
                // Skips the recording check once the entry is already gone, so it cannot be
                // removed twice.
                continue;
            }

            if(!TextUtils.isEmpty(translateModel.getRecodePath())){

                File recodeFile = new File(translateModel.getRecodePath());

                if (!recodeFile.exists() || recodeFile.length() == 0) {
                    iterator.remove();
                    new Thread(){
                        @Override
                        public void run() {
                            super.run();
                            TranslateDao translateDao = TranslateDB.getInstance(context).translateDao();
                            translateDao.delete(translateModel);
                        }
                    }.start();
                    continue;
                }

            }

        }
        return list;
    }

    /**
     * Static, holding the activity only weakly, so queued messages do not keep a finished activity
     * alive. It runs on the looper of the thread that created it.
     */
    static class MyHandler extends Handler {
        WeakReference<VoiceTranslationActivity> activityRef;

        private MyHandler(VoiceTranslationActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {


            // The activity has been collected, so the message is dropped.
            if (activityRef.get() == null) {
                return;
            }

            switch (msg.what) {
                case 0:
                    activityRef.get().emptyTv.setVisibility(View.GONE);
                    activityRef.get().recyclerView.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    activityRef.get().emptyTv.setVisibility(View.VISIBLE);
                    activityRef.get().recyclerView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

        }
    }

}
