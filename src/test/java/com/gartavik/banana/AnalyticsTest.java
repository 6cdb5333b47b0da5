/*
 * Follows one first launch from consent to the membership offer, then compares the analytics
 * events the backend recorded with an expected list, ignoring order. The path goes through QQ
 * login, two guide pages and the demo recording, ending on PayActivity. events() flattens each
 * recorded event map into one line of name, type and params, the same form the expected lines use.
 */
package com.gartavik.banana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;

import com.gartavik.banana.activity.PayActivity;
import com.gartavik.banana.standin.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Analytics: the events the app sends to data_point, as the backend stand-in records them. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    private Backend backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        backend = AppDriver.standIns();
        backend.reset();
    }

    /** A new device: consent, QQ login, the intro guide and its demo recording, up to the membership offer. */
    @Test
    public void theFirstLaunchsEventsAreRecorded() {
        AppDriver.launch(null);
        // setUp stores no consent here, so the first dialog after launch is confirmed by hand.
        AppDriver.dialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(AppDriver.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 10000));
        Activity login = AppDriver.next();
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.v_qq).performClick();
        shadowOf(login).callOnActivityResult(11101, Activity.RESULT_OK, new Intent().putExtra("key_response",
                "{\"ret\":0,\"openid\":\"QQ0002\",\"access_token\":\"AT2\",\"expires_in\":7776000}"));
        assertTrue(AppDriver.runUntil(login::isFinishing, 10000));
        // Login sends no events; every expected event comes from the guide onward.
        assertTrue("no event before the guide", backend.events.isEmpty());

        Activity guide = AppDriver.next();
        guide.findViewById(R.id.tv_confirm).performClick();
        // Two confirm clicks page through the guide, with 500 ms between them for the page change.
        AppDriver.run(500);
        guide.findViewById(R.id.tv_confirm).performClick();
        Activity recording = AppDriver.next();
        recording.findViewById(R.id.tv_recording).performClick();
        recording.findViewById(R.id.btn_clone).performClick();
        assertEquals(PayActivity.class, AppDriver.next().getClass());

        String launch = "{\"enter_from\":\"lunch\"}";
        String demo = "{\"enter_from\":\"introduce_low_button\"}";
        List<String> expected = List.of(
                "introduce_page_viewed Viewed {\"page_id\":\"1\",\"enter_from\":\"lunch\"}",
                "introduce_page_viewed Viewed {\"page_id\":\"2\",\"enter_from\":\"lunch\"}",
                "introduce_button_clicked Clicked " + launch,
                "voice_intro_viewed Viewed " + demo,
                "voice_intro_button_clicked Clicked " + demo,
                "voice_intro_making_viewed Viewed " + demo,
                "voice_intro_cloning_clicked Clicked " + demo,
                "Subscribe_viewed Viewed {\"enter_from\":\"voice_intro_cloning_button\"}");
        // Waits for at least as many events as expected, then runs one second more so any extra
        // event arrives and fails the comparison.
        assertTrue(AppDriver.runUntil(() -> events().size() >= expected.size(), 10000));
        AppDriver.run(1000);
        // each event goes out on its own: those of one moment may arrive in either order
        List<String> recorded = events();
        recorded.sort(null);
        List<String> sorted = new ArrayList<>(expected);
        sorted.sort(null);
        // Both lists are sorted in natural order, so equality means the same events with the same
        // counts, whatever order they arrived in.
        assertEquals(sorted, recorded);
    }

    private List<String> events() {
        List<String> list = new ArrayList<>();
        // Copies while holding the list's monitor, so writers that lock the same object cannot
        // change it during the loop.
        synchronized (backend.events) {
            for (Map<String, String> event : backend.events) {
                // A missing key shows as null in the line, which then cannot match any expected
                // line.
                list.add(event.get("event_name") + " " + event.get("event_type") + " " + event.get("event_params"));
            }
        }
        return list;
    }
}
