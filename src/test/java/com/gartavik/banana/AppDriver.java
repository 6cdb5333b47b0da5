/*
 * Test harness that runs the app under Robolectric the way a device would. A test calls standIns
 * first to reset the app's statics and start the backend. It then launches or starts activities
 * from intents and moves time on with runUntil or run. dialog and next pick up what the app showed
 * or asked to start. Other helpers sign a user in through stored preferences, play the WeChat
 * app's replies, synthesize speech for the shadow microphone, trap System.exit and draw
 * screenshots.
 */
package com.gartavik.banana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gartavik.banana.activity.GuideRecordingActivity;
import com.gartavik.banana.activity.NewMainActivity;
import com.gartavik.banana.fragment.GuideContainer4Fragment;
import com.gartavik.banana.fragment.GuideContainer5Fragment;
import com.gartavik.banana.room.TranslateDB;
import com.gartavik.banana.standin.Backend;
import com.gartavik.banana.standin.IdProvider;
import com.gartavik.banana.utils.SaveDataManager;
import com.gartavik.banana.utils.SharedPreferenceUtil;
import com.gartavik.banana.utils.ToastUtil;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric as Android would: starts activities from their intents, lets the main
 * looper (and its clock) run while the stand-ins answer, and draws what shows into PNG files. Tests
 * keep robolectric.properties' configuration: another one is another sandbox, whose stand-ins could
 * not take the ports the first one holds.
 */
public final class AppDriver {

    private AppDriver() {
    }

    /**
     * The backend and outside-host stand-ins, running, and the device's identifier service; the app
     * starts as a new process would, without the singletons an earlier test's app left behind.
     */
    public static Backend standIns() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(TranslateDB.class, "INSTANCE", null);
        ReflectionHelpers.setStaticField(SaveDataManager.class, "mSaveDataManager", null);
        ReflectionHelpers.setStaticField(ToastUtil.class, "mToast", null);
        // isFirstShow is set back to true on these guide screens, so their first-show behaviour
        // runs again in every test.
        for (Class<?> type : new Class<?>[]{GuideContainer4Fragment.class, GuideContainer5Fragment.class,
                GuideRecordingActivity.class}) {
            ReflectionHelpers.setStaticField(type, "isFirstShow", true);
        }
        // Registers IdProvider under its authority so the app's queries for the device identifier
        // reach it.
        Robolectric.setupContentProvider(IdProvider.class, IdProvider.AUTHORITY);
        return Backend.start();
    }

    /** The launcher activity, started as the home screen starts it. */
    public static Activity launch(Intent extras) {
        // The package manager's launcher intent, as the home screen would use; it is null when the
        // package declares no launcher activity.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        if (extras != null) {
            // Extras are merged into the launcher intent, so a test can launch with the data a
            // caller would pass.
            intent.putExtras(extras);
        }
        return start(intent);
    }

    /** Creates, starts and shows the activity an intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            // The class comes from the intent's component, so an intent without a component cannot
            // be started here; nextIntent skips such intents.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup takes the activity through create, start, resume and becoming visible, so it
            // is showing when returned.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next activity the app asked to start, created and shown; null when there is none. */
    public static Activity next() {
        // get consumes the recorded intent, so each call starts the following request.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /** Runs the main looper until the condition holds; false when it did not within the time. */
    public static boolean runUntil(BooleanSupplier condition, long timeoutMillis) {
        // The limit is on the wall clock while each round moves the looper clock 100 ms. For
        // example, a 10000 ms limit with the 20 ms sleep allows up to about 500 rounds, so up to
        // about 50 s of app time.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // The wall-clock sleep gives work on other threads, such as the backend answering,
                // time to finish between rounds.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // A last idle runs what is due at the current looper time once the condition holds.
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    /** Lets the app run for a while. */
    public static void run(long millis) {
        // A condition that is never true runs the looper for the whole time.
        runUntil(() -> false, millis);
    }

    /** The dialog showing on top, or null. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed latest dialog gives null, so a closed dialog is not taken for one on top.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The status the action ended the process with through System.exit; null when it did not. */
    @SuppressWarnings("removal")
    public static Integer exitStatus(Runnable action) {
        SecurityManager old = System.getSecurityManager();
        // checkExit turns System.exit into an ExitTrapped carrying the status; checkPermission
        // allows everything else, so the action runs as usual.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new ExitTrapped(status);
            }

            @Override
            public void checkPermission(java.security.Permission permission) {
            }
        });
        try {
            action.run();
            return null;
        } catch (ExitTrapped e) {
            return e.status;
        } finally {
            // The previous manager comes back whether the action returned, exited or threw.
            System.setSecurityManager(old);
        }
    }

    /**
     * Carries the status from checkExit out to exitStatus.
     */
    private static class ExitTrapped extends SecurityException {
        final int status;

        ExitTrapped(int status) {
            this.status = status;
        }
    }

    /** A user with a bound phone whom the test's own calls made a 30-day member with these seconds of time. */
    public static Backend.User member(Backend backend, long seconds) {
        Backend.User user = backend.newUser();
        user.mobile = "13800000000";
        backend.makeMember(user, 30);
        backend.giveTime(user, seconds);
        return user;
    }

    /** The device logged in as the user in an earlier session (and agreed to the privacy terms): its token. */
    public static String signedIn(Backend backend, Backend.User user) {
        // signIn gives the token at index 0 and the secret at index 1; with is_login they are what
        // an earlier login leaves in preferences.
        String[] session = backend.signIn(user);
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferenceUtil.put(app, "sp_is_agree_with_privacy", true);
        SharedPreferenceUtil.put(app, "sp_token", session[0]);
        SharedPreferenceUtil.put(app, "sp_secret", session[1]);
        SharedPreferenceUtil.put(app, "is_login", true);
        return session[0];
    }

    /** The launcher started as the home screen starts it, for a user who signed in earlier; the splash has closed. */
    public static void launchSignedIn(Backend backend, Backend.User user) {
        signedIn(backend, user);
        Activity splash = launch(null);
        // Waits for the splash to finish so the next started activity is the one it opened.
        assertTrue(runUntil(splash::isFinishing, 10000));
    }

    /** The main screen the launcher opens for a user who signed in earlier, its voice list loaded. */
    public static Activity mainScreen(Backend backend, Backend.User user) {
        launchSignedIn(backend, user);
        Activity main = next();
        assertEquals(NewMainActivity.class, main.getClass());
        RecyclerView voices = main.findViewById(R.id.recyclerview);
        // The voice list counts as loaded once the adapter holds more than one item.
        assertTrue(runUntil(() -> voices.getAdapter().getItemCount() > 1, 10000));
        return main;
    }

    /** The next activity intent the app started, waited for (system requests without a component skipped). */
    public static Intent nextIntent() {
        // A one-element array lets the lambda hand the intent out. Each round consumes one started
        // intent, so componentless ones are dropped rather than left queued.
        Intent[] next = new Intent[1];
        if (!runUntil(() -> {
            next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next[0] != null && next[0].getComponent() != null;
        }, 20000)) {
            throw new AssertionError("no activity was started");
        }
        return next[0];
    }

    /** Plays the WeChat app answering a payment, with its SDK's own sender, to WXPayEntryActivity. */
    public static void wechatPayAnswers(int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The same extra weChatLogin adds for the login answer.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = "com.gartavik.banana.wxapi.WXPayEntryActivity";
        args.content = "weixin://pay";
        args.bundle = bundle;
        // send reports false when the intent was not sent, and the test then fails here.
        if (!MMessageActV2.send(app, args)) {
            throw new AssertionError("WeChat's answer was not sent");
        }
        // Starting the recorded intent delivers the payment answer to the app.
        start(shadowOf(app).getNextStartedActivity());
    }

    /** Speech by espeak-ng with these options (voice, pitch, speed), as 16 kHz 16-bit stereo PCM (what the app records). */
    public static byte[] speech(String options, String text) throws IOException, InterruptedException {
        // espeak-ng writes WAV to stdout and sox turns it into headerless 16 kHz two-channel
        // 16-bit signed samples. Error output is discarded, so a failure shows only in the exit
        // status.
        Process process = new ProcessBuilder("sh", "-c", "espeak-ng " + options + " --stdout '" + text + "'"
                + " | sox -t wav - -t raw -r 16000 -c 2 -b 16 -e signed-integer -").redirectError(ProcessBuilder.Redirect.DISCARD).start();
        // All output is read before waitFor, so a full pipe cannot block the process while it is
        // waited on.
        byte[] out = process.getInputStream().readAllBytes();
        if (process.waitFor() != 0) {
            throw new IOException("espeak-ng or sox failed");
        }
        return out;
    }

    /** The microphone hears the PCM, then silence, at a real microphone's pace on the device's clock. */
    public static void microphone(byte[] pcm) {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            long start = -1;
            int heard;

            @Override
            public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
                long now = SystemClock.uptimeMillis();
                start = start < 0 ? now : start;
                // 16000 samples/s × 2 channels × 2 bytes gives 64 bytes per ms. For example, 250
                // ms after the first read 16000 bytes are due in all; n is the due bytes minus
                // heard, capped at size.
                int n = (int) Math.min(size, (now - start) * 64 - heard);
                if (n <= 0) {
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                    // Nothing is due yet: a 5 ms wall-clock sleep, then 0 bytes, so the reader
                    // asks again.
                    return 0;
                }
                // The range is zeroed first, so reads past the end of the PCM give silence.
                Arrays.fill(buffer, offset, offset + n, (byte) 0);
                if (heard < pcm.length) {
                    System.arraycopy(pcm, heard, buffer, offset, Math.min(n, pcm.length - heard));
                }
                // heard counts silence as well, so the pace stays tied to the clock after the PCM
                // ends.
                heard += n;
                return n;
            }
        });
    }

    /** The microphone hears the PCM, then silence, at a real microphone's pace on the wall clock; the bytes heard so far. */
    public static AtomicInteger microphoneInRealTime(byte[] pcm) {
        AtomicInteger heard = new AtomicInteger();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
                try {
                    // Sleeps as long as size bytes take at 64 bytes per ms: a 3200-byte read waits
                    // 50 ms.
                    Thread.sleep(size / 64);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                // getAndAdd claims this read's range, and the same counter, returned to the test,
                // shows how far playback has got.
                int at = heard.getAndAdd(size);
                Arrays.fill(buffer, offset, offset + size, (byte) 0);
                if (at < pcm.length) {
                    System.arraycopy(pcm, at, buffer, offset, Math.min(size, pcm.length - at));
                }
                // Always reports the full size read, silence past the end of the PCM.
                return size;
            }
        });
        return heard;
    }

    /** Draws the activity, and a dialog showing over it, into screenshot.dir/name.png. */
    public static File screenshot(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the activity must already be laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = dialog();
        if (dialog != null) {
            View top = dialog.getWindow().getDecorView();
            // Dims the activity with black at alpha 0x99 (153 of 255, about 60%) before the dialog
            // is drawn over it.
            canvas.drawColor(Color.argb(0x99, 0, 0, 0));
            boolean bottom = (dialog.getWindow().getAttributes().gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM;
            canvas.translate((bitmap.getWidth() - top.getWidth()) / 2f,
                    bottom ? bitmap.getHeight() - top.getHeight() : (bitmap.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        // The directory comes from the screenshot.dir system property, target/screens by default;
        // missing parent directories are created next.
        File file = new File(System.getProperty("screenshot.dir", "target/screens"), name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
