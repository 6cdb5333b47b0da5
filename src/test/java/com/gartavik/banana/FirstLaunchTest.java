/*
 * Starts the app from the launcher against a reset backend and checks where the first screen
 * leads. A new device must accept the privacy dialog before device init is sent. After that,
 * init's reply for a signed-in user decides between the main screen, which carries the launch
 * extras, and the intro guide. Declining the dialog ends the process with status 0 and stores no
 * consent.
 */
package com.gartavik.banana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.gartavik.banana.activity.FirstGuideActivity;
import com.gartavik.banana.activity.Login2Activity;
import com.gartavik.banana.activity.NewMainActivity;
import com.gartavik.banana.standin.Backend;
import com.gartavik.banana.utils.SharedPreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Map;

/** First launch: consent, device init with the device's ids, and the routes init's reply leads to. */
@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = AppDriver.standIns();
        backend.reset();
    }

    @Test
    public void newDeviceConsentsRegistersAndGoesToLogin() {
        Activity splash = AppDriver.launch(null);
        assertNotNull("the privacy dialog shows", AppDriver.dialog());
        // No init request may be sent before consent.
        assertTrue(backend.requests("user/device/api/init").isEmpty());

        AppDriver.dialog().findViewById(R.id.tv_confirm).performClick();

        assertTrue(AppDriver.runUntil(() -> !backend.requests("user/device/api/init").isEmpty(), 10000));
        Map<String, String> form = backend.requests("user/device/api/init").get(0).form;
        // The init form carries the device's ids: oaid must be 16 characters long, while vaid and
        // aaid only have to be present.
        assertEquals(16, form.get("oaid").length());
        assertNotNull(form.get("vaid"));
        assertNotNull(form.get("aaid"));
        // Accepting must store the consent flag as true.
        assertTrue(SharedPreferenceUtil.getBoolean(splash, "sp_is_agree_with_privacy", false));
        assertTrue(AppDriver.runUntil(() -> peekNext() != null, 10000));
        assertEquals(Login2Activity.class.getName(), peekNext().getComponent().getClassName());
    }

    @Test
    public void memberGoesToMainWithTheLaunchExtras() {
        Backend.User user = backend.newUser();
        backend.makeMember(user, 30);
        AppDriver.signedIn(backend, user);
        // Extras given to the launcher must be passed on unchanged to the main screen.
        Intent extras = new Intent().putExtra("toPay", true).putExtra("eventFrom", "board");

        Activity splash = AppDriver.launch(extras);

        assertNull("a later launch skips the dialog", AppDriver.dialog());
        assertTrue(AppDriver.runUntil(splash::isFinishing, 10000));
        Intent next = peekNext();
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("toPay", false));
        assertEquals("board", next.getStringExtra("eventFrom"));
    }

    @Test
    public void neitherMemberNorVoicesGoesToTheGuide() {
        // A fresh user who is neither a member nor has voices.
        AppDriver.signedIn(backend, backend.newUser());

        Activity splash = AppDriver.launch(null);

        assertTrue(AppDriver.runUntil(splash::isFinishing, 10000));
        assertEquals(FirstGuideActivity.class.getName(), peekNext().getComponent().getClassName());
    }

    @Test
    public void decliningEndsTheApp() {
        AppDriver.launch(null);

        Integer status = AppDriver.exitStatus(() -> AppDriver.dialog().findViewById(R.id.tv_cancel).performClick());

        assertEquals(Integer.valueOf(0), status);
        assertFalse(SharedPreferenceUtil.getBoolean(RuntimeEnvironment.getApplication(), "sp_is_agree_with_privacy", false));
    }


    /**
     * Peeks, so the intent stays queued for any later check.
     */
    private static Intent peekNext() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }
}
