/*
 * Drives VoiceCloneActivity through its views under Robolectric against a Backend that records
 * every request. Each outcome is judged from those recorded requests, the clip file in the
 * external "eventlab" folder, the activity's private mediaPlayer field read by reflection, and the
 * dialog that AppDriver reports. setUp resets the backend first, so request counts and indexes
 * start at zero in every test. opened() builds a signed-in user with one voice slot and waits for
 * the screen's own user-info request. makeVoice() goes through MakeVoiceActivity with a spoken
 * sample and returns the submitted uniqid, and speechCalls() picks the text-to-speech requests out
 * of the log so the tests can count the reads.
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
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartavik.banana.activity.MakeVoiceActivity;
import com.gartavik.banana.activity.NewMainActivity;
import com.gartavik.banana.activity.VoiceCloneActivity;
import com.gartavik.banana.dialog.TryListenBottomDialog;
import com.gartavik.banana.standin.Backend;
import com.gartavik.banana.utils.SharedPreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Reading typed text in the voice the user made from a recorded sample (VoiceCloneActivity, opened by intent). */
@RunWith(RobolectricTestRunner.class)
public class VoiceCloneTest {

    private Backend backend;
    private Application app;

    @Before
    public void setUp() {
        backend = AppDriver.standIns();
        // Without the reset, requests left from an earlier test would shift the counts in
        // speechCalls and the index used for the second read.
        backend.reset();
        app = RuntimeEnvironment.getApplication();
    }

    /** No voice yet: the service refuses and nothing plays; the user makes one from the screen, then hears the text in it. */
    @Test
    public void typedTextIsReadInTheVoiceMadeFromTheUsersSample() throws Exception {
        Activity screen = opened().get();
        // Every test clicks only the first row of the list.
        View row = ((RecyclerView) screen.findViewById(R.id.recyclerView)).getChildAt(0);
        row.performClick();
        // The input is still empty here, so the click only shows the tip; the later wait for
        // exactly one speech call shows that this click sent none.
        assertEquals(app.getString(R.string.voice_clone_tips), ShadowToast.getTextOfLatestToast());

        File clip = new File(screen.getExternalFilesDir("eventlab"), "clone_voice.mp3");
        ((EditText) screen.findViewById(R.id.edit_input)).setText("今天天气很好");
        AppDriver.run(1000);
        row.performClick();
        // With no voice made yet, the read is refused; the wait covers both the request and the
        // loading dialog going away.
        assertTrue(AppDriver.runUntil(() -> speechCalls().size() == 1 && AppDriver.dialog() == null, 20000));
        assertFalse("the refusal is neither kept nor played", clip.exists());

        String made = makeVoice(screen);

        // The provider is asked when the player opens the clip, so the duration follows the clip
        // written by then: a 16000-byte clip gives 2000 ms. The cast to int applies before the
        // division.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo((int) clip.length() / 8, 0));
        row.performClick();
        // The player is read by field name through reflection, so renaming mediaPlayer in the
        // activity breaks this wait.
        assertTrue(AppDriver.runUntil(() -> ReflectionHelpers.getField(screen, "mediaPlayer") != null
                && ((MediaPlayer) ReflectionHelpers.getField(screen, "mediaPlayer")).isPlaying(), 20000));
        assertNull("the loading is gone", AppDriver.dialog());
        // Index 1 is this read; index 0 is the refused one above.
        Backend.Call read = speechCalls().get(1);
        assertEquals("v1/text-to-speech/" + made, read.path);
        // This is a substring match on exact text, including the space after the colon, so it
        // depends on how the body is laid out.
        assertTrue(new String(read.body, StandardCharsets.UTF_8).contains("\"text\": \"今天天气很好\""));
        byte[] audio = Files.readAllBytes(clip.toPath());
        // An MP3 frame begins with eleven set bits: all of the first byte and the top three of the
        // second. The 0xff mask undoes Java's signed bytes.
        assertTrue("an MP3 frame", (audio[0] & 0xff) == 0xff && (audio[1] & 0xe0) == 0xe0);

        // Try-listen must open its bottom dialog, and that dialog's close button must dismiss it.
        screen.findViewById(R.id.tryListen).performClick();
        AppDriver.run(500);
        assertTrue(AppDriver.dialog() instanceof TryListenBottomDialog);
        AppDriver.screenshot(screen, "voice_clone_try_listen");
        AppDriver.dialog().findViewById(R.id.close).performClick();
        assertNull(AppDriver.dialog());
    }

    /** The clip can't be kept, or can't be opened, or comes after the screen was left: nothing plays, and the app goes on. */
    @Test
    public void aClipNotKeptNotOpenedOrComingAfterLeavingPlaysNothing() throws Exception {
        ActivityController<VoiceCloneActivity> controller = opened();
        Activity screen = controller.get();
        makeVoice(screen);
        View row = ((RecyclerView) screen.findViewById(R.id.recyclerView)).getChildAt(0);
        ((EditText) screen.findViewById(R.id.edit_input)).setText("今天天气很好");
        File clip = new File(screen.getExternalFilesDir("eventlab"), "clone_voice.mp3");
        // A folder at the clip's path keeps the file from being written there. mkdirs returns
        // false if the path already existed, so the assert also shows the test starts without one.
        assertTrue("a folder stands where the clip goes", clip.mkdirs());
        row.performClick();
        assertTrue(AppDriver.runUntil(() -> speechCalls().size() == 1 && AppDriver.dialog() == null, 20000));
        AppDriver.run(500);
        assertNull("no player for a clip not kept", ReflectionHelpers.getField(screen, "mediaPlayer"));

        // From here on, any source opens with 1000 ms of audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        row.performClick();
        // The screen is torn down while the read is still pending.
        controller.pause().stop().destroy();
        // The clip still arrives after the screen is gone, so the wait is on the file rather than
        // on a dialog.
        assertTrue(AppDriver.runUntil(() -> speechCalls().size() == 2 && clip.isFile(), 20000));
        AppDriver.run(500);
        assertNull("no player once the screen is gone", ReflectionHelpers.getField(screen, "mediaPlayer"));

        ShadowMediaPlayer.setMediaInfoProvider(source -> null); // the device can't open it
        // No voice is made for this second screen; its read relies on the one made earlier in this
        // test.
        Activity again = AppDriver.start(new Intent(app, VoiceCloneActivity.class));
        ((EditText) again.findViewById(R.id.edit_input)).setText("今天天气很好");
        ((RecyclerView) again.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        assertTrue(AppDriver.runUntil(() -> speechCalls().size() == 3 && AppDriver.dialog() == null, 20000));
        AppDriver.run(500);
        // Here a player exists but never starts, unlike the two cases above, where none is
        // created.
        assertFalse(((MediaPlayer) ReflectionHelpers.getField(again, "mediaPlayer")).isPlaying());
    }

    /** Before the user's info has come, making a voice opens the recording screen all the same. */
    @Test
    public void makingAVoiceBeforeTheUserIsKnownOpensTheRecording() {
        AppDriver.signedIn(backend, backend.newUser());
        // Listing user_info in backend.down keeps the user's info from arriving.
        backend.down.add("user/mobile/api/user_info");
        Activity screen = AppDriver.start(new Intent(app, VoiceCloneActivity.class));
        AppDriver.run(500);
        screen.findViewById(R.id.openTv).performClick();
        // The recording screen is checked through the next started intent, without starting it.
        assertEquals(MakeVoiceActivity.class.getName(), AppDriver.nextIntent().getComponent().getClassName());
    }

    /** A user with a voice slot, signed in, the main screen behind; the screen opened by intent, the user's info come. */
    private ActivityController<VoiceCloneActivity> opened() {
        Backend.User user = backend.newUser();
        backend.giveVoiceSlots(user, 1);
        AppDriver.signedIn(backend, user);
        AppDriver.start(new Intent(app, NewMainActivity.class));
        AppDriver.run(1000);
        // Counting first lets the wait below see a request made by the clone screen, not the ones
        // from the main screen.
        int asked = backend.requests("user/mobile/api/user_info").size();
        // A controller is returned so that a test can pause, stop and destroy the screen itself.
        ActivityController<VoiceCloneActivity> screen = Robolectric.buildActivity(VoiceCloneActivity.class,
                new Intent(app, VoiceCloneActivity.class)).setup();
        assertTrue(AppDriver.runUntil(() -> backend.requests("user/mobile/api/user_info").size() > asked, 10000));
        return screen;
    }

    /** Makes a voice from the screen's openTv, recording the user's sample: its unique_id. */
    private String makeVoice(Activity screen) throws Exception {
        screen.findViewById(R.id.openTv).performClick();
        Activity make = AppDriver.start(AppDriver.nextIntent());
        assertEquals(MakeVoiceActivity.class, make.getClass());
        // The permission is granted before record is pressed.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The microphone is fed the spoken sentence before recording begins.
        AppDriver.microphone(AppDriver.speech("-v cmn", "今天天气很好，我们一起去公园散步吧。"));
        make.findViewById(R.id.tv_recording).performClick();
        // tv_finish is pressed only after its label reads 确定克隆.
        assertTrue(AppDriver.runUntil(() -> ((TextView) make.findViewById(R.id.tv_finish)).getText().toString().equals("确定克隆"), 20000));
        make.findViewById(R.id.tv_finish).performClick();
        // The naming sheet is a PopupWindow, found as the latest one the app showed.
        View sheet = shadowOf(app).getLatestPopupWindow().getContentView();
        ((EditText) sheet.findViewById(R.id.ed_voice_name)).setText("我的声音");
        sheet.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppDriver.runUntil(() -> make.isFinishing()
                && !backend.requests("user/voice/api/voice_times_submit").isEmpty(), 20000));
        // The voice id is the uniqid form field of the first submit, and the app must also have
        // stored it under voice_id.
        String made = backend.requests("user/voice/api/voice_times_submit").get(0).form.get("uniqid");
        assertEquals(made, SharedPreferenceUtil.getString(app, "voice_id"));
        AppDriver.run(1000);
        return made;
    }

    /**
     * Returns a copy taken under the lock on backend.requests, so callers can size and index it
     * without holding the lock. The prefix match takes reads for any voice id.
     */
    private List<Backend.Call> speechCalls() {
        List<Backend.Call> calls = new ArrayList<>();
        synchronized (backend.requests) {
            for (Backend.Call call : backend.requests) {
                if (call.path.startsWith("v1/text-to-speech/")) {
                    calls.add(call);
                }
            }
        }
        return calls;
    }
}
