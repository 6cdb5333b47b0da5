/*
 * Robolectric tests drive the voice-making and slot-buying screens from the main screen's voice
 * list, then check the backend's recorded requests, toasts and list rows. setUp resets the shared
 * backend so that request counts and indexes start at zero for each test. Each test builds a
 * member with a chosen number of slots and opens the main screen. The add tile then leads to
 * making a voice or to paying for slots. The helpers feed PCM to the microphone and wait for the
 * automatic stop, answer the gallery pick, and count or fetch blob uploads. Waits use runUntil
 * with timeouts, so the order of taps and waits matters.
 */
package com.gartavik.banana;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartavik.banana.activity.MakeVoiceActivity;
import com.gartavik.banana.activity.PayVoiceActivity;
import com.gartavik.banana.adapter.CloneHeaderAdapter;
import com.gartavik.banana.model.VoiceListItem;
import com.gartavik.banana.standin.Backend;
import com.gartavik.banana.utils.SaveDataManager;
import com.gartavik.banana.wav.WDAudio;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

/** Making a new voice (record, listen, name, avatar, upload) and buying voice slots. */
@RunWith(RobolectricTestRunner.class)
public class MakeVoiceTest {

    private Backend backend;
    private Application app;

    @Before
    public void setUp() {
        backend = AppDriver.standIns();
        // Without this reset, puts() and requests(...).get(0) would also see calls made by earlier
        // tests.
        backend.reset();
        app = RuntimeEnvironment.getApplication();
    }

    /** A member with a slot records the text shown, hears it, names it with a gallery avatar: the voice joins the list and clones text. */
    @Test
    public void aRecordedVoiceWithANameAndAvatarJoinsTheListAndClonesText() throws Exception {
        Backend.User user = member(1);
        Activity main = mainScreen(user);
        RecyclerView voices = main.findViewById(R.id.recyclerview);
        // This is the list size before the new voice, so the made voice is expected at index
        // count.
        int count = voices.getAdapter().getItemCount();
        // Position 0 is the add tile, and its counter shows the slots left: one, from member(1).
        assertEquals("剩余1次", text(voices.findViewHolderForAdapterPosition(0).itemView, R.id.tv_times));
        // The screen is built through a controller so the test can drive pause, stop and destroy
        // after the screen finishes.
        ActivityController<MakeVoiceActivity> screen = Robolectric.buildActivity(MakeVoiceActivity.class, tapAdd(voices)).setup();
        Activity make = screen.get();
        // Opening the screen requests the microphone first; take() grants the permission
        // afterwards.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(make).getLastRequestedPermission().requestedPermissions[0]);
        String shown = text(make.getWindow().getDecorView(), R.id.tv_txt);
        assertEquals(SaveDataManager.getInstance().getInitBean().getCloneDefaultText(), shown);

        // The prompt on screen is spoken into the microphone, and take returns the bytes of the
        // WAV file written.
        byte[] wav = take(make, AppDriver.speech("-v cmn -p 80", shown));
        // After the 44-byte WAV header, five seconds at 64000 bytes each gives 320000 bytes,
        // allowed to be off by up to 16000.
        assertEquals("stopped by itself at 00:05", 5 * 64000, wav.length - 44, 16000);
        AtomicInteger played = new AtomicInteger();
        // This listener counts every byte written to an AudioTrack, so playback of the whole take
        // can be checked.
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> played.addAndGet(data.length));
        make.findViewById(R.id.view_listener).performClick();
        // Playback is complete when the bytes played equal the data length, with the header left
        // out.
        assertTrue("the take played back", AppDriver.runUntil(() -> played.get() == wav.length - 44, 10000));
        AppDriver.screenshot(make, "make_voice_recorded");

        make.findViewById(R.id.tv_finish).performClick();
        // Finishing the take opens a popup sheet, and every later name, avatar and submit lookup
        // goes through this view.
        View sheet = shadowOf(app).getLatestPopupWindow().getContentView();
        File header = pickAvatar(make, sheet);
        // Exactly one PUT to a blob path starting with head_ must be seen before the name is
        // typed.
        assertTrue(AppDriver.runUntil(() -> puts("blob/head_") == 1, 10000));
        AppDriver.run(500);
        ((EditText) sheet.findViewById(R.id.ed_voice_name)).setText("我的声音");
        ((EditText) sheet.findViewById(R.id.ed_voice_name)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        sheet.findViewById(R.id.btn_submit).performClick();
        // Success finishes the screen, but Robolectric runs no lifecycle on finish, so the
        // controller then drives the rest.
        assertTrue(AppDriver.runUntil(make::isFinishing, 10000));
        screen.pause().stop().destroy();
        assertEquals("制作音色成功", ShadowToast.getTextOfLatestToast());
        // The list must grow by exactly one item.
        assertTrue(AppDriver.runUntil(() -> voices.getAdapter().getItemCount() == count + 1, 10000));
        // The slot count drops from 1 to 0.
        assertEquals("the slot used", "剩余0次", text(voices.findViewHolderForAdapterPosition(0).itemView, R.id.tv_times));
        // The uploaded sample must match the recorded WAV byte for byte, header included.
        assertArrayEquals("the sample kept", wav, upload("blob/sample_").body);
        // The new voice sits at the old count, after every item that was already there.
        VoiceListItem made = ((CloneHeaderAdapter) voices.getAdapter()).getItem(count);
        assertEquals("我的声音", made.getName());
        // Fetching the voice's image URL must return the bytes of the avatar file that pickAvatar
        // pointed to.
        assertArrayEquals("its avatar served", Files.readAllBytes(header.toPath()), get(made.getImgUrl()));
        voices.scrollToPosition(count);
        AppDriver.run(300);
        AppDriver.screenshot(main, "make_voice_listed"); // drawn once, the avatars fade in
        AppDriver.run(500);
        AppDriver.screenshot(main, "make_voice_listed");

        // Selecting the new voice and submitting text starts the clone; the next intent is started
        // by hand.
        voices.findViewHolderForAdapterPosition(count).itemView.performClick();
        ((EditText) main.findViewById(R.id.ed_input)).setText("你好你好");
        main.findViewById(R.id.btn_submit).performClick();
        AppDriver.start(AppDriver.nextIntent());
        // The first clone request must carry the new voice's id as voice_id.
        assertEquals(String.valueOf(made.getId()), backend.requests("user/voice/api/clone_voice").get(0).form.get("voice_id"));
        byte[] audio = get(AppDriver.nextIntent().getStringExtra("voiceUrl"));
        // MPEG audio frames begin with 11 set sync bits: all of the first byte and the top three
        // bits of the second.
        assertTrue("an MP3 frame", (audio[0] & 0xff) == 0xff && (audio[1] & 0xe0) == 0xe0);
        // With no slot left, the add tile now opens the pay screen.
        assertEquals("no slot left", PayVoiceActivity.class.getName(), tapAdd(voices).getComponent().getClassName());
    }

    /** No slot left: the plans; Alipay answers unpaid, a WeChat order the test pays gives the plan's slots. */
    @Test
    public void noSlotLeftBuysSlots() {
        // With zero slots, tapping the add tile opens the pay screen straight away.
        Backend.User user = member(0);
        RecyclerView voices = mainScreen(user).findViewById(R.id.recyclerview);
        Activity pay = AppDriver.start(tapAdd(voices));
        assertEquals(PayVoiceActivity.class, pay.getClass());
        // The plans arrive later, so the test waits until the first plan title shows.
        assertTrue(AppDriver.runUntil(() -> text(pay.getWindow().getDecorView(), R.id.tv_title_1).equals("月度会员"), 10000));
        View plans = pay.getWindow().getDecorView();
        // The second plan's title, slot count and price are joined with spaces so one comparison
        // checks all three.
        assertEquals("年度会员 含5个音色 ¥168", text(plans, R.id.tv_title_2) + " " + text(plans, R.id.tv_num_2) + " "
                + text(plans, R.id.tv_price_2));
        pay.findViewById(R.id.view2).performClick();
        assertEquals("会员有效期365天\n赠送600分钟时长\n可克隆5个专属音色", text(plans, R.id.tv_content));
        // Paying before a method is chosen only shows a toast.
        pay.findViewById(R.id.btn_pay).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        pay.findViewById(R.id.view_alipay).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        // The Alipay attempt ends in the 失败 toast, and its order still counts among the two
        // awaited below.
        assertTrue(AppDriver.runUntil(() -> "失败".equals(ShadowToast.getTextOfLatestToast()), 10000));
        pay.findViewById(R.id.view_wechat).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        // Index 0 is the Alipay order and index 1 the WeChat one.
        assertTrue(AppDriver.runUntil(() -> backend.orders(user).size() == 2, 10000));
        // The second create request names vip365, the yearly plan picked at view2.
        assertEquals("vip365", backend.requests("payment/order/u/create").get(1).form.get("rule_id"));
        // The order is marked paid in the backend before the WeChat answer 0 comes in, and the
        // checks below then expect success.
        backend.payOrder(backend.orders(user).get(1));
        AppDriver.wechatPayAnswers(0);

        assertTrue(pay.isFinishing());
        assertEquals(app.getString(R.string.pay_success), ShadowToast.getTextOfLatestToast());
        // The yearly plan adds five slots, matching its 含5个音色 text.
        assertTrue(AppDriver.runUntil(() -> text(voices.findViewHolderForAdapterPosition(0).itemView, R.id.tv_times)
                .equals("剩余5次"), 10000));
        assertEquals(MakeVoiceActivity.class.getName(), tapAdd(voices).getComponent().getClassName());
    }

    /** A take under four seconds is refused and the screen starts over; with a take, back asks before leaving. */
    @Test
    public void aShortTakeIsRefusedAndLeavingATakeAsksFirst() throws Exception {
        Activity make = AppDriver.start(tapAdd(mainScreen(member(1)).findViewById(R.id.recyclerview)));
        // Permission is granted directly, as take() does, but this take is stopped by hand before
        // the automatic stop.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AppDriver.microphone(AppDriver.speech("-v cmn", "你好"));
        make.findViewById(R.id.tv_recording).performClick();
        // 3.5 s of simulated time falls short of the five-second automatic stop, so finish is
        // tapped early.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        make.findViewById(R.id.tv_finish).performClick();
        assertEquals("语音少于三秒，请重新录制", ShadowToast.getTextOfLatestToast());
        // After the refusal the record button shows again and finish is hidden.
        assertTrue(make.findViewById(R.id.tv_recording).isShown());
        assertFalse(make.findViewById(R.id.tv_finish).isShown());

        // With a take present, back opens a confirm dialog; tv_cancel dismisses it and keeps the
        // screen.
        make.onBackPressed();
        AppDriver.run(300);
        AppDriver.dialog().findViewById(R.id.tv_cancel).performClick();
        AppDriver.run(300);
        assertNull(AppDriver.dialog());
        assertFalse(make.isFinishing());
        make.onBackPressed();
        AppDriver.run(300);
        // tv_define confirms, and the screen finishes.
        AppDriver.dialog().findViewById(R.id.tv_define).performClick();
        assertTrue(make.isFinishing());
    }

    /**
     * The avatar file gone before its slot came: no avatar upload; its upload refused: no avatar either; a silent take's
     * sample is refused, and a take whose file is gone is not sent: no voice, the slot kept.
     */
    @Test
    public void aMissingAvatarAndARefusedSampleMakeNoVoice() throws Exception {
        RecyclerView voices = mainScreen(member(1)).findViewById(R.id.recyclerview);
        int count = voices.getAdapter().getItemCount();
        Activity make = AppDriver.start(tapAdd(voices));
        // Empty PCM gives a silent take, and recording still runs until the automatic stop.
        take(make, new byte[0]);
        make.findViewById(R.id.tv_finish).performClick();
        View sheet = shadowOf(app).getLatestPopupWindow().getContentView();
        // Deleting the avatar file right after the pick makes the avatar fail with 获取头像失败, so no
        // head_ PUT is made.
        assertTrue(pickAvatar(make, sheet).delete());
        assertTrue(AppDriver.runUntil(() -> "获取头像失败".equals(ShadowToast.getTextOfLatestToast()), 10000));
        AppDriver.run(300);
        assertNull("no loading left", AppDriver.dialog());
        assertEquals(0, puts("blob/head_"));
        // With head_ paths in down, the next avatar upload is refused, though the PUT is still
        // recorded.
        backend.down.add("blob/head_");
        pickAvatar(make, sheet);
        assertTrue(AppDriver.runUntil(() -> puts("blob/head_") == 1, 10000));
        // down is cleared so that later uploads are not refused.
        backend.down.clear();
        AppDriver.run(300);
        assertNull("no loading left", AppDriver.dialog());

        ((EditText) sheet.findViewById(R.id.ed_voice_name)).setText("安静");
        sheet.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppDriver.runUntil(() -> backend.requests("user/voice/api/voice_times_submit").size() == 1, 10000));
        // create_voice is sent without img_url, since neither avatar attempt produced one.
        assertFalse(backend.requests("user/voice/api/create_voice").get(0).form.containsKey("img_url"));
        // A refused sample is reported with type 2.
        assertEquals("2", backend.requests("user/voice/api/voice_times_submit").get(0).form.get("type"));
        AppDriver.run(1000);
        assertFalse("the screen stays for another go", make.isFinishing());
        assertNull(AppDriver.dialog());
        // The latest toast is still the avatar failure, so the refused sample showed no toast of
        // its own.
        assertEquals("获取头像失败", ShadowToast.getTextOfLatestToast());
        assertEquals(count, voices.getAdapter().getItemCount());
        assertEquals("剩余1次", text(voices.findViewHolderForAdapterPosition(0).itemView, R.id.tv_times));

        // Deleting the temp WAV leaves the next submit without a take file.
        assertTrue(WDAudio.getInstance().getmTmpWAVFile().delete());
        sheet.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppDriver.runUntil(() -> backend.requests("user/voice/api/voice_times_submit").size() == 2, 10000));
        assertEquals("a take gone fails as a refused one", "2",
                backend.requests("user/voice/api/voice_times_submit").get(1).form.get("type"));
        // There is still only one sample PUT, because the missing file was never uploaded even
        // though type 2 was submitted.
        assertEquals(1, puts("blob/sample_"));
    }

    // ---------------------------------------------------------------------------------------------

    /** A member with a bound phone, a minute of time and this many voice slots. */
    private Backend.User member(int slots) {
        Backend.User user = AppDriver.member(backend, 60);
        // Slots are set separately from the account so each test picks its own count.
        backend.giveVoiceSlots(user, slots);
        return user;
    }

    /** The main screen for a signed-in user, its lists loaded. */
    private Activity mainScreen(Backend.User user) {
        Activity main = AppDriver.mainScreen(backend, user);
        // This pause gives the main screen's lists time to load before callers read them.
        AppDriver.run(500);
        return main;
    }

    /** Taps the list's "add" tile; the intent of the screen it opens. */
    private static Intent tapAdd(RecyclerView voices) {
        // findViewHolderForAdapterPosition returns null for rows not laid out, so the list scrolls
        // to the top first.
        voices.scrollToPosition(0);
        AppDriver.run(300);
        voices.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The intent is returned, not started, so callers can start it or only inspect its target.
        return AppDriver.nextIntent();
    }

    /** Records until the screen stops by itself at 00:05, the microphone hearing the PCM; the WAV made. */
    private byte[] take(Activity make, byte[] pcm) throws IOException {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AppDriver.microphone(pcm);
        make.findViewById(R.id.tv_recording).performClick();
        // Recording is done when finish reads 确定克隆; 20 s allows for the five-second automatic
        // stop.
        assertTrue(AppDriver.runUntil(() -> text(make.getWindow().getDecorView(), R.id.tv_finish).equals("确定克隆"), 20000));
        return Files.readAllBytes(WDAudio.getInstance().getmTmpWAVFile().toPath());
    }


    /** Taps the sheet's avatar and answers the gallery with a photo; the cropped avatar file. */
    private File pickAvatar(Activity make, View sheet) throws IOException {
        sheet.findViewById(R.id.iv_header).performClick();
        // The avatar tap must have launched an ACTION_PICK for a result.
        ShadowActivity.IntentForResult pick = shadowOf(make).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Bitmap photo = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(0x4C, 0xAF, 0x50));
        File file = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The pick is answered with RESULT_OK and a file URI to a solid 480x320 PNG.
        shadowOf(make).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The path is built here, not checked, so callers may delete the file or compare its
        // bytes.
        return new File(make.getExternalFilesDir("header"), "header.jpg");
    }

    /** PUTs to blob urls beginning so. */
    private int puts(String prefix) {
        int count = 0;
        // The list's lock is held while iterating, so a request recorded meanwhile cannot disturb
        // the loop, as long as recording takes the same lock.
        synchronized (backend.requests) {
            for (Backend.Call call : backend.requests) {
                // Only PUTs with the prefix are counted; GETs to the same paths are ignored.
                count += call.method.equals("PUT") && call.path.startsWith(prefix) ? 1 : 0;
            }
        }
        return count;
    }

    /**
     * Returns the first recorded request of any method whose path starts with the prefix, and
     * throws NoSuchElementException if there is none.
     */
    private Backend.Call upload(String prefix) {
        synchronized (backend.requests) {
            return backend.requests.stream().filter(call -> call.path.startsWith(prefix)).findFirst().orElseThrow();
        }
    }

    /**
     * Reads the whole body at a URL; used for the served avatar and the cloned audio.
     */
    private static byte[] get(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }


    /**
     * A missing id makes findViewById return null, which ends in a NullPointerException at
     * getText.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }


}
