/*
 * Robolectric tests that drive the account screens end to end: SMS, password and third-party
 * login, password reset, pay password, settings, service, profile and wrong inputs. Each test
 * starts an activity, fills fields with type and taps with click. It then checks the toast, the
 * next screen started, the login state in UserManager and UserPrefs, and the server's rows read
 * through row and ShopServer. The server starts once per class, and signIn creates a logged-in
 * user without going through the screens.
 */
package com.pro.ywsh.account;

import static com.pro.ywsh.host.AppDriver.latestPopup;
import static com.pro.ywsh.host.AppDriver.pickImageFor;
import static com.pro.ywsh.host.AppDriver.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pro.app.common.UserPrefs;
import com.pro.ywsh.R;
import com.pro.ywsh.common.UserManager;
import com.pro.ywsh.common.utils.LoginUtils;
import com.pro.ywsh.host.AppDriver;
import com.pro.ywsh.ui.activity.MainActivity;
import com.pro.ywsh.ui.activity.TestTokenActivity;
import com.pro.ywsh.ui.activity.login.BindPhoneActivity;
import com.pro.ywsh.ui.activity.login.ForgetActivity;
import com.pro.ywsh.ui.activity.login.LoginActivity;
import com.pro.ywsh.ui.activity.login.LoginByPwdActivity;
import com.pro.ywsh.ui.activity.login.RegisterActivity;
import com.pro.ywsh.ui.activity.login.SetPwdActivity;
import com.pro.ywsh.ui.activity.mine.AboutActivity;
import com.pro.ywsh.ui.activity.mine.ServiceActivity;
import com.pro.ywsh.ui.activity.mine.SetActivity;
import com.pro.ywsh.ui.activity.mine.SetPayPwdActivity;
import com.pro.ywsh.ui.activity.mine.ThirdOtherActivity;
import com.pro.ywsh.ui.activity.mine.UserInfoActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.ShopServer;

/**
 * Account: each job from the screen that starts it, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Number of an account that exists with the password abc12345, which the password login and
     * mismatch tests rely on.
     */
    private static final String SEED = "13800138000";

    private final AppDriver d = new AppDriver();

    @BeforeClass
    public static void startServer() {
        // Runs once for the whole class, before any test.
        AppDriver.server();
    }

    // ------------------------------------------------------------------ jobs

    /** SMS-code login at the app's start; the name shows on MyFragment and the cart tab opens. */
    @Test
    public void smsLoginShowsOnMyFragmentAndOpensCart() {
        // The start can end on the login screen when the cart page's request has opened it over
        // MainActivity, so the test accepts either top screen.
        Activity top = toMain();
        MainActivity main = MainActivity.instance;
        if (!(top instanceof LoginActivity)) {
            // The cart tab asks for a login when the cart page's own request has not already done so.
            click(main, R.id.tab_msg);
            top = d.follow();
        }
        LoginActivity login = (LoginActivity) top;
        type(login, R.id.etPhone, SEED);
        click(login, R.id.tvCode);
        // Sending the code shows the confirmation toast and turns the code button into a countdown
        // that ends in the seconds unit.
        assertEquals("验证码已发送", toast());
        assertTrue(text(login, R.id.tvCode).endsWith("秒"));
        // The code is read back from what the server recorded for this number, so the test never
        // hard-codes it.
        type(login, R.id.etCode, ShopServer.lastSmsCode(SEED));
        click(login, R.id.btnComplete);
        assertTrue(login.isFinishing());
        // Both stores are checked because the app keeps the login in UserManager and in UserPrefs.
        assertTrue(UserManager.getIsLogin(app()));
        assertTrue(UserPrefs.isLogin(app()));

        // Closing the login screen returns to the same MainActivity instance that was there
        // before.
        assertEquals(main, d.back());
        click(main, R.id.tab_me);
        assertEquals("小明", text(main, R.id.tv_name));
        click(main, R.id.tab_msg);
        // Once logged in, the cart tab no longer asks for a login and moves the home pager to
        // index 2.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.vp_home_pager)).getCurrentItem());
    }

    /** Password login from the login screen; both stores see the login. */
    @Test
    public void passwordLogin() {
        LoginActivity login = d.start(LoginActivity.class);
        click(login, R.id.tvLoginByPwd);
        LoginByPwdActivity byPwd = (LoginByPwdActivity) d.follow();
        type(byPwd, R.id.etPhone, SEED);
        type(byPwd, R.id.etPwd, "abc12345");
        click(byPwd, R.id.btnComplete);
        // A successful password login shows a toast, finishes its screen and starts MainActivity.
        assertEquals("登录成功", toast());
        assertTrue(byPwd.isFinishing());
        assertTrue(d.follow() instanceof MainActivity);
        assertTrue(UserPrefs.isLogin(app()));
        assertEquals(SEED, UserManager.getMobile(app()));
        // The token must be the same value in both stores, not merely present in each.
        assertEquals(UserManager.getUserToken(app()), UserPrefs.getToken(app()));
    }

    /** WeChat login of an unbound account goes to BindPhone, which binds a phone and logs in. */
    @Test
    public void thirdPartyLoginBindsPhone() {
        String mobile = "13700000001";
        LoginActivity login = d.start(LoginActivity.class);
        click(login, R.id.imgWechat);
        BindPhoneActivity bind = (BindPhoneActivity) d.follow();
        type(bind, R.id.etPhone, mobile);
        click(bind, R.id.tvCode);
        type(bind, R.id.etCode, ShopServer.lastSmsCode(mobile));
        click(bind, R.id.btnComplete);
        assertTrue(d.follow() instanceof MainActivity);
        assertTrue(UserManager.getIsLogin(app()));
        assertEquals(mobile, UserManager.getMobile(app()));
        // The third-party row is found by the openid the test login returns; it must carry that
        // login's oauth code and point at the user who is now logged in.
        JsonObject third = row("third", "openid", "test-wxsession-uid");
        assertEquals("wx", third.get("oauth").getAsString());
        assertEquals(UserManager.getUserId(app()), third.get("user_id").getAsString());
    }

    /** Forgotten password from the settings: code, new password twice, then log in with it. */
    @Test
    public void forgottenPasswordThenLogInAgain() {
        String mobile = "13500000003";
        // Starting logged in makes the settings row open the reset screen with the phone already
        // filled.
        signIn(mobile);
        SetActivity set = d.start(SetActivity.class);
        click(set, R.id.ll_login_pwd);
        ForgetActivity forget = (ForgetActivity) d.follow();
        assertEquals(mobile, text(forget, R.id.etPhone));
        click(forget, R.id.tvCode);
        type(forget, R.id.etCode, ShopServer.lastSmsCode(mobile));
        type(forget, R.id.etPwd, "newpass9");
        type(forget, R.id.etRePwd, "newpass9");
        click(forget, R.id.btnNext);
        assertEquals("密码已重置", toast());
        // A reset logs the user out, and the app then starts the login screen that the next step
        // picks up.
        assertFalse(UserManager.getIsLogin(app()));

        LoginActivity login = (LoginActivity) d.follow();
        click(login, R.id.tvLoginByPwd);
        LoginByPwdActivity byPwd = (LoginByPwdActivity) d.follow();
        type(byPwd, R.id.etPhone, mobile);
        type(byPwd, R.id.etPwd, "newpass9");
        click(byPwd, R.id.btnComplete);
        // Logging in with the new password shows the server stored it.
        assertTrue(UserManager.getIsLogin(app()));
        assertEquals(mobile, UserManager.getMobile(app()));
    }

    /** In a debuggable build, typing 123451 as the new password while logged out opens the token entry, which logs in; a release build opens nothing. */
    @Test
    public void hiddenTokenEntryLogsIn() {
        // A separate SMS login result supplies a valid token for the entry screen without touching
        // the app's stored login.
        String token = AppDriver.smsLogin("13500000004").result.token;
        ForgetActivity forget = d.start(ForgetActivity.class);
        type(forget, R.id.etPwd, "123451");
        // With the app not debuggable, typing the trigger password must start nothing.
        assertNull(AppDriver.nextStarted());
        // The debuggable flag is set only around the second typing and cleared at once, so later
        // tests still run as a release build.
        app().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        type(forget, R.id.etPwd, "123451");
        app().getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        TestTokenActivity entry = (TestTokenActivity) d.follow();
        type(entry, R.id.etCode, token);
        click(entry, R.id.btnComplete);
        assertTrue(d.follow() instanceof MainActivity);
        assertTrue(UserManager.getIsLogin(app()));
        assertEquals("13500000004", UserManager.getMobile(app()));
    }

    /** Register and set-password forms as they stand (button state, countdown, eye, check). */
    @Test
    public void registerAndSetPwdAsTheyStand() {
        RegisterActivity reg = d.start(RegisterActivity.class);
        // With all fields empty the register button starts disabled; filling phone, password and
        // code enables it without any server call.
        assertFalse(reg.findViewById(R.id.btnRegister).isEnabled());
        type(reg, R.id.etPhone, SEED);
        type(reg, R.id.etPwd, "abc12345");
        type(reg, R.id.etCode, "123456");
        assertTrue(reg.findViewById(R.id.btnRegister).isEnabled());
        click(reg, R.id.tvCode);
        // The countdown starts at 60 seconds right after the tap.
        assertEquals("60秒", text(reg, R.id.tvCode));
        click(reg, R.id.rlPwdSee);
        // The eye toggle removes the password transformation so the text shows in the clear.
        assertFalse(((EditText) reg.findViewById(R.id.etPwd)).getTransformationMethod()
                instanceof android.text.method.PasswordTransformationMethod);

        SetPwdActivity setPwd = d.start(SetPwdActivity.class);
        type(setPwd, R.id.etPwd, "abc12345");
        // One password is not enough; the button also waits for the repeat field.
        assertFalse(setPwd.findViewById(R.id.btnRegister).isEnabled());
        type(setPwd, R.id.etRePwd, "abc12345");
        assertTrue(setPwd.findViewById(R.id.btnRegister).isEnabled());
    }

    /** Set the pay password from the settings; a 5-digit one is refused first. */
    @Test
    public void setPayPassword() {
        String mobile = "13500000005";
        signIn(mobile);
        SetActivity set = d.start(SetActivity.class);
        // A fresh account shows the not-set label before any pay password exists.
        assertEquals("未设置", text(set, R.id.tv_pay_pwd));
        click(set, R.id.ll_pay_pwd);
        SetPayPwdActivity pay = (SetPayPwdActivity) d.follow();
        // The phone field is filled from the logged-in user.
        assertEquals(mobile, text(pay, R.id.etPhone));
        click(pay, R.id.tvCode);
        type(pay, R.id.etCode, ShopServer.lastSmsCode(mobile));
        // Five digits are refused on the client with a toast, before the six-digit retry.
        type(pay, R.id.etPwd, "12345");
        type(pay, R.id.etRePwd, "12345");
        click(pay, R.id.btnComplete);
        assertEquals("密码必须为6位数字", toast());
        type(pay, R.id.etPwd, "654321");
        type(pay, R.id.etRePwd, "654321");
        click(pay, R.id.btnComplete);
        assertEquals("支付密码设置成功", toast());
        // UserManager records a set pay password as 1, and the server stores the six digits that
        // were typed.
        assertEquals(1, UserManager.getPayPwd(app()));
        assertEquals("654321", row("users", "mobile", mobile).get("paypwd").getAsString());
        assertEquals(set, d.back());
        // Back on settings, the label is empty once a pay password exists.
        assertEquals("", text(set, R.id.tv_pay_pwd));
    }

    /** Settings: logging out through the dialog; the rows then lead to login, About always opens. */
    @Test
    public void settingsLogOutAndRows() {
        String mobile = "13500000007";
        signIn(mobile);
        SetActivity set = d.start(SetActivity.class);
        assertEquals(mobile, text(set, R.id.tv_phone));
        assertEquals("退出登录", text(set, R.id.tv_logout));
        click(set, R.id.tv_logout);
        // The confirmation is the newest popup; its confirm button is pressed directly instead of
        // through click, so the test settles on its own afterwards.
        View pop = latestPopup().getContentView();
        assertEquals("是否退出登录？", ((TextView) pop.findViewById(R.id.tv_content)).getText().toString());
        pop.findViewById(R.id.tv_true).performClick();
        d.settle(300);
        assertFalse(UserManager.getIsLogin(app()));
        assertFalse(UserPrefs.isLogin(app()));
        // Logout leaves an empty token in UserPrefs.
        assertEquals("", UserPrefs.getToken(app()));
        assertTrue(d.follow() instanceof LoginActivity);

        set = d.start(SetActivity.class);
        // Logged out, the logout row offers login instead, and rows that need an account open the
        // login screen, while About opens either way.
        assertEquals("前往登录", text(set, R.id.tv_logout));
        click(set, R.id.ll_third_other);
        assertTrue(d.follow() instanceof LoginActivity);
        set = d.start(SetActivity.class);
        click(set, R.id.ll_about);
        assertTrue(d.follow() instanceof AboutActivity);
    }

    /** About shows the version and asks the server for the newest one. */
    @Test
    public void aboutVersionAndUpdateCheck() {
        AboutActivity about = d.start(AboutActivity.class);
        assertEquals("有味生活电商平台 3.1.6", text(about, R.id.tv_version));
        click(about, R.id.ll_user_about_update);
        // The stand-in's android entry is not marked default, so the code finds no newer default version.
        assertEquals("已经是最新版本了", toast());
    }

    /** Service copies the WeChat id and calls the phone number. */
    @Test
    public void serviceCopyAndCall() {
        // The call permission is granted up front so the phone row places a call instead of asking
        // for the permission.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        ServiceActivity service = d.start(ServiceActivity.class);
        String weChat = text(service, R.id.tvWeChat);
        click(service, R.id.tvCopy);
        ClipboardManager cm = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold exactly the id that is displayed.
        assertEquals(weChat, cm.getPrimaryClip().getItemAt(0).getText().toString());
        click(service, R.id.tv_phone);
        Intent call = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The tel: URI is built from the number exactly as displayed.
        assertEquals("tel:" + text(service, R.id.tv_phone), call.getData().toString());
    }

    /** Third-party accounts: bind QQ to the signed-in user, list it, unbind it. */
    @Test
    public void thirdPartyAccountsBindListUnbind() {
        String mobile = "13500000006";
        signIn(mobile);
        click(d.start(SetActivity.class), R.id.ll_third_other);
        ThirdOtherActivity third = (ThirdOtherActivity) d.follow();
        // A slot with nothing bound shows an empty label.
        assertEquals("", text(third, R.id.tvQQ));
        click(third, R.id.ll_qq);
        // Binding fills the label with the display name from the test login and writes a
        // third-party row of that type for the user.
        assertEquals("Test User", text(third, R.id.tvQQ));
        assertEquals("qq", row("third", "user_id", UserManager.getUserId(app())).get("oauth").getAsString());

        // Tapping a bound slot asks to unbind; the confirm button is pressed in that popup.
        click(third, R.id.ll_qq);
        latestPopup().getContentView().findViewById(R.id.tv_true).performClick();
        d.settle(600);
        assertEquals("解绑成功", toast());
        assertEquals("", text(third, R.id.tvQQ));
        // After unbinding, no third-party row remains for the user.
        assertEquals(null, row("third", "user_id", UserManager.getUserId(app())));
    }

    /** Profile: a new avatar through the image picker is uploaded; the nickname is changed. */
    @Test
    public void profileAvatarAndNickname() {
        String mobile = "13500000008";
        signIn(mobile);
        UserInfoActivity info = d.start(UserInfoActivity.class);
        // The old avatar is kept so the test can show the upload replaced it.
        String before = UserManager.getHeadImg(app());
        click(info, R.id.ll_head);
        pickImageFor(info);
        d.settle(600);
        assertEquals("上传成功", toast());
        String head = row("users", "mobile", mobile).get("head_pic").getAsString();
        // The avatar the server stores must differ from the old one and match what UserManager now
        // holds.
        assertFalse(head.equals(before));
        assertEquals(head, UserManager.getHeadImg(app()));

        click(info, R.id.ivEdit);
        // The edit icon unlocks the name field before a new name can be typed.
        assertTrue(info.findViewById(R.id.etName).isEnabled());
        ((TextView) info.findViewById(R.id.etName)).setText("新昵称");
        click(info, R.id.tvChange);
        assertEquals("修改成功", toast());
        // A successful nickname change closes the profile screen.
        assertTrue(info.isFinishing());
        assertEquals("新昵称", row("users", "mobile", mobile).get("nickname").getAsString());
    }

    // ------------------------------------------------------------------ wrong inputs

    /** An empty phone, a bad SMS code and two passwords that differ are answered as the code answers them. */
    @Test
    public void wrongInputsAnsweredAsTheCodeAnswers() {
        LoginActivity login = d.start(LoginActivity.class);
        click(login, R.id.tvCode);
        assertEquals("手机号格式错误", toast());
        // An empty phone is refused before any request, so no code is recorded for an empty
        // number.
        assertEquals(null, ShopServer.lastSmsCode(""));

        type(login, R.id.etPhone, "13500000009");
        click(login, R.id.tvCode);
        String code = ShopServer.lastSmsCode("13500000009");
        // Picks whichever of two fixed codes differs from the real one, so the typed code is wrong
        // on every run.
        type(login, R.id.etCode, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.btnComplete);
        assertEquals("验证码错误或已失效", toast());
        // A wrong code keeps the login screen open and the user logged out.
        assertFalse(login.isFinishing());
        assertFalse(UserManager.getIsLogin(app()));

        ForgetActivity forget = d.start(ForgetActivity.class);
        type(forget, R.id.etPhone, SEED);
        type(forget, R.id.etCode, "123456");
        type(forget, R.id.etPwd, "abc12345");
        type(forget, R.id.etRePwd, "abc12346");
        click(forget, R.id.btnNext);
        assertEquals("两次密码不一致", toast());
        // The mismatch is caught before any request, so the seeded account's stored password stays
        // unchanged.
        assertEquals("abc12345", row("users", "mobile", SEED).get("password").getAsString());
    }

    // ------------------------------------------------------------------ host steps

    private static Application app() {
        return AppDriver.app();
    }

    /**
     * The launcher's start (AppDriver.toMain), then the splash's later requests.
     * Returns the top screen: MainActivity, or the login screen that the cart page's request opens over it.
     */
    private Activity toMain() {
        // Runs the launcher start and then lets the splash's later requests finish before reading
        // which screen ended on top.
        d.toMain();
        d.settle(1500);
        Activity top = d.follow();
        // The static instance proves MainActivity was created even when the login screen sits on
        // top of it.
        assertNotNull(MainActivity.instance);
        return top;
    }

    private void click(Activity a, int id) {
        // Every click goes through the same settle step, so test bodies never add one after click.
        a.findViewById(id).performClick();
        d.settle(600);
    }

    /**
     * setText on an EditText fires its text watchers, so screens react as they would to typing,
     * e.g. enabling the register button.
     */
    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String toast() {
        // Only the most recent toast is read; an earlier toast from the same step is not seen.
        return ShadowToast.getTextOfLatestToast();
    }

    // ------------------------------------------------------------------ preconditions

    /** A logged-in user, saved the way the app's own login code saves it. */
    private static void signIn(String mobile) {
        // Saves an SMS login result through LoginUtils.saveUser, so both stores are filled as the
        // app's own login fills them, without going through the screens.
        new LoginUtils(app()).saveUser(AppDriver.smsLogin(mobile));
    }
}
