/*
 * Drives the app's purchase flows under Robolectric against a Backend object that holds users,
 * orders and balances and records every request it answers. Each test signs a user in through
 * AppDriver, walks the screens by clicking view ids, and uses runUntil to wait until the backend's
 * answers show up as text. It then checks the order's rule_id as the backend received it. A
 * purchase completes only after the test marks the order paid with payOrder and then feeds the
 * payment SDK's answer code through AppDriver. The days and time credited are read back from the
 * profile tab and from the Backend user.
 */
package com.gartavik.banana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartavik.banana.activity.FirstGuideActivity;
import com.gartavik.banana.activity.GuideRecordingActivity;
import com.gartavik.banana.activity.Login2Activity;
import com.gartavik.banana.activity.NewMainActivity;
import com.gartavik.banana.activity.PayActivity;
import com.gartavik.banana.activity.PayPointActivity;
import com.gartavik.banana.standin.Backend;
import com.gartavik.banana.utils.SaveDataManager;
import com.gartavik.banana.utils.SharedPreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Buying membership and time: plan lists, orders, the payment SDKs' answers, and what is credited. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    private Backend backend;
    private Application app;

    @Before
    public void setUp() {
        backend = AppDriver.standIns();
        // Reset before every test: the request and order lists that the tests index with get(0)
        // assume that only this test's calls are in them.
        backend.reset();
        app = RuntimeEnvironment.getApplication();
    }

    /** The guide's pay gate: the plans listed, a WeChat order paid by the test, main opens and the profile shows it. */
    @Test
    public void guideGateBuysMembershipWithWeChat() {
        Backend.User user = backend.newUser();
        AppDriver.launchSignedIn(backend, user);
        Activity guide = AppDriver.next();
        assertEquals(FirstGuideActivity.class, guide.getClass());
        // The guide takes two confirm clicks before it starts the recording screen that
        // AppDriver.next returns.
        guide.findViewById(R.id.tv_confirm).performClick();
        guide.findViewById(R.id.tv_confirm).performClick();
        Activity recording = AppDriver.next();
        assertEquals(GuideRecordingActivity.class, recording.getClass());
        recording.findViewById(R.id.tv_recording).performClick();
        recording.findViewById(R.id.btn_clone).performClick();
        Activity pay = AppDriver.next();
        assertEquals(PayActivity.class, pay.getClass());

        // Waits for the plan list to arrive. Each slot's name and price are then compared as one
        // string, so a plan in the wrong slot fails with both values in the message. The top slot
        // holds the annual plan, the centre the monthly one, the left the quarterly one.
        assertTrue(AppDriver.runUntil(() -> text(pay, R.id.tv_top_name).equals("年度会员"), 10000));
        assertEquals("月度会员 ¥29.9", text(pay, R.id.tv_center_name) + " " + text(pay, R.id.tv_center_price));
        assertEquals("季度会员 ¥68", text(pay, R.id.tv_left_name) + " " + text(pay, R.id.tv_left_price));
        assertEquals("含10个音色\n永久有效 ¥298", text(pay, R.id.tv_right_name) + " " + text(pay, R.id.tv_right_price));
        // No plan is tapped, so the order is for the plan selected by default, the top one, which
        // the backend receives as rule_id vip365.
        pay.findViewById(R.id.view_wechat).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        assertTrue(AppDriver.runUntil(() -> !backend.orders(user).isEmpty(), 10000));
        assertEquals("vip365", backend.requests("payment/order/u/create").get(0).form.get("rule_id"));

        // The order is marked paid at the backend before the SDK's success code 0 is delivered, so
        // anything the app asks the backend after that answer already sees the order as paid.
        backend.payOrder(backend.orders(user).get(0));
        AppDriver.wechatPayAnswers(0);

        // A success answer finishes the pay screen and the guide's recording screen and opens
        // main, whose profile tab then counts the 365 days bought.
        assertTrue(pay.isFinishing());
        assertTrue("code 3 closes the guide", recording.isFinishing());
        assertEquals(app.getString(R.string.pay_success), ShadowToast.getTextOfLatestToast());
        Activity main = AppDriver.next();
        assertEquals(NewMainActivity.class, main.getClass());
        main.findViewById(R.id.rb_mine).performClick();
        assertTrue(AppDriver.runUntil(() -> text(main, R.id.vipDays).equals("365"), 10000));
    }

    /** The profile's time button: the two time packs, a WeChat order paid by the test, the profile shows the time. */
    @Test
    public void profileBuysTimeWithWeChat() {
        Backend.User user = backend.newUser();
        // Thirty days of membership, shown as "30" on the profile before any purchase.
        backend.makeMember(user, 30);
        user.mobile = "13800000000";
        AppDriver.launchSignedIn(backend, user);
        Activity main = AppDriver.next();
        main.findViewById(R.id.rb_mine).performClick();
        assertTrue(AppDriver.runUntil(() -> text(main, R.id.vipDays).equals("30"), 10000));
        // The balance text is kept as shown before buying, and the later wait compares against it
        // rather than against a fixed format.
        String before = text(main, R.id.pointNum);
        main.findViewById(R.id.payPoint).performClick();
        Activity point = AppDriver.next();
        assertEquals(PayPointActivity.class, point.getClass());

        assertTrue(AppDriver.runUntil(() -> text(point, R.id.tv_top_name).equals("60分钟"), 10000));
        assertEquals("¥19.9 约0.33元/分钟", text(point, R.id.tv_top_price) + " " + text(point, R.id.tv_top_tip));
        assertEquals("600分钟 ¥149 省25%", text(point, R.id.tv_right_name) + " " + text(point, R.id.tv_right_price)
                + " " + text(point, R.id.tv_discount_bottom));
        // Confirm with no channel chosen only shows the prompt to choose a payment method. The
        // get(0) check below, which finds dot600, also shows that this click created no order.
        point.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        // cl_bottom selects the 600-minute pack, whose order the backend receives as rule_id
        // dot600.
        point.findViewById(R.id.cl_bottom).performClick();
        point.findViewById(R.id.view_wechat).performClick();
        point.findViewById(R.id.tv_confirm).performClick();
        assertTrue(AppDriver.runUntil(() -> !backend.orders(user).isEmpty(), 10000));
        assertEquals("dot600", backend.requests("payment/order/u/create").get(0).form.get("rule_id"));

        backend.payOrder(backend.orders(user).get(0));
        AppDriver.wechatPayAnswers(0);

        assertTrue(point.isFinishing());
        assertTrue(AppDriver.runUntil(() -> !text(main, R.id.pointNum).equals(before), 10000));
        // 600 minutes times 60 gives 36000, the pack counted in seconds on the Backend user.
        assertEquals(36000, user.gold);
    }

    /** Before the time packs have come, a pack tapped or confirm with a channel chooses and orders nothing. */
    @Test
    public void timePacksTappedBeforeTheyComeOrderNothing() {
        // Signed in without a launch, so PayPointActivity is started directly.
        AppDriver.signedIn(backend, backend.newUser());
        Activity point;
        // Holding the backend's monitor keeps the packs from being answered until the block exits.
        // Every tap inside therefore lands before any pack exists, and moving a click outside the
        // block would defeat the test.
        synchronized (backend) { // the packs held at the server
            point = AppDriver.start(new Intent(app, PayPointActivity.class));
            point.findViewById(R.id.cl_top).performClick();
            point.findViewById(R.id.cl_bottom).performClick();
            point.findViewById(R.id.view_wechat).performClick();
            point.findViewById(R.id.tv_confirm).performClick();
        }
        assertTrue(AppDriver.runUntil(() -> text(point, R.id.tv_top_name).equals("60分钟"), 10000));
        // 500 ms more gives any order a queued click might have made time to reach the backend.
        AppDriver.run(500);
        assertTrue(backend.requests("payment/order/u/create").isEmpty());
    }

    /** Alipay under test answers unpaid and WeChat's user cancels: the screen stays, nothing is credited. */
    @Test
    public void unpaidAnswersCreditNothing() {
        Backend.User user = backend.newUser();
        backend.makeMember(user, 30);
        AppDriver.signedIn(backend, user);
        // The toPay and eventFrom extras make the splash go through main on to PayActivity, and
        // the two next() calls take these screens in the order they were started.
        Activity splash = AppDriver.launch(new Intent().putExtra("toPay", true).putExtra("eventFrom", "borad_vip_window"));
        assertTrue(AppDriver.runUntil(splash::isFinishing, 10000));
        Activity main = AppDriver.next();
        Activity pay = AppDriver.next();
        assertEquals(PayActivity.class, pay.getClass());
        assertTrue(AppDriver.runUntil(() -> !text(pay, R.id.tv_center_name).isEmpty(), 10000));

        // cl_center is the monthly plan. The Alipay path under test answers unpaid, which the app
        // shows as the toast "失败" (failed). Hence the longer 30 s wait.
        pay.findViewById(R.id.cl_center).performClick();
        pay.findViewById(R.id.view_alipay).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        assertTrue(AppDriver.runUntil(() -> "失败".equals(ShadowToast.getTextOfLatestToast()), 30000));
        pay.findViewById(R.id.view_wechat).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        // Two orders, because the unpaid Alipay attempt also created one, so the WeChat order is
        // the second.
        assertTrue(AppDriver.runUntil(() -> backend.orders(user).size() == 2, 10000));
        AppDriver.wechatPayAnswers(-2);

        // After the cancel code -2 the pay screen stays open, the membership stays at 30 days and
        // no time is added.
        assertFalse(pay.isFinishing());
        main.findViewById(R.id.rb_mine).performClick();
        assertTrue(AppDriver.runUntil(() -> text(main, R.id.vipDays).equals("30"), 10000));
        assertEquals(0, user.gold);
    }

    /** Paying while not logged in leads to the login screen and creates no order. */
    @Test
    public void notLoggedInIsSentToLogin() {
        // With the privacy flag already set, the launch without a sign-in starts some screen.
        // Waiting for it and clearing the list makes the next started activity the one that the
        // pay click starts.
        SharedPreferenceUtil.put(app, "sp_is_agree_with_privacy", true);
        AppDriver.launch(null);
        assertTrue(AppDriver.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 10000));
        shadowOf(app).clearNextStartedActivities();
        Activity pay = AppDriver.start(new Intent(app, PayActivity.class));
        // The plans load without a login, so the wait is on the centre slot's name.
        assertTrue(AppDriver.runUntil(() -> !text(pay, R.id.tv_center_name).isEmpty(), 10000));
        pay.findViewById(R.id.view_wechat).performClick();
        pay.findViewById(R.id.btn_pay).performClick();

        assertEquals(Login2Activity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // 500 ms more gives any order request time to reach the backend before the list is
        // checked.
        AppDriver.run(500);
        assertTrue(backend.requests("payment/order/u/create").isEmpty());
    }

    /** The clone tab sells membership to a non-member in its pay dialog; a paid WeChat order closes it. */
    @Test
    public void cloneTabSellsMembershipInItsDialog() {
        Backend.User user = backend.newUser();
        backend.makeMember(user, 30);
        user.mobile = "13800000000";
        AppDriver.launchSignedIn(backend, user);
        // The membership ends after launch, so the app's cached user first reads as a member. The
        // wait below requires the cached bean to read "n", which proves that the app has fetched
        // the user again.
        backend.makeMember(user, 0); // the membership has run out since the app started
        Activity main = AppDriver.next();
        RecyclerView voices = main.findViewById(R.id.recyclerview);
        assertTrue(AppDriver.runUntil(() -> voices.getChildCount() > 1
                && "n".equals(SaveDataManager.getInstance().getUserBean().getIsMember()), 10000));
        // A non-member's tap on the first voice opens the pay dialog. Its slots differ from
        // PayActivity's: annual in the centre, monthly on the left, quarterly on the right, so
        // cl_left orders vip30.
        voices.getChildAt(0).performClick();
        Dialog dialog = shownDialog();
        assertTrue(AppDriver.runUntil(() -> text(dialog, R.id.tv_center_name).equals("年度会员"), 10000));
        assertEquals("月度会员 ¥29.9 季度会员 ¥68", text(dialog, R.id.tv_left_name) + " " + text(dialog, R.id.tv_left_price)
                + " " + text(dialog, R.id.tv_right_name) + " " + text(dialog, R.id.tv_right_price));
        dialog.findViewById(R.id.cl_left).performClick();
        dialog.findViewById(R.id.view_wechat).performClick();
        dialog.findViewById(R.id.btn_pay).performClick();
        assertTrue(AppDriver.runUntil(() -> !backend.orders(user).isEmpty(), 10000));
        assertEquals("vip30", backend.requests("payment/order/u/create").get(0).form.get("rule_id"));
        // Creating the order leaves the dialog open. Only the paid answer closes it.
        assertTrue(dialog.isShowing());

        backend.payOrder(backend.orders(user).get(0));
        AppDriver.wechatPayAnswers(0);

        assertTrue(AppDriver.runUntil(() -> !dialog.isShowing()
                && "y".equals(SaveDataManager.getInstance().getUserBean().getIsMember()), 10000));
        // The monthly plan leaves the user with 3600, counted in the same unit as the time packs.
        assertEquals(3600, user.gold);
    }

    /** Out of time, the clone and translate checks show the time dialog, which leads to buying time. */
    @Test
    public void timeChecksLeadToBuyingTime() {
        Backend.User user = backend.newUser();
        backend.makeMember(user, 30);
        user.mobile = "13800000000";
        AppDriver.launchSignedIn(backend, user);
        Activity main = AppDriver.next();
        RecyclerView voices = main.findViewById(R.id.recyclerview);
        // A member given no time, so both time checks below find none. The wait also needs the
        // cached user bean loaded before the clone tab is used.
        assertTrue(AppDriver.runUntil(() -> voices.getChildCount() > 1 && SaveDataManager.getInstance().getUserBean().getIsMember() != null, 10000));
        voices.getChildAt(1).performClick();
        ((TextView) main.findViewById(R.id.ed_input)).setText("今天天气很好");
        main.findViewById(R.id.btn_submit).performClick();
        // The time dialog's iv_pay opens PayPointActivity, and its eventFrom extra names the check
        // that led there.
        shownDialog().findViewById(R.id.iv_pay).performClick();
        Activity point = AppDriver.next();
        assertEquals(PayPointActivity.class, point.getClass());
        assertEquals("vioce_time_window", point.getIntent().getStringExtra("eventFrom"));
        point.findViewById(R.id.close).performClick();

        main.findViewById(R.id.rb_translate).performClick();
        // One second for the translate tab to settle before its input is filled.
        AppDriver.run(1000);
        ((TextView) main.findViewById(R.id.inputEdit)).setText("早上好");
        main.findViewById(R.id.sendIm).performClick();
        shownDialog().findViewById(R.id.iv_pay).performClick();
        assertEquals("translator_time_window", AppDriver.next().getIntent().getStringExtra("eventFrom"));
        // Neither gated attempt reached the backend's clone_voice endpoint.
        assertTrue(backend.requests("user/voice/api/clone_voice").isEmpty());
    }


    private static Dialog shownDialog() {
        // Polls for up to 5 s, so a dialog that never shows fails here as an assertion rather than
        // as a null dereference later.
        assertTrue(AppDriver.runUntil(() -> AppDriver.dialog() != null, 5000));
        return AppDriver.dialog();
    }


    private static String text(Activity activity, int id) {
        return text(activity.getWindow(), id);
    }

    private static String text(Dialog dialog, int id) {
        return text(dialog.getWindow(), id);
    }

    private static String text(Window window, int id) {
        TextView view = window.findViewById(id);
        // An empty string for an id not in the window lets runUntil conditions poll before the
        // view is inflated, with no null check in each lambda.
        return view == null ? "" : view.getText().toString();
    }
}
