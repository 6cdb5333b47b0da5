/*
 * Robolectric tests that drive account flows through the app's real screens. Each test checks two
 * things: what the Backend recorded, and what the app left in shared preferences. setUp gives
 * every test a reset backend and stored privacy consent. AppDriver then launches activities,
 * clicks views, runs the main looper until a condition holds and starts whatever activity the app
 * asked for next. The private helpers reach the login screens, settings and the code sheet. They
 * also hold the shared checks for a logged-in app and for a logged-out, restarted one.
 */
package com.gartavik.banana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.gartavik.banana.activity.AboutUsActivity;
import com.gartavik.banana.activity.FirstGuideActivity;
import com.gartavik.banana.activity.Login2Activity;
import com.gartavik.banana.activity.LoginActivity;
import com.gartavik.banana.activity.SettingActivity;
import com.gartavik.banana.activity.SplashActivity;
import com.gartavik.banana.dialog.LoginBottomDialog;
import com.gartavik.banana.standin.Backend;
import com.gartavik.banana.utils.SaveDataManager;
import com.gartavik.banana.utils.SharedPreferenceUtil;
import com.gartavik.banana.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Account jobs: QQ, WeChat and SMS-code login, binding a phone, logout and deleting the account. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Robolectric's application for this test; preferences and the record of started activities
     * are read through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private Backend backend;

    @Before
    public void setUp() {
        // standIns clears the app's static state and starts the backend; reset then brings the
        // backend back to its starting state for this test.
        backend = AppDriver.standIns();
        backend.reset();
        // Consent is stored before any launch, so the launch goes on without the consent step that
        // AnalyticsTest confirms by hand.
        SharedPreferenceUtil.put(app, "sp_is_agree_with_privacy", true);
    }

    @Test
    public void qqLogin() {
        Activity splash = AppDriver.launch(null);
        // Waits for the splash to ask for its next activity and starts it, which must be
        // Login2Activity.
        Login2Activity login = toLogin2();
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        // The agreement box is ticked first; loginScreenRules shows that without it a login click
        // only toasts.
        login.findViewById(R.id.v_qq).performClick();

        // The QQ app answers the login it was asked for.
        shadowOf(login).callOnActivityResult(11101, Activity.RESULT_OK, new Intent().putExtra("key_response",
                "{\"ret\":0,\"openid\":\"QQ0001\",\"access_token\":\"AT1\",\"expires_in\":7776000}"));

        // The login screen finishing marks that the QQ answer was sent to the backend and a
        // session was stored.
        assertTrue(AppDriver.runUntil(login::isFinishing, 10000));
        assertLoggedIn();
        // Exactly one request reaches the QQ login endpoint, and its form carries the openid from
        // the QQ answer.
        assertEquals(1, backend.requests("user/third/api/qq").size());
        assertEquals("QQ0001", backend.requests("user/third/api/qq").get(0).form.get("openid"));
        assertTrue("code 7 closes the splash", splash.isFinishing());
        // With the splash closed, the next started activity is the first-run guide.
        assertEquals(FirstGuideActivity.class, AppDriver.next().getClass());
    }

    @Test
    public void weChatLogin() {
        AppDriver.launch(null);
        Login2Activity login = toLogin2();
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.v_wechat).performClick();
        // The click only records an intent for the WeChat package; nothing runs there, and the
        // test answers in its place below.
        Intent toWeChat = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());

        // The WeChat app answers with an auth code, as it would through its own SDK.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "wxcode1";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The same extra wechatPayAnswers adds in AppDriver.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // send records a start of WXEntryActivity; starting that intent is what delivers the
        // answer to the app.
        AppDriver.start(shadowOf(app).getNextStartedActivity());

        assertTrue(AppDriver.runUntil(login::isFinishing, 10000));
        // The auth code must reach the token exchange as its code query, and the later login form
        // must carry an openid that starts with wx.
        assertEquals("wxcode1", backend.requests("sns/oauth2/access_token").get(0).query.get("code"));
        assertTrue(backend.requests("user/third/api/wechat").get(0).form.get("openid").startsWith("wx"));
        assertLoggedIn();
    }

    @Test
    public void smsCodeLoginAfterOneClickFails() {
        // LoginActivity is started directly rather than through the splash.
        LoginActivity login = AppDriver.start(new Intent(app, LoginActivity.class));
        Dialog sheet = codeSheet();

        sendCode(sheet, "13812345678");
        // The code is read from the backend's record of what it sent to that number, so no fixed
        // code is needed.
        login(sheet, backend.smsCode("13812345678"));

        assertTrue(AppDriver.runUntil(login::isFinishing, 10000));
        assertLoggedIn();
        // The stored token must belong to the user whose mobile was used to log in.
        assertEquals("13812345678", backend.userOfToken(SharedPreferenceUtil.getString(app, "sp_token", "")).mobile);
    }

    @Test
    public void wrongSmsCodeIsRefusedAndShown() {
        LoginActivity login = AppDriver.start(new Intent(app, LoginActivity.class));
        Dialog sheet = codeSheet();
        sendCode(sheet, "13812345678");
        // A six-digit code that differs from the one sent: 111111, or 222222 when the real code
        // happens to be 111111.
        String wrong = backend.smsCode("13812345678").equals("111111") ? "222222" : "111111";

        login(sheet, wrong);

        // Waits for the refusal toast; after it the screen must stay open and no token may have
        // been stored.
        assertTrue(AppDriver.runUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(login.isFinishing());
        assertEquals("", SharedPreferenceUtil.getString(app, "sp_token", ""));
    }

    @Test
    public void bindPhoneInSettings() {
        Backend.User user = backend.newUser();
        backend.makeMember(user, 30);
        // A member who is already signed in, so the launch goes through to the main screen.
        AppDriver.signedIn(backend, user);
        Activity main = toMain();
        SettingActivity setting = openSettings(main);
        setting.findViewById(R.id.cl_bind_phone).performClick();
        AppDriver.run(300);
        // The looper first runs 300 ms so the bind dialog is showing before it is taken as the top
        // dialog.
        Dialog dialog = AppDriver.dialog();
        // a number another account has: the server answers status false, and nothing is bound
        backend.newUser().mobile = "13900000000";
        ((EditText) dialog.findViewById(R.id.ed_phone)).setText("13900000000");
        ((EditText) dialog.findViewById(R.id.ed_code)).setText("123456");
        // After the failure toast the dialog must still show, and the cached UserBean must not
        // have taken the other account's number.
        dialog.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppDriver.runUntil(() -> "绑定失败".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(dialog.isShowing());
        assertFalse("13900000000".equals(SaveDataManager.getInstance().getUserBean().getMobile()));
        ((EditText) dialog.findViewById(R.id.ed_phone)).setText("13812345678");
        // The second attempt first asks for a real code and waits until the backend holds one for
        // the number.
        dialog.findViewById(R.id.tv_get_code).performClick();
        assertTrue(AppDriver.runUntil(() -> backend.smsCode("13812345678") != null, 10000));
        ((EditText) dialog.findViewById(R.id.ed_code)).setText(backend.smsCode("13812345678"));
        dialog.findViewById(R.id.btn_submit).performClick();

        // The dialog closing marks success; both the backend's user and the cached UserBean must
        // then hold the new number.
        assertTrue(AppDriver.runUntil(() -> !dialog.isShowing(), 10000));
        assertEquals("13812345678", user.mobile);
        assertEquals("13812345678", SaveDataManager.getInstance().getUserBean().getMobile());
        setting.finish();
        // Settings is reopened so the phone row is built again from the cached user: masked as
        // 138****5678 and no longer enabled.
        setting = openSettings(main);
        assertEquals("138****5678", ((TextView) setting.findViewById(R.id.tv_phone)).getText().toString());
        assertFalse(setting.findViewById(R.id.cl_bind_phone).isEnabled());
    }

    @Test
    public void logoutRestartsTheApp() {
        Backend.User user = backend.newUser();
        // The token is kept to check that logout ended exactly this session.
        String token = AppDriver.signedIn(backend, user);
        SettingActivity setting = AppDriver.start(new Intent(app, SettingActivity.class));

        setting.findViewById(R.id.btn_logout).performClick();

        assertTrue(AppDriver.runUntil(setting::isFinishing, 10000));
        assertNull("the session ended", backend.userOfToken(token));
        assertLoggedOutAndRestarted();
    }

    @Test
    public void deleteAccountAfterTheCountdown() {
        Backend.User user = backend.newUser();
        AppDriver.signedIn(backend, user);
        // A second session for the same user, as another device would hold; it must stop working
        // once the account is deleted.
        String otherDevice = backend.signIn(user)[0];
        SettingActivity setting = AppDriver.start(new Intent(app, SettingActivity.class));

        ((ViewGroup) setting.findViewById(R.id.title_bar)).getChildAt(2).performClick();
        AppDriver.run(300);
        AppDriver.dialog().findViewById(R.id.tv_logoff).performClick();
        AppDriver.run(300);
        Dialog confirm = AppDriver.dialog();
        confirm.findViewById(R.id.tv_confirm).performClick();
        // A confirm click during the countdown leaves the dialog up; after 5000 ms of running, the
        // same button goes through.
        assertTrue("no reply during the countdown", confirm.isShowing());
        AppDriver.run(5000);
        confirm.findViewById(R.id.tv_confirm).performClick();

        assertTrue(AppDriver.runUntil(setting::isFinishing, 10000));
        assertNull("the user is gone with all sessions", backend.userOfToken(otherDevice));
        assertLoggedOutAndRestarted();
    }

    @Test
    public void logoutAnsweredFalseKeepsTheLogin() {
        // The device is marked logged in but holds no session: the stand-in has none to end.
        SharedPreferenceUtil.put(app, "is_login", true);
        Activity about = AppDriver.start(new Intent(app, AboutUsActivity.class));

        about.findViewById(R.id.logoutTv).performClick();

        // Waits for the logout request to reach the backend, then runs 500 ms more so the app has
        // handled the reply before the checks.
        assertTrue(AppDriver.runUntil(() -> !backend.requests("user/mobile/api/logout").isEmpty(), 10000));
        AppDriver.run(500);
        // The login flag stays set, the screen stays open and no restart intent is recorded.
        assertTrue(SharedPreferenceUtil.getBoolean(app, "is_login", false));
        assertFalse(about.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void loginScreenRules() {
        AppDriver.launch(null);
        Login2Activity login = toLogin2();

        login.findViewById(R.id.v_wechat).performClick();
        // Without the agreement ticked, the WeChat click only toasts the read-first string and
        // starts nothing.
        assertEquals(app.getString(R.string.please_read_before_login), ShadowToast.getTextOfLatestToast());
        assertNull("WeChat is not asked", shadowOf(app).getNextStartedActivity());

        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.v_qq).performClick();
        // A cancelled QQ result with no data must neither reach the backend nor close the screen.
        shadowOf(login).callOnActivityResult(11101, Activity.RESULT_CANCELED, null);
        AppDriver.run(500);
        assertTrue("a cancelled QQ login stays here", backend.requests("user/third/api/qq").isEmpty());
        assertFalse(login.isFinishing());

        // exitStatus traps System.exit, so the cancel button's exit comes back here as status 0
        // instead of ending the test JVM.
        Integer status = AppDriver.exitStatus(() -> {
            login.findViewById(R.id.tv_cancel).performClick();
            AppDriver.run(1000);
        });
        assertEquals("cancel ends the app", Integer.valueOf(0), status);
    }

    private Activity toMain() {
        Activity splash = AppDriver.launch(null);
        // With the splash closed, the next started activity is the signed-in user's main screen.
        assertTrue(AppDriver.runUntil(splash::isFinishing, 10000));
        return AppDriver.next();
    }

    /** The profile tab's settings icon, once the user's info has arrived. */
    private SettingActivity openSettings(Activity main) {
        ((RadioButton) main.findViewById(R.id.rb_mine)).setChecked(true);
        // The icon is looked up again each round, since it exists and shows only after the profile
        // tab is checked and the info has loaded.
        assertTrue(AppDriver.runUntil(() -> main.findViewById(R.id.settingIm) != null
                && main.findViewById(R.id.settingIm).isShown(), 10000));
        main.findViewById(R.id.settingIm).performClick();
        return (SettingActivity) AppDriver.next();
    }

    /** The one-click SDK finds no SIM: the code-login sheet shows. */
    private Dialog codeSheet() {
        // Polls until the top dialog is a LoginBottomDialog, so the sheet is showing before its
        // fields are filled.
        assertTrue(AppDriver.runUntil(() -> AppDriver.dialog() instanceof LoginBottomDialog, 10000));
        return AppDriver.dialog();
    }

    private void sendCode(Dialog sheet, String mobile) {
        ((EditText) sheet.findViewById(R.id.phone_edit)).setText(mobile);
        sheet.findViewById(R.id.send_ver).performClick();
        // Returns only once the backend has recorded a code sent to that number.
        assertTrue(AppDriver.runUntil(() -> backend.smsCode(mobile) != null, 10000));
    }

    private void login(Dialog sheet, String code) {
        ((EditText) sheet.findViewById(R.id.code_edit)).setText(code);
        ((CheckBox) sheet.findViewById(R.id.checkbox)).setChecked(true);
        sheet.findViewById(R.id.loginPhone).performClick();
    }

    private void assertLoggedOutAndRestarted() {
        // Logged out means token, secret and login flag all cleared; is_login defaults to true
        // here, so a missing flag would fail too.
        assertEquals("", SharedPreferenceUtil.getString(app, "sp_token", ""));
        assertEquals("", SharedPreferenceUtil.getString(app, "sp_secret", ""));
        assertFalse(SharedPreferenceUtil.getBoolean(app, "is_login", true));
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // The restart must target SplashActivity with FLAG_ACTIVITY_CLEAR_TASK, so the old task
        // does not stay behind it.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }


    private Login2Activity toLogin2() {
        // peek leaves the intent queued, so AppDriver.next can take and start it.
        assertTrue(AppDriver.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 10000));
        return (Login2Activity) AppDriver.next();
    }

    private void assertLoggedIn() {
        String token = SharedPreferenceUtil.getString(app, "sp_token", "");
        // Logged in means the backend knows the stored token and is_login is set; the false
        // default makes a missing flag fail.
        assertNotNull("the stored token is a session of the stand-in", backend.userOfToken(token));
        assertTrue(SharedPreferenceUtil.getBoolean(app, "is_login", false));
    }
}
