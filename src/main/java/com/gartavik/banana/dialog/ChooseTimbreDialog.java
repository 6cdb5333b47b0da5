/*
 * Lets the user pick a voice either from languages grouped in an expandable list or from a short
 * list of recently chosen voices, and plays a sample of a voice on request. Either kind of pick
 * reports name, display name, language code, short name and gender to the listener, dismisses the
 * dialog, and moves the pick to the front of the recent list, which is stored as JSON in shared
 * preferences under "sp_save_right". The recent list is read in the constructor, so it is ready
 * when bindView fills its adapter. An audition plays a cached mp3 from the app's external "sound"
 * folder if one exists; otherwise it chains a translation request and a speech-synthesis request
 * on OkHttp threads, writes the returned mp3 to that file and plays it.
 */
package com.gartavik.banana.dialog;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartavik.banana.BananaiApplication;
import com.gartavik.banana.R;
import com.gartavik.banana.adapter.ChooseTimbreAdapter;
import com.gartavik.banana.adapter.SaveSelectLanguageAdapter;
import com.gartavik.banana.callback.AuditionClickListener;
import com.gartavik.banana.callback.ChooseLanguageDialogClickListener;
import com.gartavik.banana.databinding.DialogChooseTimbreBinding;
import com.gartavik.banana.model.LanguageBean;
import com.gartavik.banana.model.SaveRightLanguageBean;
import com.gartavik.banana.model.TimbreBean;
import com.gartavik.banana.model.TransTextFinalModel;
import com.gartavik.banana.model.TransTextModel;
import com.gartavik.banana.utils.NetworkUtil;
import com.gartavik.banana.utils.SharedPreferenceUtil;
import com.gartavik.banana.utils.ToastUtil;
import com.peldelor.blind.library.recycler.LinearLayoutManager;
import com.peldelor.blind.library.recycler.OnItemClickListener;
import com.peldelor.blind.library.vbding.BaseDialog;
import com.peldelor.blind.library.vbding.BaseIView;
import com.peldelor.blind.library.vbding.BasePresenter;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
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

public class ChooseTimbreDialog extends BaseDialog<DialogChooseTimbreBinding, BaseIView, BasePresenter<BaseIView>> implements BaseIView {
    /**
     * Language groups shown in the expandable list; each holds its own timbre list, and its open
     * flag is updated here as groups expand and collapse.
     */
    private List<LanguageBean> list;
    /**
     * Recently chosen voices, newest first; addSaveList keeps it at five entries or fewer and
     * writes it back to preferences after every change.
     */
    private List<SaveRightLanguageBean> saveList;
    private ChooseLanguageDialogClickListener listener;
    /**
     * Created on the first audition and reused for later ones.
     */
    private MediaPlayer mediaPlayer;
    private Gson gson = new Gson();
    private SaveSelectLanguageAdapter saveSelectLanguageAdapter;
    private ChooseTimbreAdapter adapter;

    public ChooseTimbreDialog(ChooseLanguageDialogClickListener listener, List<LanguageBean> list) {
        this.list = list;
        this.listener = listener;
        // Loading here, before bindView runs, means setSaveAdapter already has the stored list to
        // show.
        getSaveTimbreList();
        setGravity(Gravity.CENTER);
    }

    @Override
    protected BasePresenter<BaseIView> createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected BaseIView getIView() {
        return this;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindView() {
        setSaveAdapter();
        setLanguageAdapter();
    }


    /**
     * Index of the group expanded most recently; it starts at 0, so the first expansion checks
     * whether group 0 is open.
     */
    private int openGroup;

    private void setSaveAdapter() {
        saveSelectLanguageAdapter = new SaveSelectLanguageAdapter();
        viewBinding.rvSaveLanguage.setLayoutManager(new LinearLayoutManager(getContext()));
        viewBinding.rvSaveLanguage.setAdapter(saveSelectLanguageAdapter);
        // The adapter gets the same entries in the same order as saveList, which lets the click
        // handler below index saveList by adapter position.
        saveSelectLanguageAdapter.addAll(saveList);
        saveSelectLanguageAdapter.notifyDataSetChanged();
        saveSelectLanguageAdapter.setOnItemClickListener(viewBinding.rvSaveLanguage, new OnItemClickListener() {
            @Override
            public void onItemClick(int type, View v, int position) {
                SaveRightLanguageBean bean = saveList.get(position);
                listener.OnItemClick(bean.getName(), bean.getDisplayName(), bean.getCode(), bean.getShortName(),bean.getGender());
                // The pick is saved after dismiss, so this dialog's list is not redrawn; the new
                // order appears the next time the dialog is built and reads preferences again.
                dismiss();
                addSaveList(bean);
            }
        });
    }

    private void setLanguageAdapter() {
        adapter = new ChooseTimbreAdapter(getContext(), list);
        viewBinding.elLanguage.setAdapter(adapter);
        viewBinding.elLanguage.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // groupPosition and childPosition index list and the group's timbre list, the same
                // data ChooseTimbreAdapter was built from.
                LanguageBean languageInfo = list.get(groupPosition);
                TimbreBean timbreBean = languageInfo.getTimbreBeanList().get(childPosition);
                listener.OnItemClick(languageInfo.getName(), timbreBean.getDisplayName(), languageInfo.getCode(), timbreBean.getShortName(),timbreBean.getGender());
                dismiss();
                addSaveList(getSaveRightLanguageBean(languageInfo, childPosition));
                // The open flag is cleared and the group collapsed so the list is closed if it is
                // shown again; returning true marks the click as handled.
                list.get(groupPosition).setOpen(false);
                viewBinding.elLanguage.collapseGroup(groupPosition);
                return true;
            }
        });
        viewBinding.elLanguage.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                // Keeps the open flag in step when the user collapses a group directly.
                list.get(groupPosition).setOpen(false);
            }
        });
        viewBinding.elLanguage.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Keep only one group expanded at a time
                if (groupPosition != openGroup && viewBinding.elLanguage.isGroupExpanded(openGroup)) {
                    viewBinding.elLanguage.collapseGroup(openGroup);
                }
                // For example, expanding group 3 while group 1 is open collapses 1 and records 3
                // as the open group.
                openGroup = groupPosition;
                list.get(groupPosition).setOpen(true);
                // Expanding any group hides the iv view in the first row of the recent list if it
                // is visible.
                View view = viewBinding.rvSaveLanguage.getChildAt(0).findViewById(R.id.iv);
                if (view.getVisibility() == View.VISIBLE) {
                    viewBinding.rvSaveLanguage.getChildAt(0).findViewById(R.id.iv).setVisibility(View.GONE);
                }
            }

        });

        adapter.setAuditionClickListener(new AuditionClickListener() {
            @Override
            public void audition(LanguageBean languageBean, TimbreBean timbreBean) {
                // The cache file name joins language code and short name, so code "de" with short
                // name "voiceA" is stored as de_voiceA.mp3 in the "sound" folder.
                String cacheName = languageBean.getCode() + "_" + timbreBean.getShortName();
                File mp3File = new File(getContext().getExternalFilesDir("sound"), cacheName + ".mp3");
                // A cached file is played without any network call; only a missing file starts the
                // two-request chain.
                if (mp3File.exists()) {
                    startFileMp3(mp3File);
                } else {
                    listener.showLoading();
                    translatorText(languageBean.getCode(),timbreBean.getGender(), timbreBean.getShortName(),mp3File);
                }
            }
        });

    }

    @Override
    public int getHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.qb_px_500);
    }

    @Override
    public int getWidth() {
        return getResources().getDimensionPixelOffset(R.dimen.qb_px_310);
    }

    /**
     * Reads the saved JSON, using "" as the default, and parses it with Gson into an ArrayList of
     * SaveRightLanguageBean.
     */
    private void getSaveTimbreList() {
        String saveTimbre = (String) SharedPreferenceUtil.get(BananaiApplication.APP, "sp_save_right", "");
        Type listType = new TypeToken<ArrayList<SaveRightLanguageBean>>() {
        }.getType();
        saveList = gson.fromJson(saveTimbre, listType);
    }

    // Moves the chosen voice to the front of the recent list, keeping at most five entries
    private void addSaveList(SaveRightLanguageBean languageBean) {
        // An entry counts as the same voice when both code and display name match; only the first
        // such entry is removed.
        for (int i = 0; i < saveList.size(); i++) {
            if (saveList.get(i).getCode().equals(languageBean.getCode()) && saveList.get(i).getDisplayName().equals(languageBean.getDisplayName())) {
                saveList.remove(i);
                break;
            }
        }
        // With five entries and no match, the last one is dropped and the new one added, leaving
        // five; with a match the removal already leaves four, so nothing more is dropped.
        if (saveList.size() > 4) {
            saveList.remove(saveList.size() - 1);
        }
        saveList.add(0, languageBean);
        // The whole list is serialized again, so preferences always mirror the in-memory order.
        SharedPreferenceUtil.put(BananaiApplication.APP, "sp_save_right", gson.toJson(saveList));
    }

    /**
     * First step of an audition. It translates a fixed sample sentence into languageCode, then
     * hands the text to speech synthesis. The callbacks run on OkHttp's worker thread, not the
     * main thread.
     */
    private void translatorText(String languageCode, String gender, String timbreCode,File outsideFile) {
        OkHttpClient client = new OkHttpClient();
        // The body is a JSON array with one Text object; the target language is passed only
        // through the "to" query parameter.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), "[{\"Text\": \"Good morning, have you had breakfast?\"}]");
        Request request = new Request.Builder()
                .url("https://api.cognitive.microsofttranslator.com/translate?api-version=3.0&to=" + languageCode)
                .post(body)
                .addHeader("Ocp-Apim-Subscription-Key", "YOUR_TRANSLATOR_KEY")
                .addHeader("Ocp-Apim-Subscription-Region", "global")
                .addHeader("Content-type", "application/json")
                .build();
        // enqueue returns at once, so the dialog stays responsive while the request runs.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                e.printStackTrace();
                listener.closeLoading();

                ToastUtil.showToast(getString(R.string.translate_fail_tip));
            }

            @Override
            public void onResponse(@NonNull Call call,@NonNull Response response) throws IOException {
                // Only status 200 counts as success; the body is read fully as a string before
                // parsing.
                if (response.code() == 200) {
                    String json = response.body().string();
                    Type listType = new TypeToken<ArrayList<TransTextModel>>() {
                    }.getType();
                    List<TransTextModel> transTextModels = new Gson().fromJson(json, listType);
                    if (transTextModels != null && transTextModels.size() > 0) {
                        // Uses the first translation of the first result as the text to speak.
                        String transText = transTextModels.get(0).getTranslations().get(0).getText();
                        // The same target file is passed on so that the synthesized audio lands at
                        // the cache path checked in audition.
                        convertTextToSpeech(transText, languageCode,gender, timbreCode,outsideFile);
                    }
                } else {
                    // On a non-200 status the response is closed without reading its body.
                    response.close();
                    ToastUtil.showToast(getString(R.string.translate_fail_tip));
                    listener.closeLoading();
                }

            }
        });
    }

    private void convertTextToSpeech(String text, String languageCode, String gender,String timbreCode,File outsideFile) {
        // With language "de", gender "Female", voice "voiceA" and text "Guten Morgen", this builds
        // <speak version='1.0' xml:lang='de'><voice xml:lang='de' xml:gender='Female'
        // name='voiceA'>Guten Morgen</voice></speak>.
        String ssml = String.format("<speak version='1.0' xml:lang='%s'>", languageCode);
        ssml = ssml.concat(String.format("<voice xml:lang='%s' xml:gender='%s' name='%s'>", languageCode,gender, timbreCode));
        ssml = ssml.concat(text);
        ssml = ssml.concat("</voice>");
        ssml = ssml.concat("</speak>");
        ssml = String.format(ssml);
        OkHttpClient client = new OkHttpClient();
        RequestBody body = RequestBody.create(MediaType.parse("application/ssml+xml"), ssml);
        // The SSML is posted as is, and the output-format header asks for 16 kHz, 32 kbit/s mono
        // mp3, which is what gets written to the .mp3 file.
        Request request = new Request.Builder()
                .url("https://eastasia.tts.speech.microsoft.com/cognitiveservices/v1")
                .post(body)
                .addHeader("Ocp-Apim-Subscription-Key", "YOUR_SPEECH_KEY")
                .addHeader("X-Microsoft-OutputFormat", "audio-16khz-32kbitrate-mono-mp3")
                .addHeader("Content-type", "application/ssml+xml")
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                listener.closeLoading();
                // When NetworkUtil returns -1 the no-network message is shown; any other result
                // gets the general failure message.
                if (NetworkUtil.getNetWorkInfo(BananaiApplication.getContext()) == -1) {
                    ToastUtil.showToast(getString(R.string.net_fail_trans_tip));
                } else {
                    ToastUtil.showToast(getString(R.string.translate_fail_tip));
                }
            }

            @Override
            public void onResponse(@NonNull Call call,@NonNull Response response) throws IOException {
                // An error status carries no mp3: nothing is cached, so the next audition fetches again.
                if (!response.isSuccessful()) {
                    response.close();
                    listener.closeLoading();
                    ToastUtil.showToast(getString(R.string.translate_fail_tip));
                    return;
                }
                // The sink streams the response body straight into the cache file; setting it to
                // null after a normal close stops the finally block from closing it a second time.
                BufferedSink sink = null;
                try {
                    sink = Okio.buffer(Okio.sink(outsideFile));
                    sink.writeAll(response.body().source());
                    sink.close();
                    sink = null;
                } catch (Exception e) {
                   // A partly written file is removed so that a later audition does not find it
                   // and play it as a cached sample.
                   if (outsideFile.exists()){
                       //noinspection ResultOfMethodCallIgnored
                       outsideFile.delete();
                   }
                    e.printStackTrace();
                }finally {
                    if (sink != null) sink.close();
                }
                // Playback starts before loading is closed, both on the OkHttp thread.
                startFileMp3(outsideFile);
                listener.closeLoading();


            }
        });
    }


    /**
     * Copies the language's code and name plus the chosen timbre's display name, gender and short
     * name into the form that is stored in the recent list.
     */
    private SaveRightLanguageBean getSaveRightLanguageBean(LanguageBean languageBean, int position) {
        TimbreBean timbreBean = languageBean.getTimbreBeanList().get(position);
        SaveRightLanguageBean saveBean = new SaveRightLanguageBean();
        saveBean.setCode(languageBean.getCode());
        saveBean.setName(languageBean.getName());
        saveBean.setDisplayName(timbreBean.getDisplayName());
        saveBean.setGender(timbreBean.getGender());
        saveBean.setShortName(timbreBean.getShortName());
        return saveBean;
    }

    private void startFileMp3(File mp3File) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        // While a sample is playing, any new request is ignored rather than queued or used to cut
        // the current one short.
        if (mediaPlayer.isPlaying()) {
            return;
        }
        try {
            // reset returns a reused player to its idle state so setDataSource is allowed again;
            // prepare runs synchronously before start, and any error is only printed.
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(mp3File.getAbsolutePath());
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
