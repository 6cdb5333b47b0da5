/*
 * Exercises the voice keyboard in two ways. One is through the app's screens that enable it and
 * teach it. The other binds its input method service by hand, as the system would, and shows its
 * window in a chat app's field. setUp resets the backend and cached data, installs a media-info
 * provider so that each clip the app plays gets a duration derived from its real bytes, and starts
 * the microphone feed with silence; a test that needs speech replaces that feed. The keyboard
 * tests check which panel is shown, tap its views, and check the backend's recorded requests and
 * the user's remaining time.
 */
package com.gartavik.banana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.inputmethodservice.InputMethodService;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartavik.banana.activity.OpenKeyboardActivity;
import com.gartavik.banana.activity.SplashActivity;
import com.gartavik.banana.activity.TeachActivity;
import com.gartavik.banana.activity.WebViewActivity;
import com.gartavik.banana.service.VoiceSoftInputService;
import com.gartavik.banana.standin.Backend;
import com.gartavik.banana.utils.SaveDataManager;
import com.gartavik.banana.utils.ToastUtil;
import com.gartavik.banana.wav.WDAudio;

import org.junit.After;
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
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** The voice keyboard: enabling it and its tutorial, and the keyboard recording, cloning and sending a voice. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {

    /**
     * The keyboard as it appears in the input method settings: its package, then the service
     * class.
     */
    private static final String KEYBOARD = "com.gartavik.banana/.service.VoiceSoftInputService";

    private Backend backend;
    private Application app;
    private ContentResolver settings;
    /**
     * The service's input method interface as the system would hold it. showKeyboard sets it, and
     * reshow and the send test use it to show or hide the window.
     */
    private InputMethodService.InputMethodImpl system;
    /**
     * The keyboard window's decor view, set by showKeyboard. Every view lookup in the keyboard
     * tests goes through it.
     */
    private View keyboard;
    /**
     * The counter returned by microphoneInRealTime. The recording test waits on it until all of
     * its speech has been fed.
     */
    private AtomicInteger heard;
    /**
     * The default selector, captured when the test object is built. It is put back after each
     * test, and mid-test once the failing network is no longer wanted.
     */
    private final ProxySelector proxies = ProxySelector.getDefault();

    @Before
    public void setUp() {
        backend = AppDriver.standIns();
        backend.reset();
        app = RuntimeEnvironment.getApplication();
        settings = app.getContentResolver();
        SaveDataManager.getInstance().setInitBean(null).setUserBean(null);
        ReflectionHelpers.setStaticField(ToastUtil.class, "mToast", null); // an earlier test's app made it
        // the device's decoder: clones are 32 kbit/s mp3 taking 3 s to load (a slow network), the tutorial's sounds
        // 16 kHz mono wav
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // Reads the data source's uri by reflection. An http clip plays 4 bytes per
            // millisecond, so 12000 bytes give 3000 ms, and it has a 3000 ms preparation delay.
            // Any other uri ends in a raw resource id, whose wav data after the 44-byte header
            // plays 32 bytes per millisecond, so 32044 bytes give 1000 ms.
            String uri = ReflectionHelpers.getField(source, "dataSource");
            return uri.startsWith("http") ? new ShadowMediaPlayer.MediaInfo(bytes(uri).length / 4, 3000)
                    : new ShadowMediaPlayer.MediaInfo((bytes(uri.substring(uri.lastIndexOf('/') + 1)).length - 44) / 32, 0);
        });
        heard = AppDriver.microphoneInRealTime(new byte[0]); // silence
    }

    @After
    public void tearDown() {
        // Restores the default selector even when a test fails before resetting it.
        ProxySelector.setDefault(proxies);
    }

    @Test
    public void enablingTheKeyboardLeadsThroughSettingsAndThePickerToTheCourseAndItsTutorial() throws IOException {
        // A member with 0 of time is enough here, since nothing is cloned.
        Backend.User user = AppDriver.member(backend, 0);
        Activity main = mainScreen(user);
        // a fresh device: no input method setting is written yet
        main.findViewById(R.id.iv_floating_window).performClick();
        // The keyboard is not enabled yet, so the floating button leads to OpenKeyboardActivity.
        // nextStarted takes each intent off the queue.
        assertEquals(OpenKeyboardActivity.class.getName(), nextStarted().getComponent().getClassName());
        main.findViewById(R.id.rb_mine).performClick();
        // The profile tab's views exist only after its fragment is created, hence the wait for
        // useLayout.
        assertTrue(AppDriver.runUntil(() -> main.findViewById(R.id.useLayout) != null, 5000));
        main.findViewById(R.id.useLayout).performClick();
        ActivityController<OpenKeyboardActivity> controller = Robolectric.buildActivity(OpenKeyboardActivity.class,
                nextStarted()).setup();
        Activity open = controller.get();

        open.findViewById(R.id.openTv).performClick();
        // With the keyboard not yet enabled, the first tap opens the system's input method
        // settings.
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, nextStarted().getAction());
        // there the user turns the keyboard on, and comes back
        Settings.Secure.putString(settings, Settings.Secure.ENABLED_INPUT_METHODS,
                "com.android.inputmethod.latin/.LatinIME:" + KEYBOARD);
        // Steps the lifecycle through restart, as returning from settings would, so the screen's
        // start and resume code sees the new setting.
        controller.pause().stop().restart().start().resume();
        open.findViewById(R.id.openTv).performClick();
        AppDriver.run(1500);
        // Enabled but not yet chosen: after 1500 ms no screen may have started.
        assertNull("the picker is up: the course waits for the choice", nextStarted());
        Settings.Secure.putString(settings, Settings.Secure.DEFAULT_INPUT_METHOD, KEYBOARD);
        // Once this keyboard is the default input method, the course page must open within 600 ms
        // and the enabling screen must finish.
        AppDriver.run(600);

        Intent course = nextStarted();
        assertEquals(Backend.BASE_URL + "page/course.html", course.getStringExtra("url"));
        assertTrue(open.isFinishing());
        Activity web = AppDriver.start(course);
        assertEquals(course.getStringExtra("url"), shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        AppDriver.run(300);
        AppDriver.screenshot(web, "keyboard_enabled");
        // The web screen shows a dialog over the course, and tapping its button must leave no
        // dialog.
        AppDriver.dialog().findViewById(R.id.konwTv).performClick();
        assertNull(AppDriver.dialog());
        // With the keyboard now enabled, useLayout skips OpenKeyboardActivity and starts
        // WebViewActivity directly.
        main.findViewById(R.id.useLayout).performClick();
        assertEquals("enabled, the profile opens the course itself", WebViewActivity.class.getName(),
                nextStarted().getComponent().getClassName());

        // The title bar's third child is its right-hand text, and tapping it opens the tutorial.
        TextView right = (TextView) ((ViewGroup) web.findViewById(R.id.title_bar)).getChildAt(2);
        assertEquals("新手教程", right.getText().toString());
        right.performClick();
        Activity teach = AppDriver.next();
        assertEquals(TeachActivity.class, teach.getClass());
        // Opening the tutorial must record board_teaching_viewed at the backend exactly once.
        assertTrue(AppDriver.runUntil(() -> events("board_teaching_viewed") == 1, 5000));
    }

    @Test
    public void theTutorialStepsThroughItsImagesShowsItsCaptionsAndPlaysItsSounds() {
        Activity teach = AppDriver.start(new Intent(app, TeachActivity.class).putExtra("eventFrom", "board_learning_button"));
        ImageView image = teach.findViewById(R.id.iv_teach);
        // The teach_img array lists the tutorial's images in order. Index 0 shows at the start and
        // each tap must show the next one, so step runs from 1.
        TypedArray array = app.getResources().obtainTypedArray(R.array.teach_img);
        for (int step = 1; step < array.length(); step++) {
            image.performClick();
            int shown = array.getResourceId(step, 0);
            assertEquals(shown, shadowOf(image.getDrawable()).getCreatedFromResId());
            // teach12_1 has a sound button that must start the screen's player. teach14 and
            // teach22 each have a caption whose tap plays a sound and runs a wave: tv3 with iv1,
            // and tv6 with iv2.
            if (shown == R.drawable.teach12_1) {
                teach.findViewById(R.id.tv_voice).performClick();
                assertTrue(((MediaPlayer) ReflectionHelpers.getField(teach, "mediaPlayer")).isPlaying());
                AppDriver.run(700);
            } else if (shown == R.drawable.teach14 || shown == R.drawable.teach22) {
                View caption = teach.findViewById(shown == R.drawable.teach14 ? R.id.tv3 : R.id.tv6);
                View wave = teach.findViewById(shown == R.drawable.teach14 ? R.id.iv1 : R.id.iv2);
                caption.performClick();
                assertTrue(waving(wave));
                AppDriver.run(1100);
                assertFalse("the wave stops with its sound", waving(wave));
            }
        }
        array.recycle();
        // By the last image every caption must be visible and the sound button hidden.
        for (int id : new int[]{R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6}) {
            assertTrue(teach.findViewById(id).isShown());
        }
        assertFalse(teach.findViewById(R.id.tv_voice).isShown());
        // One tap past the last image hides it and shows group2. Its tv_know button finishes the
        // screen and records board_ikonw_clicked once.
        image.performClick();
        assertFalse(image.isShown());
        assertTrue(teach.findViewById(R.id.group2).getVisibility() == View.VISIBLE);
        teach.findViewById(R.id.tv_know).performClick();
        assertTrue(teach.isFinishing());
        assertTrue(AppDriver.runUntil(() -> events("board_ikonw_clicked") == 1, 5000));
    }

    @Test
    public void aSecondCaptionWaitsForTheFirstSoundAndLeavingTheTutorialReleasesItsPlayer() {
        ActivityController<TeachActivity> controller = Robolectric.buildActivity(TeachActivity.class,
                new Intent(app, TeachActivity.class)).setup();
        TeachActivity teach = controller.get();
        ImageView image = teach.findViewById(R.id.iv_teach);
        // Taps until teach22 shows, at which point both tv3 and tv6 can be tapped.
        while (shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.teach22) {
            image.performClick();
        }
        teach.findViewById(R.id.tv3).performClick();
        // tv6 is tapped while tv3's sound still plays, so only iv1 may be waving.
        teach.findViewById(R.id.tv6).performClick();
        assertTrue(waving(teach.findViewById(R.id.iv1)));
        assertFalse("its sound waits, so does its wave", waving(teach.findViewById(R.id.iv2)));

        // The player is kept so its state can be read after the screen is gone. The title bar's
        // first child leaves the screen, and after destroy the player must be in END, the state
        // reached on release.
        MediaPlayer player = ReflectionHelpers.getField(teach, "mediaPlayer");
        ((ViewGroup) teach.findViewById(R.id.title_bar)).getChildAt(0).performClick();
        assertTrue(teach.isFinishing());
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void theKeyboardRecordsAMessageClonesItIntoTheCheckedVoiceAndPlaysItOnSend() throws Exception {
        Backend.User user = AppDriver.member(backend, 60);
        // Synthesised speech replaces the silent feed, and the keyboard records from that feed.
        byte[] speech = AppDriver.speech("-v cmn -s 140", "你好，我们明天见");
        heard = AppDriver.microphoneInRealTime(speech);
        showKeyboard(user);
        assertTrue(shown(R.id.init_view));
        TextView name = keyboard.findViewById(R.id.tv_top_name);
        // The voice name appears once the voice list arrives. view_top_center opens the voice
        // header list, and picking position 1 must rename it while init_view stays up.
        assertTrue(AppDriver.runUntil(() -> "温柔女声".equals(name.getText().toString()), 10000));
        keyboard.findViewById(R.id.view_top_center).performClick();
        AppDriver.run(300);
        ((RecyclerView) keyboard.findViewById(R.id.header_recycler)).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("阳光男声", name.getText().toString());
        assertTrue(shown(R.id.init_view));

        keyboard.findViewById(R.id.tv_make_voice).performClick();
        assertTrue(shown(R.id.recording_view));
        keyboard.findViewById(R.id.tv_finish).performClick();
        // Finishing straight away is refused with the too-short toast, and recording carries on.
        assertEquals("录制时间过短", ShadowToast.getTextOfLatestToast());
        // Waits on this thread, not the looper, until every byte of speech has been fed, then lets
        // 3 s of looper time pass before the real finish.
        while (heard.get() < speech.length) {
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        snap("keyboard_recording");
        keyboard.findViewById(R.id.tv_finish).performClick();
        assertTrue(shown(R.id.wait_view));

        long[] held = {SystemClock.uptimeMillis(), 0}; // the main thread's last tick, and the longest it was held
        Handler main = new Handler(Looper.getMainLooper());
        // Reposts itself every 100 ms and keeps the largest gap between its runs. A gap of 1000 ms
        // or more means something held the main thread while the clone loaded.
        main.post(new Runnable() {
            @Override
            public void run() {
                held[1] = Math.max(held[1], SystemClock.uptimeMillis() - held[0]);
                held[0] = SystemClock.uptimeMillis();
                main.postDelayed(this, 100);
            }
        });
        assertTrue(AppDriver.runUntil(() -> shown(R.id.play_voice_view), 20000));
        // Stops the ticking before the gap is checked.
        main.removeCallbacksAndMessages(null);
        assertTrue("the clone's audio loads without holding the keyboard's thread", held[1] < 1000);
        File recording = WDAudio.getInstance().getmTmpWAVFile();
        // The clone must use the voice picked at header position 1, which is sent as id 2.
        Backend.Call clone = backend.requests("user/voice/api/clone_voice").get(0);
        assertEquals("2", clone.form.get("voice_id"));
        // The upload is a blob named from the user's id and the clone's voice_unique_id, and its
        // body must be the whole wav file.
        Backend.Call put = backend.requests("blob/" + "recording_" + user.id + "_" + clone.form.get("voice_unique_id") + ".wav").get(0);
        assertEquals(recording.length(), put.body.length);
        // Time is charged per started second at 64000 bytes a second after the 44-byte header,
        // rounding up. For example, 200044 bytes hold 200000 of data, (200000 + 63999) / 64000 =
        // 4, leaving 56.
        assertEquals(60 - (recording.length() - 44 + 63999) / 64000, user.gold);
        String task = backend.requests("user/voice/api/voice_task").get(0).form.get("task_id");
        // The clone's length in ms (its bytes / 4) must match the recording's (data bytes / 64)
        // within 200 ms.
        assertEquals("the recording, in the voice", (recording.length() - 44) / 64.0,
                bytes(Backend.BASE_URL + "blob/clone_" + task + ".mp3").length / 4.0, 200);
        snap("keyboard_play");
        View wave = keyboard.findViewById(R.id.iv_voice_animation);
        // Playing starts the wave, and the wave must stop when the clip ends.
        keyboard.findViewById(R.id.iv_keyboard_play_voice).performClick();
        assertTrue(waving(wave));
        assertTrue(AppDriver.runUntil(() -> !waving(wave), 10000));

        // Send switches to the send panel and hides cl.
        keyboard.findViewById(R.id.tv_keyboard_send).performClick();
        assertTrue(shown(R.id.send_view));
        assertFalse(shown(R.id.cl));
        snap("keyboard_send");
        // Hides the keyboard as the system would. The wave must still be off 900 ms later and on
        // by 1100 ms.
        system.hideSoftInputWithToken(0, null, new Binder(), null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertFalse(waving(wave));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue("a second after the keyboard hides, the voice plays for the chat app", waving(wave));
    }

    @Test
    public void theKeyboardAsksANonMemberToJoinAndAMemberWithoutTimeToBuySome() throws IOException {
        Backend.User user = backend.newUser();
        showKeyboard(user);
        // A non-member sees no_vip_view, and its two buttons open the app with toPay and with
        // toMakeVoice.
        assertTrue(shown(R.id.no_vip_view));
        snap("keyboard_no_vip");
        assertEquals("toPay", button(R.id.tv_lock_vip));
        assertEquals("toMakeVoice", button(R.id.iv_make_voice));

        backend.makeMember(user, 30);
        // As a member without time, the keyboard's next show brings up lock_view, whose time
        // button asks for toPayPoint. Closing it returns to init_view.
        reshow(R.id.lock_view);
        assertEquals("toPayPoint", button(R.id.tv_lock_time));
        keyboard.findViewById(R.id.iv_close_lock).performClick();
        assertTrue(shown(R.id.init_view));

        backend.giveTime(user, 5);
        reshow(R.id.init_view);
        // The keyboard showed init_view with time given. Emptying only the user's gold afterwards
        // means the refusal must come from the server's reply: lock_view returns and no task is
        // polled.
        user.gold = 0; // spent meanwhile on another device
        record();
        assertTrue(AppDriver.runUntil(() -> shown(R.id.lock_view), 10000));
        assertTrue(backend.requests("user/voice/api/voice_task").isEmpty());
    }

    @Test
    public void aCancelledRecordingIsDroppedAFailedUploadOrTaskReturnsToTheStart() {
        Backend.User user = AppDriver.member(backend, 60);
        showKeyboard(user);
        // Finishing the recording from the recording panel's own button drops it and returns to
        // init_view.
        keyboard.findViewById(R.id.tv_make_voice).performClick();
        keyboard.findViewById(R.id.tv_keyboard_finish_recording).performClick();
        assertTrue(shown(R.id.init_view));

        // the network fails for connections made from now on: the upload's (the app's API client is older)
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // Every http connection that consults the default selector goes through a proxy on
                // port 1 of the backend's host, which the comment above expects to fail. Other
                // schemes connect directly.
                return List.of(uri.getScheme().equals("http")
                        ? new Proxy(Proxy.Type.HTTP, new InetSocketAddress(URI.create(Backend.BASE_URL).getHost(), 1))
                        : Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        record();
        // The failed upload must return to init_view with the wait panel gone. The selector is
        // then put back so the network works again.
        assertTrue(AppDriver.runUntil(() -> shown(R.id.init_view) && !shown(R.id.wait_view), 10000));
        ProxySelector.setDefault(proxies);

        // silence: nothing to turn into the voice; at ten seconds the recording ends by itself
        keyboard.findViewById(R.id.tv_make_voice).performClick();
        // Still recording at 9.5 s, and on the wait panel by 10.5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9500));
        assertTrue(shown(R.id.recording_view));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(shown(R.id.wait_view));
        assertTrue(AppDriver.runUntil(() -> shown(R.id.init_view), 20000));
        assertEquals("生成失败，请重新尝试", ShadowToast.getTextOfLatestToast());
        // These counts are totals since setUp's reset, so they include the earlier failed upload.
        // No time may be charged for a clone that failed.
        assertEquals(1, backend.requests("user/voice/api/clone_voice").size());
        assertEquals(2, backend.requests("user/voice/api/get_voice_url").size());
        assertEquals(60, user.gold);

        // the recording is gone before its upload: the server refuses the empty upload, and nothing is cloned
        record();
        // Deleting right after record() removes the wav before its upload reads it, so no second
        // clone_voice may follow.
        assertTrue(WDAudio.getInstance().getmTmpWAVFile().delete());
        assertTrue(AppDriver.runUntil(() -> shown(R.id.init_view), 10000));
        assertEquals(1, backend.requests("user/voice/api/clone_voice").size());
    }

    // ---------------------------------------------------------------------------------------------


    /** The main screen for a signed-in user, its lists loaded. */
    private Activity mainScreen(Backend.User user) {
        Activity main = AppDriver.mainScreen(backend, user);
        AppDriver.run(500);
        // getNextStartedActivity removes each intent, so this loop empties the queue.
        while (nextStarted() != null) {
            // screens the clone tab opened on its own are not this test's concern
        }
        return main;
    }

    /**
     * The system's part for a signed-in user: binds the keyboard, gives its window a token, starts input in a chat
     * app's text field and shows the keyboard there; the keyboard's window.
     */
    private void showKeyboard(Backend.User user) {
        AppDriver.launchSignedIn(backend, user);
        // Created as a plain service, not bound by the system. The interface taken on the next
        // line plays the system's side.
        VoiceSoftInputService service = Robolectric.buildService(VoiceSoftInputService.class).create().get();
        system = (InputMethodService.InputMethodImpl) service.onCreateInputMethodInterface();
        ReflectionHelpers.callInstanceMethod(service.getWindow(), "setToken", ClassParameter.from(IBinder.class, new Binder()));
        EditorInfo field = new EditorInfo();
        field.packageName = "org.example.chat";
        field.inputType = InputType.TYPE_CLASS_TEXT;
        system.startInput(new BaseInputConnection(new View(app), true), field);
        // The counts are taken before showing, so the wait below is for the requests this show
        // makes, not those from the launch.
        int asked = backend.requests("user/mobile/api/user_info").size();
        int lists = backend.requests("user/voice/api/voice_list").size();
        system.showSoftInputWithToken(0, null, new Binder(), null);
        keyboard = service.getWindow().getWindow().getDecorView();
        assertTrue(AppDriver.runUntil(() -> backend.requests("user/mobile/api/user_info").size() > asked
                && backend.requests("user/voice/api/voice_list").size() > lists, 10000));
        // The extra 500 ms lets the panels update from the replies.
        AppDriver.run(500);
    }

    /** Hides the keyboard and shows it again; it shows this view. */
    private void reshow(int view) {
        // Hiding and showing again makes the panel chosen on show reflect the user's changed
        // membership or time.
        system.hideSoftInputWithToken(0, null, new Binder(), null);
        system.showSoftInputWithToken(0, null, new Binder(), null);
        assertTrue(AppDriver.runUntil(() -> shown(view), 10000));
    }

    /** Records three seconds and finishes. */
    private void record() {
        keyboard.findViewById(R.id.tv_make_voice).performClick();
        // Three seconds of looper time pass with the microphone feed running before finish is
        // tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        keyboard.findViewById(R.id.tv_finish).performClick();
    }

    /** Whether the view's wave animation runs. */
    private static boolean waving(View view) {
        // The view's background must be an AnimationDrawable, or the cast fails.
        return ((AnimationDrawable) view.getBackground()).isRunning();
    }

    private boolean shown(int id) {
        // isShown also requires every ancestor to be visible, so a view inside a hidden panel
        // counts as not shown.
        return keyboard.findViewById(id).isShown();
    }

    /** Taps a button that opens the app; the extra it opens the app with. */
    private String button(int id) {
        keyboard.findViewById(id).performClick();
        Intent intent = nextStarted();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        // FLAG_ACTIVITY_NEW_TASK is required when an activity is started from a service's context.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Returns the first of the three extras that is set to true, or null if none is.
        for (String extra : new String[]{"toPay", "toPayPoint", "toMakeVoice"}) {
            if (intent.getBooleanExtra(extra, false)) {
                return extra;
            }
        }
        return null;
    }

    private int events(String name) {
        int count = 0;
        // Counts the events the backend recorded under this event_name.
        for (java.util.Map<String, String> event : backend.events) {
            count += name.equals(event.get("event_name")) ? 1 : 0;
        }
        return count;
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The bytes served at a url, or of a raw resource. */
    private byte[] bytes(String source) {
        // An http source is downloaded. Anything else is parsed as a raw resource id, so a
        // non-numeric source throws NumberFormatException.
        try (InputStream in = source.startsWith("http") ? new URL(source).openStream()
                : app.getResources().openRawResource(Integer.parseInt(source))) {
            return in.readAllBytes();
        } catch (IOException e) {
            // Wrapped so the method can be called inside setUp's media-info lambda, which can't
            // throw IOException.
            throw new UncheckedIOException(e);
        }
    }

    /** Draws the keyboard's window into screenshot.dir/name.png. */
    private void snap(String name) throws IOException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // a frame: the layout of what just showed
        // Sized to the window as laid out; a width or height of zero makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(keyboard.getWidth(), keyboard.getHeight(), Bitmap.Config.ARGB_8888);
        keyboard.draw(new Canvas(bitmap));
        // Written to target/screens unless the screenshot.dir property is set, and mkdirs creates
        // the folder if it is missing.
        File file = new File(System.getProperty("screenshot.dir", "target/screens"), name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
