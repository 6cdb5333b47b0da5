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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        backend.reset();
        app = RuntimeEnvironment.getApplication();
    }

    /** No voice yet: the service refuses and nothing plays; the user makes one from the screen, then hears the text in it. */
    @Test
    public void typedTextIsReadInTheVoiceMadeFromTheUsersSample() throws Exception {
        Backend.User user = backend.newUser();
        backend.giveVoiceSlots(user, 1);
        AppDriver.signedIn(backend, user);
        AppDriver.start(new Intent(app, NewMainActivity.class));
        AppDriver.run(1000);
        int asked = backend.requests("user/mobile/api/user_info").size();
        Activity screen = AppDriver.start(new Intent(app, VoiceCloneActivity.class));
        assertTrue(AppDriver.runUntil(() -> backend.requests("user/mobile/api/user_info").size() > asked, 10000));
        View row = ((RecyclerView) screen.findViewById(R.id.recyclerView)).getChildAt(0);
        row.performClick();
        assertEquals(app.getString(R.string.voice_clone_tips), ShadowToast.getTextOfLatestToast());

        File clip = new File(screen.getExternalFilesDir("eventlab"), "clone_voice.mp3");
        ((EditText) screen.findViewById(R.id.edit_input)).setText("今天天气很好");
        AppDriver.run(1000);
        row.performClick();
        assertTrue(AppDriver.runUntil(() -> speechCalls().size() == 1 && AppDriver.dialog() == null, 20000));
        assertFalse("the refusal is neither kept nor played", clip.exists());

        screen.findViewById(R.id.openTv).performClick();
        Activity make = AppDriver.start(AppDriver.nextIntent());
        assertEquals(MakeVoiceActivity.class, make.getClass());
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AppDriver.microphone(AppDriver.speech("-v cmn", "今天天气很好，我们一起去公园散步吧。"));
        make.findViewById(R.id.tv_recording).performClick();
        assertTrue(AppDriver.runUntil(() -> ((TextView) make.findViewById(R.id.tv_finish)).getText().toString().equals("确定克隆"), 20000));
        make.findViewById(R.id.tv_finish).performClick();
        View sheet = shadowOf(app).getLatestPopupWindow().getContentView();
        ((EditText) sheet.findViewById(R.id.ed_voice_name)).setText("我的声音");
        sheet.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppDriver.runUntil(() -> make.isFinishing()
                && !backend.requests("user/voice/api/voice_times_submit").isEmpty(), 20000));
        String made = backend.requests("user/voice/api/voice_times_submit").get(0).form.get("uniqid");
        assertEquals(made, SharedPreferenceUtil.getString(app, "voice_id"));
        AppDriver.run(1000);

        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo((int) clip.length() / 8, 0));
        row.performClick();
        assertTrue(AppDriver.runUntil(() -> ReflectionHelpers.getField(screen, "mediaPlayer") != null
                && ((MediaPlayer) ReflectionHelpers.getField(screen, "mediaPlayer")).isPlaying(), 20000));
        assertNull("the loading is gone", AppDriver.dialog());
        Backend.Call read = speechCalls().get(1);
        assertEquals("v1/text-to-speech/" + made, read.path);
        assertTrue(new String(read.body, StandardCharsets.UTF_8).contains("\"text\": \"今天天气很好\""));
        byte[] audio = Files.readAllBytes(clip.toPath());
        assertTrue("an MP3 frame", (audio[0] & 0xff) == 0xff && (audio[1] & 0xe0) == 0xe0);

        screen.findViewById(R.id.tryListen).performClick();
        AppDriver.run(500);
        assertTrue(AppDriver.dialog() instanceof TryListenBottomDialog);
        AppDriver.screenshot(screen, "voice_clone_try_listen");
        AppDriver.dialog().findViewById(R.id.close).performClick();
        assertNull(AppDriver.dialog());
    }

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
