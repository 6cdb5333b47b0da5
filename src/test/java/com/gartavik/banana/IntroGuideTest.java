/*
 * Follows a signed-in user who is neither a member nor has voices from launch into the intro
 * guide. The guide has two fragment pages under one confirm button, then a demo recording screen
 * whose clone button opens the membership payment marked as the initial offer. The second test
 * checks how back works: it first leaves the demo, then finishes the recording screen and starts
 * the guide over. It also checks that the code-3 event closes the recording screen.
 */
package com.gartavik.banana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import com.gartavik.banana.activity.FirstGuideActivity;
import com.gartavik.banana.activity.GuideRecordingActivity;
import com.gartavik.banana.activity.PayActivity;
import com.gartavik.banana.fragment.GuideContainer4Fragment;
import com.gartavik.banana.fragment.GuideContainer5Fragment;
import com.gartavik.banana.model.BaseMessageBean;
import com.gartavik.banana.standin.Backend;

import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The intro guide: its two pages, the demo recording, and the membership offer it ends at. */
@RunWith(RobolectricTestRunner.class)
public class IntroGuideTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = AppDriver.standIns();
        backend.reset();
    }

    @Test
    public void newUserGoesThroughTheGuideToTheMembershipOffer() {
        Activity guide = launchToGuide();
        TextView confirm = guide.findViewById(R.id.tv_confirm);
        // The guide shows its pages in R.id.fragment_container, starting with
        // GuideContainer4Fragment.
        assertTrue(shown(guide) instanceof GuideContainer4Fragment);

        confirm.performClick();
        AppDriver.run(500);
        assertTrue(shown(guide) instanceof GuideContainer5Fragment);
        // On the last page the confirm button's label changes, and its next tap finishes the guide
        // and opens the recording screen.
        assertEquals("去克隆", confirm.getText().toString());
        confirm.performClick();
        assertTrue(guide.isFinishing());

        Activity recording = AppDriver.next();
        assertEquals(GuideRecordingActivity.class, recording.getClass());
        // Starting the demo swaps the record button for the clone button.
        recording.findViewById(R.id.tv_recording).performClick();
        assertEquals(View.VISIBLE, recording.findViewById(R.id.btn_clone).getVisibility());
        assertEquals(View.GONE, recording.findViewById(R.id.tv_recording).getVisibility());
        Chronometer chronometer = recording.findViewById(R.id.timeChronometer);
        // The chronometer must reach 00:10 and still read 00:10 a second later.
        assertTrue(AppDriver.runUntil(() -> "00:10".equals(chronometer.getText().toString()), 10000));
        AppDriver.run(1000);
        assertEquals("the demo stops at ten seconds", "00:10", chronometer.getText().toString());

        recording.findViewById(R.id.btn_clone).performClick();
        Intent pay = peekNext();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The payment must be marked as the initial offer and name the intro's clone button as its
        // source.
        assertTrue(pay.getBooleanExtra("isInitPay", false));
        assertEquals("voice_intro_cloning_button", pay.getStringExtra("eventFrom"));
    }

    @Test
    public void backReturnsToTheGuideAndPaymentClosesIt() {
        Activity guide = launchToGuide();
        guide.findViewById(R.id.tv_confirm).performClick();
        guide.findViewById(R.id.tv_confirm).performClick();
        Activity recording = AppDriver.next();
        recording.findViewById(R.id.tv_recording).performClick();

        // With the demo running, back only stops it and brings the record button back; a second
        // back leaves the screen.
        recording.onBackPressed();
        assertEquals("the first back leaves the demo", View.VISIBLE, recording.findViewById(R.id.tv_recording).getVisibility());
        recording.onBackPressed();
        assertTrue(recording.isFinishing());
        Activity again = AppDriver.next();
        assertTrue("the guide starts over", shown(again) instanceof GuideContainer4Fragment);

        again.findViewById(R.id.tv_confirm).performClick();
        again.findViewById(R.id.tv_confirm).performClick();
        Activity recording2 = AppDriver.next();
        // The assertion follows the post with no run in between, so the code-3 event must finish
        // the recording screen during the post itself.
        EventBus.getDefault().post(new BaseMessageBean<>().setCode(3));
        assertTrue(recording2.isFinishing());
    }

    /** A user who logged in before, neither a member nor with voices, starts the app. */
    private Activity launchToGuide() {
        // launchSignedIn starts the app for this user, and the first screen that follows must be
        // the guide.
        AppDriver.launchSignedIn(backend, backend.newUser());
        Activity guide = AppDriver.next();
        assertEquals(FirstGuideActivity.class, guide.getClass());
        return guide;
    }

    private static Object shown(Activity activity) {
        // The fragment currently in the container, or null.
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static Intent peekNext() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }
}
