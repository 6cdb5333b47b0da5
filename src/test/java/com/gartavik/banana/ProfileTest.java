package com.gartavik.banana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartavik.banana.activity.AboutUsActivity;
import com.gartavik.banana.activity.HelperCenterActivity;
import com.gartavik.banana.activity.MineActivity;
import com.gartavik.banana.activity.NewMainActivity;
import com.gartavik.banana.activity.OpenKeyboardActivity;
import com.gartavik.banana.activity.PayActivity;
import com.gartavik.banana.activity.PayPointActivity;
import com.gartavik.banana.activity.SettingActivity;
import com.gartavik.banana.activity.WebViewActivity;
import com.gartavik.banana.model.BaseMessageBean;
import com.gartavik.banana.standin.Backend;
import com.gartavik.banana.utils.SharedPreferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The profile tab and the screens it opens: about, the help centre, rating, and the web pages. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private Backend backend;
    private Backend.User user;
    /**
     * Set by openMineTab. text and assertOpens read it, so each test calls openMineTab before
     * them.
     */
    private Activity main;

    @Before
    public void setUp() {
        backend = AppDriver.standIns();
        backend.reset();
        user = backend.newUser();
        user.mobile = "13800138000";
        // Every test starts from this user: a mobile number and 30 days of membership.
        backend.makeMember(user, 30);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD, "com.android.inputmethod.latin/.LatinIME");
    }

    @Test
    public void memberSeesTheProfileAndItsButtonsOpenTheirScreens() {
        // 3725 seconds is 1 h 2 min 5 s, which the profile shows as "01:02:05".
        backend.giveTime(user, 3725);
        openMineTab();
        assertEquals(user.nickname, text(R.id.nickName));
        assertEquals("30", text(R.id.vipDays));
        assertEquals("01:02:05", text(R.id.pointNum));
        assertEquals("support@mail.example", text(R.id.tv_qq));
        assertEquals(View.GONE, main.findViewById(R.id.loginTv).getVisibility());

        assertOpens(R.id.settingIm, SettingActivity.class);
        // The eventFrom extra names where a purchase screen was opened from, so each entry point
        // gives its own value.
        assertEquals("mine_vip_bar", assertOpens(R.id.goVip, PayActivity.class).getStringExtra("eventFrom"));
        assertEquals("mine_time_button", assertOpens(R.id.payPoint, PayPointActivity.class).getStringExtra("eventFrom"));
        assertOpens(R.id.pointNum, PayPointActivity.class);
        assertOpens(R.id.useLayout, OpenKeyboardActivity.class);
        assertOpens(R.id.helpLayout, HelperCenterActivity.class);
        assertOpens(R.id.aboutLayout, AboutUsActivity.class);
    }

    @Test
    public void membershipShowsItsDaysForeverOrNone() {
        openMineTab();
        assertEquals("30", text(R.id.vipDays));
        assertEquals(View.VISIBLE, main.findViewById(R.id.helpLayout).getVisibility());
        assertOpens(R.id.useLayout, OpenKeyboardActivity.class);

        // Days of -1 read as a membership with no end, shown as R.string.forever. Posting code 8
        // is what makes the tab reload, as the wait that follows shows.
        backend.makeMember(user, -1);
        EventBus.getDefault().post(new BaseMessageBean<>().setCode(8));
        String forever = main.getString(R.string.forever);
        assertTrue(AppDriver.runUntil(() -> text(R.id.vipDays).equals(forever), 10000));
        Activity mine = AppDriver.start(new Intent(main, MineActivity.class));
        assertTrue(AppDriver.runUntil(() -> forever.equals(((TextView) mine.findViewById(R.id.vipDays)).getText().toString()), 10000));

        // With zero days, switching away and back makes the tab fetch again. The usage entry then
        // opens PayActivity instead of the keyboard screen.
        backend.makeMember(user, 0);
        main.findViewById(R.id.rb_clone).performClick();
        main.findViewById(R.id.rb_mine).performClick();
        assertTrue(AppDriver.runUntil(() -> text(R.id.vipDays).equals("0"), 10000));
        assertEquals("home_vip_button", assertOpens(R.id.useLayout, PayActivity.class).getStringExtra("eventFrom"));
    }

    @Test
    public void aLoginClearedAsLogoutDoesIsToldAsNotLoggedIn() {
        openMineTab();
        // Removing the token and secret leaves the login cleared in the way a logout does.
        SharedPreferenceUtil.remove(main, "sp_token");
        SharedPreferenceUtil.remove(main, "sp_secret");
        // Counted before the tab switch so that earlier user_info calls cannot satisfy the wait.
        int asked = backend.requests("user/mobile/api/user_info").size();

        main.findViewById(R.id.rb_clone).performClick();
        main.findViewById(R.id.rb_mine).performClick();

        assertTrue(AppDriver.runUntil(() -> backend.requests("user/mobile/api/user_info").size() > asked, 10000));
        // The backend's answer to the unauthenticated request is shown as the toast "用户未登录" (user
        // not logged in).
        assertTrue(AppDriver.runUntil(() -> "用户未登录".equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    @Test
    public void aboutShowsTheVersionTheStorePageAndTheAgreements() {
        openMineTab();
        // assertOpens returns only the intent, so AppDriver.start launches it to obtain the About
        // activity.
        Activity about = AppDriver.start(assertOpens(R.id.aboutLayout, AboutUsActivity.class));
        assertEquals("1.1.3", ((TextView) about.findViewById(R.id.versionTv)).getText().toString());
        // The store is installed before the update click, and the started intent is the store page
        // for the app's own package.
        installStore();
        about.findViewById(R.id.updateLayout).performClick();
        assertEquals("market://details?id=com.gartavik.banana", nextStarted().getDataString());

        // The user agreement is checked on the WebView it loads, while the privacy link is checked
        // only through the url extra of its intent.
        about.findViewById(R.id.useProtocolLayout).performClick();
        Activity page = AppDriver.next();
        assertEquals(WebViewActivity.class, page.getClass());
        assertEquals(Backend.BASE_URL + "page/user_agreement.html",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        about.findViewById(R.id.agreeProtocolLayout).performClick();
        assertEquals(Backend.BASE_URL + "page/privacy.html", nextStarted().getStringExtra("url"));
    }

    @Test
    public void helpCentreListsTheQuestionsThatOpenToTheirAnswers() {
        openMineTab();
        Activity help = AppDriver.start(assertOpens(R.id.helpLayout, HelperCenterActivity.class));
        RecyclerView list = help.findViewById(R.id.recycler_view);
        assertTrue(AppDriver.runUntil(() -> list.getChildCount() == 3, 10000));
        View row = list.getChildAt(0);
        assertEquals("如何克隆自己的声音？", ((TextView) row.findViewById(R.id.qa_question)).getText().toString());
        TextView answer = row.findViewById(R.id.qa_answer);

        // The first click on the first question leaves its answer hidden, a click on the second
        // question leaves that answer hidden, and a second click on the first question shows its
        // answer.
        row.performClick();
        assertEquals(View.GONE, answer.getVisibility());
        View other = list.getChildAt(1);
        other.performClick();
        assertEquals("each question opens and closes on its own", View.GONE, other.findViewById(R.id.qa_answer).getVisibility());
        row.performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertTrue(answer.getText().toString().startsWith("在克隆页点击"));
    }

    @Test
    public void fiveStarsOpenTheStorePageFewerSayThanks() {
        openMineTab();
        installStore();
        main.findViewById(R.id.evaluateLayout).performClick();
        // 200 ms for the rating dialog to show before AppDriver.dialog is asked for it.
        AppDriver.run(200);
        // Three stars lead only to a thank-you toast: the dialog closes and no activity starts.
        AppDriver.dialog().findViewById(R.id.iv_star_3).performClick();
        AppDriver.dialog().findViewById(R.id.tv_confirm).performClick();
        AppDriver.run(200);
        assertEquals("Thank you", ShadowToast.getTextOfLatestToast());
        assertNull(AppDriver.dialog());
        assertNull(nextStarted());

        main.findViewById(R.id.evaluateLayout).performClick();
        AppDriver.run(200);
        // Five stars start an ACTION_VIEW on the store page for the app's package.
        AppDriver.dialog().findViewById(R.id.iv_star_5).performClick();
        AppDriver.dialog().findViewById(R.id.tv_confirm).performClick();
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.gartavik.banana", store.getDataString());
    }

    /** The user, logged in during an earlier session, starts the app and opens the profile tab. */
    private void openMineTab() {
        AppDriver.launchSignedIn(backend, user);
        main = AppDriver.next();
        assertEquals(NewMainActivity.class, main.getClass());
        main.findViewById(R.id.rb_mine).performClick();
        // The nickname comes from the backend, so the test waits until the tab shows the user's
        // one.
        AppDriver.run(100);
        assertTrue(AppDriver.runUntil(() -> user.nickname.equals(text(R.id.nickName)), 10000));
        // getNextStartedActivity removes each intent it returns, so the loop empties the queue and
        // ends on null.
        while (nextStarted() != null) {
            // screens the clone tab opened on its own are not this test's concern
        }
    }

    /** Clicks the view and returns the intent of the screen it started, checking which screen. */
    private Intent assertOpens(int id, Class<? extends Activity> screen) {
        main.findViewById(id).performClick();
        // If the click started nothing, this is null and getComponent throws before the class name
        // is compared.
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** An app store on the device that shows market:// pages. */
    private static void installStore() {
        // The store activity is registered first and the market filter is then attached to it. The
        // call's checked exception is rethrown unchecked so that tests need no throws clause.
        ComponentName store = new ComponentName("org.example.store", "org.example.store.Details");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(store);
        try {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(store, filter);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String text(int id) {
        // Casts straight to TextView, so an id missing from main fails here.
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static Intent nextStarted() {
        // Returns null once nothing is left and removes the intent it returns, so each intent is
        // seen only once.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
