/*
 * Drives the main screen end to end against the Backend object. Each test signs a user in, waits
 * until the voice list has loaded, taps views, and then checks what the screen shows and which
 * requests the backend recorded. The clone tests follow the path submit, waiting screen, polled
 * task, play screen, and take each screen's intent off the started-activity queue in turn. The
 * private helpers at the end hold the shared steps: waiting for the lists, picking a voice,
 * submitting and finding a dialog.
 */
package com.gartavik.banana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavik.banana.activity.CloneVoiceActivity;
import com.gartavik.banana.activity.PayVoiceActivity;
import com.gartavik.banana.activity.NewMainActivity;
import com.gartavik.banana.activity.PayActivity;
import com.gartavik.banana.activity.PayPointActivity;
import com.gartavik.banana.activity.VoiceWaitingActivity;
import com.gartavik.banana.adapter.CloneHeaderAdapter;
import com.gartavik.banana.fragment.CloneFragment;
import com.gartavik.banana.fragment.MineFragment;
import com.gartavik.banana.fragment.TranslateFragment;
import com.gartavik.banana.model.BaseMessageBean;
import com.gartavik.banana.standin.Backend;
import com.gartavik.banana.utils.SaveDataManager;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** The main tabs, cloning typed text into a voice and playing it, and picking the voice. */
@RunWith(RobolectricTestRunner.class)
public class CloneTest {

    /**
     * Returned by AppDriver.standIns and reset before each test. The tests read its recorded
     * requests to see what the app sent.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = AppDriver.standIns();
        backend.reset();
        // Clears both cached beans, chained because each setter returns the manager, so a session
        // left by an earlier test can't decide which dialog or screen appears.
        SaveDataManager.getInstance().setInitBean(null).setUserBean(null);
    }

    @Test
    public void tabsShowByHideAndShowAndBackTwiceEndsTheApp() {
        Activity main = mainScreen(AppDriver.member(backend, 60));
        FragmentActivity activity = (FragmentActivity) main;

        // Each switch is checked after 500 ms of running. The clone fragment must still be found,
        // only hidden, because tabs are hidden and shown, not replaced.
        main.findViewById(R.id.rb_translate).performClick();
        AppDriver.run(500);
        assertTrue(fragment(activity, TranslateFragment.class).isVisible());
        assertTrue(fragment(activity, CloneFragment.class).isHidden());
        main.findViewById(R.id.rb_mine).performClick();
        main.findViewById(R.id.rb_clone).performClick();
        AppDriver.run(500);
        assertTrue(fragment(activity, MineFragment.class).isHidden());
        assertTrue(fragment(activity, CloneFragment.class).isVisible());

        // The first back only shows the exit hint and keeps the screen. The second, run inside
        // exitStatus, must report status 0 and leave the screen finishing.
        main.onBackPressed();
        assertEquals(main.getString(R.string.home_exit_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        Integer status = AppDriver.exitStatus(() -> {
            main.onBackPressed();
            AppDriver.run(500);
        });
        assertEquals(Integer.valueOf(0), status);
        assertTrue(main.isFinishing());
    }

    @Test
    public void launchExtrasOpenPayAtCreationAndVoiceMakingOnANewIntent() {
        Backend.User user = AppDriver.member(backend, 60);
        AppDriver.signedIn(backend, user);
        ActivityController<NewMainActivity> controller = Robolectric.buildActivity(NewMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewMainActivity.class).putExtra("toPay", true)
                        .putExtra("eventFrom", "board_unlock_button")).setup();
        NewMainActivity main = controller.get();
        // getNextStartedActivity takes the intent off the queue, so the later checks see only what
        // each newIntent starts.
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("board_unlock_button", pay.getStringExtra("eventFrom"));
        waitForLists(main);

        // The extra is delivered to the running screen through newIntent rather than by building a
        // new screen, and it must open the points payment.
        controller.newIntent(new Intent().putExtra("toPayPoint", true));
        assertEquals(PayPointActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The translate tab is selected first to show that the make-voice intent brings the clone
        // tab back as well as opening PayVoiceActivity.
        main.findViewById(R.id.rb_translate).performClick();
        controller.newIntent(new Intent().putExtra("toMakeVoice", true));
        // peek leaves the intent queued, so the next line can take it and check its class.
        assertTrue(AppDriver.runUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 10000));
        assertEquals(PayVoiceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(fragment(main, CloneFragment.class).isVisible());
    }

    @Test
    public void typedTextIsClonedIntoTheCheckedVoiceAndPlayed() throws Exception {
        Backend.User user = AppDriver.member(backend, 60);
        Activity main = mainScreen(user);
        RecyclerView voices = main.findViewById(R.id.recyclerview);
        // Position 0 is the add-voice header, so voices start at position 1 and position 2 is the
        // second voice.
        assertTrue(((CloneHeaderAdapter) voices.getAdapter()).getItem(0).isAddHeader());
        voices.findViewHolderForAdapterPosition(2).itemView.performClick();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // Selecting the second tab must fill the input with a sample text, which is what gets
        // submitted.
        tabs.getTabAt(1).select();
        String text = ((EditText) main.findViewById(R.id.ed_input)).getText().toString();
        assertFalse(text.isEmpty());

        main.findViewById(R.id.btn_submit).performClick();

        Activity waiting = nextActivity();
        assertTrue(waiting instanceof VoiceWaitingActivity);
        // The first clone_voice request must carry the id of the tapped voice and exactly the text
        // that was in the input.
        Backend.Call clone = backend.requests("user/voice/api/clone_voice").get(0);
        assertEquals(String.valueOf(voiceId(voices, 2)), clone.form.get("voice_id"));
        assertEquals(text, clone.form.get("content"));
        Intent played = AppDriver.nextIntent();
        // Two task polls are expected before the play screen's intent appears, and the waiting
        // screen must be finishing by then.
        assertEquals("polled until done", 2, backend.requests("user/voice/api/voice_task").size());
        assertTrue(waiting.isFinishing());
        byte[] audio = mp3(played.getStringExtra("voiceUrl"));
        // The charge is the drop from the user's 60 of time. The audio must be longer than 1000
        // bytes per charged second; for example, 3 charged needs more than 3000 bytes.
        long charged = 60 - user.gold;
        assertTrue("charged by the audio's length", charged > 0 && audio.length > charged * 1000);

        // playScreen registers the clip as charged seconds long, so the seek bar's maximum must be
        // charged × 1000 ms.
        ActivityController<CloneVoiceActivity> controller = playScreen(played, charged);
        Activity play = controller.get();
        SeekBar seek = play.findViewById(R.id.seekbar);
        CheckBox cbPlay = play.findViewById(R.id.cb_play);
        assertEquals(charged * 1000, seek.getMax());
        cbPlay.performClick();
        assertTrue(AppDriver.runUntil(() -> seek.getProgress() >= 1000, 10000));
        cbPlay.performClick();
        // Pausing must freeze progress: a further second of running leaves it where it was.
        int paused = seek.getProgress();
        AppDriver.run(1000);
        assertEquals(paused, seek.getProgress());
        cbPlay.performClick();
        assertTrue("playing on after a pause", AppDriver.runUntil(() -> seek.getProgress() > paused && cbPlay.isChecked(), 10000));
        cbPlay.performClick();
        // Calls the activity's own listener with fromUser true, as a drag would, at 500 ms before
        // the end, without moving the bar itself. Playing from there must reach the end, uncheck
        // the button and leave the bar at its maximum.
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, seek.getMax() - 500, true);
        cbPlay.performClick();
        assertTrue(AppDriver.runUntil(() -> !cbPlay.isChecked(), 5000));
        assertEquals(seek.getMax(), seek.getProgress());
        controller.pause().stop().destroy();
    }

    @Test
    public void aVoicePickedInTheGridOrOnThePlayScreenIsTheOneClonedNext() throws Exception {
        Backend.User user = AppDriver.member(backend, 600);
        Activity main = mainScreen(user);
        RecyclerView voices = main.findViewById(R.id.recyclerview);
        main.findViewById(R.id.tv_all).performClick();
        // The all-voices grid is a PopupWindow, so it is found as the application's latest popup,
        // not among the activity's views.
        PopupWindow grid = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView all = grid.getContentView().findViewById(R.id.recyclerview);
        // Runs 300 ms so the grid's list lays out and has view holders to tap.
        AppDriver.run(300);
        all.findViewHolderForAdapterPosition(3).itemView.performClick();
        grid.getContentView().findViewById(R.id.iv_close).performClick();
        assertFalse(grid.isShowing());
        ((EditText) main.findViewById(R.id.ed_input)).setText("你好你好");
        main.findViewById(R.id.btn_submit).performClick();
        nextActivity();
        // Grid position 3 and main-list position 3 must name the same voice, because that id is
        // the one cloned.
        assertEquals(String.valueOf(voiceId(voices, 3)), backend.requests("user/voice/api/clone_voice").get(0).form.get("voice_id"));
        Intent played = AppDriver.nextIntent();
        byte[] shortAudio = mp3(played.getStringExtra("voiceUrl"));

        Activity play = playScreen(played, 2).get();
        RecyclerView others = play.findViewById(R.id.recyclerview);
        assertTrue(AppDriver.runUntil(() -> others.getAdapter().getItemCount() > 0, 10000));
        AppDriver.run(300);
        // The play screen's first suggestion must be main-list position 1, the first voice after
        // the header. Submitting it closes the play screen and makes it the voice the next clone
        // uses.
        others.findViewHolderForAdapterPosition(0).itemView.performClick();
        play.findViewById(R.id.btn_submit).performClick();
        assertTrue(play.isFinishing());
        ((EditText) main.findViewById(R.id.ed_input)).setText("你好你好，今天天气很好，我们一起去公园散步吧。");
        main.findViewById(R.id.btn_submit).performClick();
        nextActivity();
        assertEquals(String.valueOf(voiceId(voices, 1)), backend.requests("user/voice/api/clone_voice").get(1).form.get("voice_id"));
        // The longer text must give more than twice the bytes of the four-character clip.
        assertTrue("the audio grows with the text", mp3(AppDriver.nextIntent().getStringExtra("voiceUrl")).length > 2 * shortAudio.length);
    }

    @Test
    public void cloningStopsAtMembershipTimeAndLength() {
        Backend.User user = backend.newUser();
        user.mobile = "13800000001";
        AppDriver.signedIn(backend, user);
        // A fresh user who is not a member gets PayDialog on submit. The next two asserts differ
        // only in that AppDriver.start opens the main screen directly, while mainScreen goes
        // through the launcher.
        assertNotNull("not a member: the pay dialog", submitted(readyToClone(AppDriver.start(mainIntent()), "你好你好"), "PayDialog"));
        backend.makeMember(user, 30);
        assertNotNull("a member whose init predates it, without time: the VIP dialog",
                submitted(readyToClone(AppDriver.start(mainIntent()), "你好你好"), "VIPDialog"));
        assertNotNull("a member without time: the time dialog",
                submitted(readyToClone(mainScreen(user), "你好你好"), "TimeEnoughDialog"));

        backend.giveTime(user, 1);
        Activity main = mainScreen(user);
        // A single character must be refused with a toast and send no clone request.
        readyToClone(main, "你");
        main.findViewById(R.id.btn_submit).performClick();
        assertEquals("至少输入两个汉字", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests("user/voice/api/clone_voice").isEmpty());
        EditText input = main.findViewById(R.id.ed_input);
        input.setText("你好".repeat(20)); // 80 of the 100 wide: a Chinese character counts 2
        // Forty characters fill 80 of the 100, so only the first 20 of the 26 letters are kept.
        input.append("abcdefghijklmnopqrstuvwxyz");
        assertEquals("你好".repeat(20) + "abcdefghijklmnopqrst", input.getText().toString());

        input.setText("你好你好");
        main.findViewById(R.id.btn_submit).performClick();
        AppDriver.nextIntent();
        // The one unit of time from giveTime(user, 1) is used up by this clone, leaving gold at 0.
        assertEquals(0, user.gold);
        main.findViewById(R.id.btn_submit).performClick();
        // With no time left, clone_voice is still sent, but after a further second no screen has
        // been started.
        assertTrue(AppDriver.runUntil(() -> backend.requests("user/voice/api/clone_voice").size() == 2, 10000));
        AppDriver.run(1000);
        assertNull("no time left: no task", shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    /** A failed poll is tried again; a clip that can't load plays nothing; a waiting screen gone, pending or mid-poll, polls no more. */
    @Test
    public void waitingOutlivesAFailedPollButNotItsScreenAndAClipThatCantLoadPlaysNothing() {
        Activity main = mainScreen(AppDriver.member(backend, 60));
        readyToClone(main, "你好你好");
        main.findViewById(R.id.btn_submit).performClick();
        nextActivity();
        // Marks voice_task as failing until cleared. Waiting for one recorded poll ensures the
        // failure was actually hit before the server recovers.
        backend.down.add("user/voice/api/voice_task");
        assertTrue(AppDriver.runUntil(() -> backend.requests("user/voice/api/voice_task").size() == 1, 10000));
        backend.down.clear();
        Intent played = AppDriver.nextIntent();
        // Three polls: the failed one plus the two that a clean run takes.
        assertEquals("polled past the failure until done", 3, backend.requests("user/voice/api/voice_task").size());
        // The media layer is told that this url throws on load, so the play button must stay
        // disabled.
        ShadowMediaPlayer.addException(DataSource.toDataSource(played.getStringExtra("voiceUrl")), new IOException("unreachable"));
        ActivityController<CloneVoiceActivity> play = Robolectric.buildActivity(CloneVoiceActivity.class, played).setup();
        assertFalse(play.get().findViewById(R.id.cb_play).isEnabled());
        play.pause().stop().destroy();

        main.findViewById(R.id.btn_submit).performClick();
        // A waiting screen destroyed at once, before it can poll.
        Robolectric.buildActivity(VoiceWaitingActivity.class, AppDriver.nextIntent()).setup().pause().stop().destroy();
        main.findViewById(R.id.btn_submit).performClick();
        ActivityController<VoiceWaitingActivity> waiting = Robolectric.buildActivity(VoiceWaitingActivity.class, AppDriver.nextIntent()).setup();
        synchronized (backend) { // its first poll held at the server
            // The count reaches 4: three from the first clone, none from the screen destroyed at
            // once, and this screen's first poll, which is held. The screen is destroyed while
            // that poll is still held.
            assertTrue(AppDriver.runUntil(() -> backend.requests("user/voice/api/voice_task").size() == 4, 10000));
            waiting.pause().stop().destroy();
        }
        // After the held poll goes through, three more seconds must bring no fifth poll and no
        // started screen.
        AppDriver.run(3000);
        assertEquals(4, backend.requests("user/voice/api/voice_task").size());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void makeVoiceLaunchOpensOnceNotOnEveryReload() {
        Backend.User user = AppDriver.member(backend, 60);
        AppDriver.signedIn(backend, user);
        // Launched with toMakeVoice. Each code-3 event reloads the lists, and PayVoiceActivity
        // must open only once across the launch and both reloads.
        Activity main = AppDriver.start(mainIntent().putExtra("toMakeVoice", true));
        waitForLists(main);
        for (int reload = 0; reload < 2; reload++) {
            EventBus.getDefault().post(new BaseMessageBean<>().setCode(3));
            // Waits until this user's voice_list count goes one past its value before the event,
            // then waits 500 ms for any screen the reload would open.
            int done = lists(user) + 1;
            assertTrue(AppDriver.runUntil(() -> lists(user) >= done, 10000));
            AppDriver.run(500);
        }
        int opened = 0;
        // Drains the whole started queue and counts only the PayVoiceActivity intents.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            opened += next.getComponent().getClassName().equals(PayVoiceActivity.class.getName()) ? 1 : 0;
        }
        assertEquals(1, opened);
    }

    @Test
    public void beforeTheUserIsKnownTheMakeVoiceTileAndSubmitOfferMembership() {
        Backend.User user = backend.newUser();
        user.mobile = "13800000001";
        AppDriver.signedIn(backend, user);
        // user_info fails, so the clone tab loads without the user's details.
        backend.down.add("user/mobile/api/user_info");
        Fragment clone = readyToClone(AppDriver.start(mainIntent()), "你好你好");
        ((RecyclerView) clone.getView().findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(0).itemView.performClick();
        AppDriver.run(300);
        // Position 0 of the list is the make-voice tile. Its dialog is looked up in the clone
        // fragment's child fragment manager, not the activity's.
        DialogFragment pay = (DialogFragment) clone.getChildFragmentManager().findFragmentByTag("PayDialog");
        assertNotNull("the make-voice tile: the pay dialog", pay);
        // Dismissing and running 300 ms removes it, so the next lookup by the same tag can only
        // find a dialog that the submit showed.
        pay.dismiss();
        AppDriver.run(300);
        assertNotNull("submit: the pay dialog", submitted(clone, "PayDialog"));
    }

    @Test
    public void aPaymentsDelayedReloadIsDroppedWithTheScreen() {
        Backend.User user = AppDriver.member(backend, 60);
        AppDriver.signedIn(backend, user);
        ActivityController<NewMainActivity> controller = Robolectric.buildActivity(NewMainActivity.class, mainIntent()).setup();
        waitForLists(controller.get());
        int before = lists(user);
        // Posts the reload event and destroys the screen straight away. No voice_list for this
        // user may follow within 4000 ms.
        EventBus.getDefault().post(new BaseMessageBean<>().setCode(3));
        controller.pause().stop().destroy();
        assertFalse(AppDriver.runUntil(() -> lists(user) > before, 4000));
    }

    // ---------------------------------------------------------------------------------------------


    /** The launcher as the home screen starts it, for a signed-in user: the main screen, its lists loaded. */
    private Activity mainScreen(Backend.User user) {
        Activity main = AppDriver.mainScreen(backend, user);
        waitForLists(main);
        return main;
    }

    private static Intent mainIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), NewMainActivity.class);
    }

    private void waitForLists(Activity main) {
        // More than one item means at least one voice has loaded beside the header at position 0.
        // The extra 500 ms lets the list lay out so that view holders exist.
        assertTrue(AppDriver.runUntil(() -> ((RecyclerView) main.findViewById(R.id.recyclerview)).getAdapter().getItemCount() > 1, 10000));
        AppDriver.run(500);
    }

    /** The voice lists the user's sessions asked for. */
    private int lists(Backend.User user) {
        int count = 0;
        for (Backend.Call call : backend.requests("user/voice/api/voice_list")) {
            // Counts a call only if its X-Token belongs to this very user object, so list requests
            // from other sessions are left out.
            count += backend.userOfToken(call.header("X-Token")) == user ? 1 : 0;
        }
        return count;
    }

    /** The lists loaded, picks the first voice and types the text; the clone tab. */
    private Fragment readyToClone(Activity main, String text) {
        // Once the lists are in, position 1, the first voice after the header, is tapped, and then
        // the text is typed.
        waitForLists(main);
        ((RecyclerView) main.findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(1).itemView.performClick();
        ((EditText) main.findViewById(R.id.ed_input)).setText(text);
        return fragment((FragmentActivity) main, CloneFragment.class);
    }

    /** Taps submit; the dialog of this name it showed, or null. */
    private static Fragment submitted(Fragment clone, String dialog) {
        clone.getView().findViewById(R.id.btn_submit).performClick();
        AppDriver.run(300);
        // Looked up in the clone fragment's child manager. Returns null if the submit showed
        // another dialog or none.
        return clone.getChildFragmentManager().findFragmentByTag(dialog);
    }

    private static Fragment fragment(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        // Fails the test with the missing type's name instead of returning null.
        throw new AssertionError(type.getSimpleName() + " not added");
    }

    private static int voiceId(RecyclerView voices, int position) {
        return ((CloneHeaderAdapter) voices.getAdapter()).getItem(position).getId();
    }

    private static Activity nextActivity() {
        // Takes the next started intent off the queue and starts that screen.
        return AppDriver.start(AppDriver.nextIntent());
    }

    /** The play screen; the device's media layer is told the clip's length, as its decoder would find it. */
    private static ActivityController<CloneVoiceActivity> playScreen(Intent intent, long seconds) {
        // For example, 2 seconds registers a 2000 ms clip with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(intent.getStringExtra("voiceUrl")),
                new ShadowMediaPlayer.MediaInfo((int) seconds * 1000, 0));
        return Robolectric.buildActivity(CloneVoiceActivity.class, intent).setup();
    }

    /** The bytes served at the url, checked to be MP3 audio. */
    private static byte[] mp3(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            byte[] audio = in.readAllBytes();
            // A first byte of all ones plus the top three bits of the second byte make up the
            // 11-bit MPEG frame sync.
            assertTrue("an MP3 frame", (audio[0] & 0xff) == 0xff && (audio[1] & 0xe0) == 0xe0);
            return audio;
        }
    }
}
