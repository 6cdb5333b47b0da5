/*
 * Covers the translate tab and the voice translation screen against the Backend, which records the
 * translate, speech synthesis (cognitiveservices/v1), transcription and time-charging calls it
 * answers. Each test opens its screen through openTranslateTab or openTranslationScreen, which set
 * screen and tab for the helpers to read. The history is read straight from the Room database
 * through rows, with the work run off the main thread. Charges are checked at two ends: the
 * duration posted to submit_times and the user's gold at the backend, both derived from audio
 * sizes that setUp's media-info provider turns into durations. The failure tests take a service
 * down through backend.down and check that nothing is kept or charged.
 */
package com.gartavik.banana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavik.banana.activity.NewMainActivity;
import com.gartavik.banana.activity.VoiceTranslationActivity;
import com.gartavik.banana.dialog.SpeechRecognitionDialog;
import com.gartavik.banana.dialog.VIPDialog;
import com.gartavik.banana.fragment.TranslateFragment;
import com.gartavik.banana.model.TimbreBean;
import com.gartavik.banana.room.TranslateDB;
import com.gartavik.banana.room.TranslateModel;
import com.gartavik.banana.standin.Backend;
import com.gartavik.banana.utils.SharedPreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** The translate tab: typed and spoken text translated and spoken, languages and voice, history replay and delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class TranslateTest {

    private Backend backend;
    private Application app;
    /**
     * Kept so that a test can pause, stop and destroy the main screen while the screen's
     * background work is still running.
     */
    private ActivityController<NewMainActivity> controller;
    private Activity screen;
    private View tab;

    @Before
    public void setUp() {
        backend = AppDriver.standIns();
        backend.reset();
        app = RuntimeEnvironment.getApplication();
        // the device's decoder: the TTS asks for 32 kbit/s mp3, the recorder writes 16 kHz 16-bit stereo wav
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            for (String dir : new String[]{"sound", "history-wav"}) {
                for (File file : app.getExternalFilesDir(dir).listFiles()) {
                    // Only files in the two directories are matched, through the same DataSource
                    // form the player was given. Any other source gets null.
                    if (DataSource.toDataSource(file.getPath()).equals(source)) {
                        return new ShadowMediaPlayer.MediaInfo((int) (file.getName().endsWith(".mp3")
                                ? file.length() / 4 : (file.length() - 44) / 64), 0);
                    }
                }
            }
            return null;
        });
    }

    @Test
    public void typedTextIsTranslatedSpokenChargedAndListedNewestFirst() throws IOException {
        Backend.User user = backend.newUser();
        backend.giveTime(user, 60);
        openTranslateTab(user);
        assertTrue(tab.findViewById(R.id.emptyTv).isShown());

        ((TextView) tab.findViewById(R.id.inputEdit)).setText(" ");
        assertFalse("blank text is not sent", tab.findViewById(R.id.sendIm).isShown());
        send("你好，世界");

        assertEquals(1, rows().size());
        // English is the default target, and the speech request's SSML names the English voice
        // with the translated text.
        Backend.Call translate = backend.requests("translate").get(0);
        assertEquals("en", translate.query.get("to"));
        assertTrue(ssml().contains("name='en-AU-NatashaNeural'>hello，world</voice>"));
        File mp3 = new File(rows().get(0).getTranslatePath());
        assertTrue(mp3.getParentFile().getName().equals("sound") && mp3.length() > 1000);
        // The charge is the spoken length rounded up to whole seconds. For example, a 5000-byte
        // mp3 is 1250 ms, and (1250 + 999) / 1000 gives 2, so gold goes from 60 to 58 and
        // submit_times receives duration 2.
        long charged = (mp3.length() / 4 + 999) / 1000;
        assertTrue(AppDriver.runUntil(() -> user.gold == 60 - charged, 10000));
        assertEquals(String.valueOf(charged), backend.requests("user/mobile/api/submit_times").get(0).form.get("duration"));
        AppDriver.screenshot(screen, "translate_typed");

        // Advancing the main looper two minutes gives the second text a later record time, which
        // the ordering check below relies on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        send("谢谢");

        List<TranslateModel> rows = rows();
        assertEquals(2, rows.size());
        assertEquals("thank you", rows.get(0).getTranslateText());
        assertEquals("你好，世界", rows.get(1).getRecodeText());
        assertTrue("each typed text keeps its own time", rows.get(0).getRecodeTime() > rows.get(1).getRecodeTime());
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        assertEquals("thank you", ((TextView) list.getChildAt(0).findViewById(R.id.translateTv)).getText().toString());
        assertFalse("typed text has no recording", list.getChildAt(0).findViewById(R.id.startIm).isShown());
    }

    @Test
    public void spokenTextIsTranscribedTranslatedAndKeptForReplay() throws Exception {
        Backend.User user = backend.newUser();
        backend.giveTime(user, 60);
        openTranslateTab(user);
        // AppDriver.speech makes audio of the words. microphoneInRealTime feeds it to the recorder
        // in real time and counts the bytes read.
        byte[] speech = AppDriver.speech("-v en-us -s 130", "hello world");
        AtomicInteger heard = AppDriver.microphoneInRealTime(speech);

        // The first tap without the permission only requests it and opens no recording dialog.
        tab.findViewById(R.id.voiceIm).performClick();
        assertEquals(Manifest.permission.RECORD_AUDIO,
                shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        assertNull("no recording without the permission", AppDriver.dialog());
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        tab.findViewById(R.id.voiceIm).performClick();
        SpeechRecognitionDialog recording = (SpeechRecognitionDialog) AppDriver.dialog();
        // Finish is tapped only after the whole utterance has been read, so the recording holds
        // all of it.
        assertTrue(AppDriver.runUntil(() -> heard.get() >= speech.length, 20000));
        recording.findViewById(R.id.finishTv).performClick();

        assertTrue(AppDriver.runUntil(() -> rows().size() == 1, 30000));
        TranslateModel row = rows().get(0);
        Backend.Call transcribe = backend.requests("speech/transcribe").get(0);
        assertEquals("auto", transcribe.query.get("language"));
        assertFalse(row.getRecodeText().isEmpty());
        // The saved wav holds at least the fed bytes plus its header, hence strictly longer than
        // the speech.
        assertTrue(new File(row.getRecodePath()).length() > speech.length);
        assertTrue(new File(row.getTranslatePath()).length() > 0);
        String seconds = backend.requests("user/mobile/api/submit_times").get(0).form.get("duration");
        // The seconds charged are the recorded bytes after the 44-byte header, divided by 64000
        // and rounded up. A 100044-byte file gives (100000 + 63999) / 64000 = 2.
        assertEquals((new File(row.getRecodePath()).length() - 44 + 63999) / 64000, Long.parseLong(seconds));
        AppDriver.run(500);
        View item = ((RecyclerView) tab.findViewById(R.id.recyclerView)).getChildAt(0);
        assertEquals(row.getRecodeText(), ((TextView) item.findViewById(R.id.topTv)).getText().toString());
        assertTrue("the recording can be replayed", item.findViewById(R.id.startIm).isShown());
        AppDriver.screenshot(screen, "translate_spoken");

        // back ends a recording as finishTv does
        AtomicInteger again = AppDriver.microphoneInRealTime(speech);
        tab.findViewById(R.id.voiceIm).performClick();
        assertTrue(AppDriver.runUntil(() -> again.get() >= speech.length, 20000));
        AppDriver.dialog().onBackPressed();
        assertTrue(AppDriver.runUntil(() -> rows().size() == 2, 30000));
    }

    @Test
    public void languagesAndVoiceArePickedAuditionedAndKept() throws Exception {
        Backend.User user = backend.newUser();
        backend.giveTime(user, 60);
        openTranslateTab(user);

        tab.findViewById(R.id.changeLeftTv).performClick();
        AppDriver.run(300);
        RecyclerView languages = AppDriver.dialog().findViewById(R.id.rv_save_language);
        assertEquals(2, languages.getAdapter().getItemCount());
        // The left picker lists two saved languages. Picking the second sets English (英语) and
        // writes the list to sp_save_left with that entry first.
        languages.getChildAt(1).findViewById(R.id.cl).performClick();
        assertEquals("英语", ((TextView) tab.findViewById(R.id.changeLeftTv)).getText().toString());
        assertTrue(SharedPreferenceUtil.getString(app, "sp_save_left", "").startsWith("[{\"name\":\"英语\",\"code\":\"en\""));

        TextView right = tab.findViewById(R.id.changeRightTv);
        ExpandableListView voices = voicePicker();
        // Expanding the group puts its voices right after it in the flat list, provided no earlier
        // group is expanded. With french at 3, row 4 is voice 0 and row 5 is voice 1, so adapter
        // child 1 matches row french + 2.
        int french = group(voices, "法语");
        voices.expandGroup(french);
        AppDriver.run(300);
        View alicia = voices.getChildAt(french + 2);
        TimbreBean voice = (TimbreBean) voices.getExpandableListAdapter().getChild(french, 1);
        assertEquals("Alicia", ((TextView) alicia.findViewById(R.id.tv)).getText().toString());
        AppDriver.screenshot(screen, "translate_voices");
        // The play icon auditions the voice: a fixed "Good morning" text is translated and spoken,
        // and the result is saved as fr_ plus the voice's short name plus .mp3.
        alicia.findViewById(R.id.iv_play).performClick();

        File sample = new File(app.getExternalFilesDir("sound"), "fr_" + voice.getShortName() + ".mp3");
        assertTrue(AppDriver.runUntil(sample::exists, 20000));
        assertTrue(new String(backend.requests("translate").get(0).body, StandardCharsets.UTF_8).contains("Good morning"));
        assertTrue(ssml().contains("name='" + voice.getShortName() + "'>bonjour, avez-vous pris le petit déjeuner?</voice>"));
        // The test waits for the spinner to close before the next audition.
        assertTrue(AppDriver.runUntil(() -> !(AppDriver.dialog() instanceof ProgressDialog), 5000));
        // the speech service down: its error is not kept as that voice's sample
        backend.down.add("cognitiveservices/v1");
        voices.getChildAt(french + 1).findViewById(R.id.iv_play).performClick();
        assertTrue(AppDriver.runUntil(() -> backend.requests("cognitiveservices/v1").size() == 2
                && !(AppDriver.dialog() instanceof ProgressDialog), 20000));
        assertFalse(new File(app.getExternalFilesDir("sound"), "fr_"
                + ((TimbreBean) voices.getExpandableListAdapter().getChild(french, 0)).getShortName() + ".mp3").exists());
        backend.down.clear();
        // An item click on the child row chooses that voice, and the right label becomes language,
        // tab, "by", tab, voice.
        voices.performItemClick(alicia, french + 2, voices.getItemIdAtPosition(french + 2));

        assertEquals("法语\tby\tAlicia", right.getText().toString());
        send("谢谢");
        assertEquals("fr", backend.requests("translate").get(1).query.get("to"));
        assertTrue(ssml().contains("name='" + voice.getShortName() + "'>merci</voice>"));

        // Reopening builds a new activity, and the label is restored from the saved choice.
        openTranslateTab(user);
        assertEquals("the choice outlives the screen", "法语\tby\tAlicia",
                ((TextView) tab.findViewById(R.id.changeRightTv)).getText().toString());
    }

    @Test
    public void historyLoadsNewestFirstReplaysAndDeletes() throws Exception {
        // The sizes fix the durations through setUp's provider: the wav is 1000 ms, a.mp3 2000 ms
        // and b.mp3 1000 ms. gone.mp3 is never written.
        File wav = file("history-wav", "1.wav", 64044);
        File first = file("sound", "a.mp3", 8000);
        File gone = new File(app.getExternalFilesDir("sound"), "gone.mp3");
        File second = file("sound", "b.mp3", 4000);
        // Rows are inserted oldest first. The row whose speech file does not exist is dropped from
        // the list at once, and the wait on rows() shows that it is also removed from the
        // database.
        insert(wav, first, "hello", "[hello]");
        insert(null, gone, "再见", "goodbye");
        insert(null, second, "谢谢", "thank you");
        openTranslateTab(backend.newUser());

        RecyclerView list = tab.findViewById(R.id.recyclerView);
        assertEquals("a row whose audio is gone is dropped", 2, list.getAdapter().getItemCount());
        assertTrue(AppDriver.runUntil(() -> rows().size() == 2, 5000));
        assertEquals("thank you", ((TextView) list.getChildAt(0).findViewById(R.id.translateTv)).getText().toString());
        View older = list.getChildAt(1);
        SeekBar bar = older.findViewById(R.id.seekbar);
        // startIm plays the row's recording. The seek bar runs on a scale of 0 to 1000, so the
        // first wait sees it mid-play and the second at the end.
        older.findViewById(R.id.startIm).performClick();
        assertTrue(AppDriver.runUntil(() -> bar.getProgress() > 0 && bar.getProgress() < 1000, 5000));
        assertTrue(AppDriver.runUntil(() -> bar.getProgress() == 1000 && bar.getMax() == 1000, 5000));

        // The long click opens a popup whose delete entry removes the row and both its files.
        older.performLongClick();
        View delete = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.cl_delete);
        delete.performClick();

        assertTrue(AppDriver.runUntil(() -> rows().size() == 1, 5000));
        assertFalse(wav.exists() || first.exists());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("谢谢", rows().get(0).getRecodeText());
    }

    @Test
    public void withoutTimeTheGateOffersVipUntilTheTestGivesSomeAndItIsUsedUp() {
        Backend.User user = backend.newUser();
        openTranslateTab(user);
        ((TextView) tab.findViewById(R.id.inputEdit)).setText("早上好");
        tab.findViewById(R.id.sendIm).performClick();
        AppDriver.run(300);
        // With no time the send is gated. The VIP dialog shows as a child fragment of
        // TranslateFragment, which dialogFragment looks for.
        assertTrue(dialogFragment() instanceof VIPDialog);

        // One second is enough for a single send, since the charge rounds up to at least 1 second
        // and leaves gold at 0.
        backend.giveTime(user, 1);
        openTranslateTab(user);
        send("早上好");
        assertTrue(AppDriver.runUntil(() -> user.gold == 0, 10000));
        ((TextView) tab.findViewById(R.id.inputEdit)).setText("再见");
        tab.findViewById(R.id.sendIm).performClick();
        AppDriver.run(300);
        assertTrue(dialogFragment() instanceof VIPDialog);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        tab.findViewById(R.id.voiceIm).performClick();
        assertFalse("no recording either", AppDriver.dialog() instanceof SpeechRecognitionDialog);
        // A single translate request proves that neither gated attempt reached the translator.
        assertEquals(1, backend.requests("translate").size());
    }

    @Test
    public void aLanguageTheTranslatorRefusesShowsTheFailureAndChargesNothing() {
        Backend.User user = backend.newUser();
        backend.giveTime(user, 60);
        // A saved target language with code tlh, which the backend's translator refuses.
        SharedPreferenceUtil.put(app, "sp_save_right",
                "[{\"name\":\"克林贡语\",\"code\":\"tlh\",\"displayName\":\"Worf\",\"gender\":\"Male\",\"shortName\":\"tlh-Worf\"}]");
        openTranslateTab(user);

        ((TextView) tab.findViewById(R.id.inputEdit)).setText("你好");
        tab.findViewById(R.id.sendIm).performClick();

        assertTrue(AppDriver.runUntil(() -> ShadowToast.showedToast(app.getString(R.string.translate_fail_tip)), 10000));
        assertEquals("tlh", backend.requests("translate").get(0).query.get("to"));
        assertFalse("the spinner is gone", AppDriver.dialog() instanceof ProgressDialog);
        assertTrue(backend.requests("cognitiveservices/v1").isEmpty());
        assertTrue(backend.requests("user/mobile/api/submit_times").isEmpty());
        assertEquals(60, user.gold);
        assertTrue(rows().isEmpty());
    }

    @Test
    public void aSpeechServiceThatIsDownShowsTheFailureAndKeepsNothing() {
        Backend.User user = backend.newUser();
        backend.giveTime(user, 60);
        openTranslateTab(user);
        sendWhileSpeechIsDown(user, "你好");
    }

    @Test
    public void leavingWhileATextIsTranslatedAndSpokenCrashesNothingAndKeepsIt() {
        Backend.User user = backend.newUser();
        backend.giveTime(user, 60);
        openTranslateTab(user);
        // Exceptions thrown on any thread after the screen is destroyed are collected instead of
        // reaching the runner. The handler is restored in finally, and the list is compared as
        // "[]" so that a failure prints the crashes.
        List<Throwable> crashes = new java.util.concurrent.CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            ((TextView) tab.findViewById(R.id.inputEdit)).setText("谢谢");
            tab.findViewById(R.id.sendIm).performClick();
            // The activity is torn down right after the send, while the translation and speech are
            // still pending, yet the row is still saved.
            controller.pause().stop().destroy();
            assertTrue(AppDriver.runUntil(() -> rows().size() == 1, 20000));
            AppDriver.run(1000);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertEquals("[]", crashes.toString());
    }

    @Test
    public void aVoiceTapBeforeTheLanguagesCameFetchesThemInsteadOfAnEmptyPicker() {
        // The language list is down while the tab opens and back up before the voice tap, so the
        // picker must fetch it again to have groups.
        backend.down.add("user/lange/api/lange_list");
        openTranslateTab(backend.newUser());
        backend.down.clear();

        assertTrue(voicePicker().getExpandableListAdapter().getGroupCount() > 0);
    }

    @Test
    public void theVoiceTranslationScreenOpensByIntentAndTranslatesWhileAHistoryItemPlaysOn() throws IOException {
        Backend.User user = backend.newUser();
        backend.giveTime(user, 60);
        // A 400000-byte mp3 lasts 100 s, so it is still playing while the new text is translated.
        insert(null, file("sound", "long.mp3", 400000), "谢谢", "thank you");
        openTranslationScreen(user);
        ((RecyclerView) tab.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.transStartIm).performClick();

        // its send button shows while the soft keyboard is up, which Robolectric does not draw
        send("朋友");

        assertEquals("friend", rows().get(0).getTranslateText());
        assertTrue(AppDriver.runUntil(() -> user.gold < 60, 10000));
        // The screen's player is read through its private field mediaPlayer.
        assertTrue("the history item plays on", ((MediaPlayer) ReflectionHelpers.getField(screen, "mediaPlayer")).isPlaying());
    }

    @Test
    public void aSpeechServiceThatIsDownOnTheVoiceTranslationScreenShowsTheFailureAndKeepsNothing() {
        Backend.User user = backend.newUser();
        backend.giveTime(user, 60);
        openTranslationScreen(user);
        sendWhileSpeechIsDown(user, "朋友");
    }

    // ---------------------------------------------------------------------------------------------

    /** The user signed in earlier; the app starts and its main screen shows the translate tab. */
    private void openTranslateTab(Backend.User user) {
        // After the signed-in launch, a separate NewMainActivity is built so that the test holds
        // its controller. The count is taken after the launch, so only this activity's two
        // language-list requests satisfy the wait.
        AppDriver.launchSignedIn(backend, user);
        int asked = backend.requests("user/lange/api/lange_list").size();
        controller = Robolectric.buildActivity(NewMainActivity.class, new Intent(app, NewMainActivity.class)).setup();
        screen = controller.get();
        screen.findViewById(R.id.rb_translate).performClick();
        assertTrue(AppDriver.runUntil(() -> backend.requests("user/lange/api/lange_list").size() == asked + 2, 10000));
        AppDriver.run(1000);
        for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TranslateFragment) {
                // tab is the root view of the TranslateFragment, where all the tab's views are
                // looked up.
                tab = fragment.getView();
            }
        }
    }

    /** Taps the right-language label until its picker shows; the picker's language and voice list. */
    private ExpandableListView voicePicker() {
        TextView right = tab.findViewById(R.id.changeRightTv);
        // A tap made before the languages arrive shows nothing, so every poll taps again until a
        // dialog is up.
        assertTrue(AppDriver.runUntil(() -> {
            right.performClick();
            return AppDriver.dialog() != null;
        }, 10000));
        AppDriver.run(300);
        return AppDriver.dialog().findViewById(R.id.el_language);
    }

    /** Sends the text with the speech service down: the failure shows, the spinner goes, nothing is kept or charged. */
    private void sendWhileSpeechIsDown(Backend.User user, String text) {
        backend.down.add("cognitiveservices/v1");
        ((TextView) tab.findViewById(R.id.inputEdit)).setText(text);
        tab.findViewById(R.id.sendIm).performClick();
        assertTrue(AppDriver.runUntil(() -> ShadowToast.showedToast(app.getString(R.string.translate_fail_tip)), 10000));
        // The progress dialog must be gone after the failure, not left over the screen.
        assertFalse("the spinner is gone", AppDriver.dialog() instanceof ProgressDialog);
        AppDriver.run(1000);
        assertTrue("the error is not kept as speech", rows().isEmpty());
        assertTrue(backend.requests("user/mobile/api/submit_times").isEmpty());
        assertEquals(60, user.gold);
    }

    /** The user signed in earlier; the voice translation screen opens by its intent. */
    private void openTranslationScreen(Backend.User user) {
        AppDriver.launchSignedIn(backend, user);
        screen = AppDriver.start(new Intent(app, VoiceTranslationActivity.class));
        // The screen's decor view stands in for tab, so the same input and send ids are found
        // there.
        tab = screen.getWindow().getDecorView();
        AppDriver.run(1000);
    }

    /** Types the text, sends it and waits until its translation is listed. */
    private void send(String text) {
        int before = rows().size();
        ((TextView) tab.findViewById(R.id.inputEdit)).setText(text);
        tab.findViewById(R.id.sendIm).performClick();
        // Waits for exactly one new row. The further 500 ms lets the charge that follows the row
        // go out.
        assertTrue(AppDriver.runUntil(() -> rows().size() == before + 1, 20000));
        AppDriver.run(500);
    }

    /** The history as Room keeps it, newest first. */
    private List<TranslateModel> rows() {
        return offMain(() -> TranslateDB.getInstance(app).translateDao().queryAll());
    }

    /** Room's work, off the main thread as Room wants it. */
    private static <T> T offMain(java.util.concurrent.Callable<T> work) {
        try {
            // Each call submits to a new single-thread executor and blocks on get. A failure
            // inside the work arrives as ExecutionException and is rethrown as
            // IllegalStateException.
            return java.util.concurrent.Executors.newSingleThreadExecutor().submit(work).get();
        } catch (InterruptedException | java.util.concurrent.ExecutionException e) {
            throw new IllegalStateException(e);
        }
    }

    private void insert(File recording, File speech, String text, String translation) {
        TranslateModel model = new TranslateModel();
        model.setRecodeTime(System.currentTimeMillis());
        // A stored entry with record time now and status 1. A null recording becomes an empty
        // path, as with typed text.
        model.setTranslateStatus(1);
        model.setRecodePath(recording == null ? "" : recording.getPath());
        model.setRecodeText(text);
        model.setTranslatePath(speech.getPath());
        model.setTranslateText(translation);
        offMain(() -> {
            TranslateDB.getInstance(app).translateDao().insert(model);
            return null;
        });
    }

    private File file(String dir, String name, int size) throws IOException {
        File file = new File(app.getExternalFilesDir(dir), name);
        // A zero-filled file, since its size alone sets its duration through setUp's provider.
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    private String ssml() {
        List<Backend.Call> calls = backend.requests("cognitiveservices/v1");
        // The body of the most recent speech request, that is, the SSML last sent. It throws if
        // none was sent.
        return new String(calls.get(calls.size() - 1).body, StandardCharsets.UTF_8);
    }

    private static int group(ExpandableListView list, String name) {
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            if (name.equals(((com.gartavik.banana.model.LanguageBean) list.getExpandableListAdapter().getGroup(i)).getName())) {
                return i;
            }
        }
        // A missing language fails the test with its name.
        throw new AssertionError(name);
    }

    private Fragment dialogFragment() {
        List<Fragment> fragments = ((FragmentActivity) screen).getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof TranslateFragment) {
                List<Fragment> children = fragment.getChildFragmentManager().getFragments();
                // The last child fragment is the most recently shown dialog. The result is null
                // when there is none or when no TranslateFragment is attached.
                return children.isEmpty() ? null : children.get(children.size() - 1);
            }
        }
        return null;
    }
}
