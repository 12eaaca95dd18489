/*
 * Drives the account screens the way a user does and checks what they show (toasts, texts, started
 * screens) and what the backend store and AccountManager hold afterwards. Each test builds its
 * users directly in Store, launches a screen through the AppTestCase helpers, then idles the main
 * looper until the server's answer turns into a toast or a started activity. logIn, sendCode and
 * answerErrorPage bundle the steps several tests repeat; sendCode hands back the code the backend
 * recorded, so a test can type it in as the user would. Route overrides made here are put back by
 * AppTestCase after each test.
 */
package com.altevex.xingtan.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.altevex.xingtan.ConsumerApplication;
import com.altevex.xingtan.R;
import com.altevex.xingtan.common.activity.WebViewActivity;
import com.altevex.xingtan.common.base.BaseApplication;
import com.altevex.xingtan.main.ui.MainActivity;
import com.altevex.xingtan.my.ui.SettingApplicationActivity;
import com.altevex.xingtan.testing.AppTestCase;
import com.altevex.xingtan.user.presenter.LoginPresenter;
import com.altevex.xingtan.user.ui.ForgetPwdActivity;
import com.altevex.xingtan.user.ui.LoginActivity;
import com.altevex.xingtan.user.ui.RegisterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

import standin.backend.BackendServer;
import standin.backend.Reply;
import standin.backend.Store;
import standin.backend.User;

/** The account jobs: log in, SMS code, register, agreement, reset password, log out (forced and from settings). */
public class AccountTest extends AppTestCase {

    /** Types the account and password on the login screen and taps login. */
    private static void logIn(LoginActivity login, String account, String pwd) {
        // The login answer arrives later on the main looper, so callers follow this with
        // waitForToast or waitForActivity rather than checking state at once.
        type(login, R.id.user_account_edit, account);
        type(login, R.id.user_pwd_edit, pwd);
        click(login, R.id.login_bt);
    }

    /** Taps "send code" for the mobile typed into user_account_edit and waits for the server's answer. */
    private static String sendCode(Activity a, int sendId, String mobile, String type) {
        // The login, register and reset screens all use user_account_edit for the mobile. The code
        // is read only after "发送成功", because the backend records it when it handles the request;
        // an unknown mobile gives null, as the short number in smsCodeIsSentAndCountsDown shows.
        type(a, R.id.user_account_edit, mobile);
        click(a, sendId);
        waitForToast("发送成功");
        return smsCode(mobile, type);
    }

    /** Makes the backend stand-in answer this path with this HTTP status and page for the rest of the test. */
    private static void answerErrorPage(String path, int status, String page) {
        // answerUnreadable runs first only so the original route is saved in replacedRoutes and
        // restored after the test. The next line then swaps its 200 answer for this status.
        // Without the first call, the error route would outlive the test.
        answerUnreadable(path, page);
        BackendServer.route(path, false, call -> new Reply.Raw(status, "text/html", page.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Checks all three places a login lives: the static member entity, the saved login flag and
     * the saved user info.
     */
    private static void assertLoggedOut() {
        assertNull(BaseApplication.memberEntity);
        assertFalse(AccountManager.isLogin());
        assertNull(AccountManager.getUserInfo());
    }

    @Test
    public void logInOpensMainAndKeepsTheUser() {
        User u = registeredUser("abc123");
        logIn(launch(LoginActivity.class), u.mobile, "abc123");
        assertNotNull(waitForActivity(MainActivity.class));
        // The IM user id is built from the store id, e.g. user 42 gives "xingtan-42". The saved
        // token must be the one the backend issued for this login.
        assertEquals("xingtan-" + u.id, ConsumerApplication.rongYunUserId);
        assertTrue(AccountManager.isLogin());
        assertEquals(u.mobile, AccountManager.getUserInfo().getObj().getMobile());
        assertEquals(u.token, AccountManager.getUserInfo().getObj().getToken());
    }

    @Test
    public void logInChecksFormatsAndPasswordAndTakesEmail() {
        User u = registeredUser("abc123");
        LoginActivity login = launch(LoginActivity.class);
        // "1234" is neither a mobile nor an email, so the format check rejects it before the
        // password length is looked at.
        logIn(login, "1234", "abc123");
        waitForToast("请输入正确的手机号码或邮箱");
        logIn(login, u.mobile, "ab");
        waitForToast("密码为6~16位字母或数字");
        // Format and length pass here, so the request reaches the server, which refuses the wrong
        // password; the device stays logged out.
        logIn(login, u.mobile, "abc124");
        waitForToast("账号或密码错误");
        assertFalse(AccountManager.isLogin());
        logIn(login, "m" + u.id + "@example.com", "abc123"); // an email passes the check; no account has one here
        waitForToast("该账号未注册");
        // The same login screen still works after three failed tries.
        logIn(login, u.mobile, "abc123");
        assertNotNull(waitForActivity(MainActivity.class));
        assertEquals(u.mobile, AccountManager.getUserInfo().getObj().getMobile());
    }

    @Test
    public void anEmptyLoginAnswerShowsANetworkError() {
        User u = registeredUser("abc123");
        // A 200 answer with an empty body counts as a network failure, not as a refused login.
        answerUnreadable("user/login", "");
        logIn(launch(LoginActivity.class), u.mobile, "abc123");
        waitForToast("网络连接失败，请检查网络后重试");
        assertFalse(AccountManager.isLogin());
    }

    @Test
    public void aCancelledPhonePermissionRequestReadsNoDeviceId() {
        LoginActivity login = launch(LoginActivity.class);
        // as on a device, the device id is not readable without the permission
        shadowOf((TelephonyManager) login.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        // the system answers an interrupted or cancelled request with empty arrays
        login.onRequestPermissionsResult(LoginPresenter.REQUEST_PHONE_STATE, new String[0], new int[0]);
        waitForToast("获取IMEI权限失败，请手动开启");
    }

    @Test
    public void smsCodeIsSentAndCountsDown() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.register_tv);
        RegisterActivity register = follow(RegisterActivity.class);
        // Seven digits are rejected on the device, so no code is ever recorded for that number.
        type(register, R.id.user_account_edit, "1380000");
        click(register, R.id.send_verify_code_tv);
        waitForToast("请输入正确的手机号码");
        assertNull(smsCode("1380000", "register"));

        String mobile = newMobile();
        assertEquals(6, sendCode(register, R.id.send_verify_code_tv, mobile, "register").length());
        // After a send, the button shows the remaining seconds (e.g. "59秒") and takes no taps.
        assertTrue(text(register, R.id.send_verify_code_tv).matches("\\d+秒"));
        assertFalse(register.findViewById(R.id.send_verify_code_tv).isClickable());
        // idleFor moves only the looper's clock, so 61 s of countdown pass without real waiting.
        idleFor(61000);
        assertEquals("重新发送", text(register, R.id.send_verify_code_tv));
        assertTrue(register.findViewById(R.id.send_verify_code_tv).isClickable());
    }

    @Test
    public void anErrorPageOrUnreadableSmsAnswerShowsANetworkError() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.register_tv);
        RegisterActivity register = follow(RegisterActivity.class);
        type(register, R.id.user_account_edit, newMobile());
        // The first tap gets a 502 error page. clickForToast waits for a new toast, since both
        // taps show the same text and waitForToast would pass on the old one.
        answerErrorPage("captcha/sendSmsCode1", 502, "<html>502 Bad Gateway</html>");
        clickForToast(register, R.id.send_verify_code_tv, "网络连接失败，请检查网络后重试");
        // Lets any countdown the first tap began run out, so the button takes the second tap.
        idleFor(61000);
        // This time the status is 200 but the body is not JSON; the app shows the same network
        // error.
        answerUnreadable("captcha/sendSmsCode1", "<html>502 Bad Gateway</html>");
        clickForToast(register, R.id.send_verify_code_tv, "网络连接失败，请检查网络后重试");
    }

    @Test
    public void registerWithOfficialInviteCodeLogsIn() {
        // The register screen's tip shows the official account id only once the app has loaded it,
        // e.g. "(7)" for id 7.
        waitFor("official invite code", () -> ConsumerApplication.rongYunSystemInfo != null);
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.register_tv);
        RegisterActivity register = follow(RegisterActivity.class);
        long official = Store.get().systemAccount().id;
        assertTrue(text(register, R.id.register_tip_tv).contains("(" + official + ")"));
        String mobile = newMobile();
        type(register, R.id.verify_code_edit, sendCode(register, R.id.send_verify_code_tv, mobile, "register"));
        type(register, R.id.input_pwd_edit, "pass123");
        // With the agreement box still unticked the button stays disabled; the click on the box
        // enables it.
        assertFalse(register.findViewById(R.id.confirm_register_bt).isEnabled());
        click(register, R.id.register_read_statue_cbox);
        click(register, R.id.confirm_register_bt);

        assertNotNull(waitForActivity(MainActivity.class));
        User u = Store.get().userByMobile(mobile);
        // No invite code was typed, so the new user's parent is the official account.
        assertEquals(official, u.parentUserId);
        assertEquals("pass123", u.password);
        assertTrue(AccountManager.isLogin());
        assertEquals(u.token, AccountManager.getUserInfo().getObj().getToken());
    }

    @Test
    public void registerChecksInputCodeAndInviteWhenNoOfficialCode() {
        User inviter = registeredUser("abc123");
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.register_tv);
        // The official code has not arrived yet when the screen opens.
        ConsumerApplication.rongYunSystemInfo = null;
        RegisterActivity register = follow(RegisterActivity.class);
        // Without the official code the tip is empty, and an invite code becomes required.
        assertEquals("", text(register, R.id.register_tip_tv));
        click(register, R.id.register_read_statue_cbox);
        String mobile = newMobile();
        // Swapping the leading 1 for 2 keeps the length but fails the mobile check.
        type(register, R.id.user_account_edit, "2" + mobile.substring(1));
        click(register, R.id.confirm_register_bt);
        waitForToast("请输入正确的手机号码");
        String code = sendCode(register, R.id.send_verify_code_tv, mobile, "register");
        // The checks come in order: mobile, code length (five digits here), password characters
        // (the hyphen in "pass-123"), invite code. Only then does the server see the request.
        type(register, R.id.verify_code_edit, "12345");
        click(register, R.id.confirm_register_bt);
        waitForToast("请输入6位验证码");
        type(register, R.id.verify_code_edit, wrongCode(code));
        type(register, R.id.input_pwd_edit, "pass-123");
        click(register, R.id.confirm_register_bt);
        waitForToast("密码为6~16位字母或数字");
        type(register, R.id.input_pwd_edit, "pass123");
        click(register, R.id.confirm_register_bt);
        waitForToast("请输入邀请码");
        type(register, R.id.invite_code_edit, String.valueOf(inviter.id));
        click(register, R.id.confirm_register_bt);
        // The server refuses the wrong code, and no user is created for the mobile.
        waitForToast("验证码错误");
        assertNull(Store.get().userByMobile(mobile));

        // Every other field is still filled in, so only the code needs retyping. The user's parent
        // is then the inviter.
        type(register, R.id.verify_code_edit, code);
        click(register, R.id.confirm_register_bt);
        assertNotNull(waitForActivity(MainActivity.class));
        assertEquals(inviter.id, Store.get().userByMobile(mobile).parentUserId);
    }

    @Test
    public void agreementOpensTheBundledPage() throws Exception {
        RegisterActivity register = launch(RegisterActivity.class);
        click(register, R.id.register_standard_tv);
        WebViewActivity web = follow(WebViewActivity.class);
        assertEquals("用户行为规范", text(web, R.id.tv_common_title));
        String url = shadowOf((WebView) web.findViewById(R.id.web_view_wv)).getLastLoadedUrl();
        assertEquals("file:///android_asset/web/register_protocol.html", url);
        // AssetManager.open throws when the file is not in the app's assets, so this proves the
        // loaded page is bundled.
        web.getAssets().open("web/register_protocol.html").close();
    }

    @Test
    public void resetPasswordThenLogInWithTheNewOne() {
        User u = registeredUser("abc123");
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.forget_pwd_tv);
        ForgetPwdActivity forget = follow(ForgetPwdActivity.class);
        type(forget, R.id.input_code_edit, sendCode(forget, R.id.send_sms_code_tv, u.mobile, "resetPwd"));
        type(forget, R.id.input_pwd_edit, "newpwd99");
        click(forget, R.id.forget_pwd_bt);
        waitForToast("修改成功");
        // A successful reset finishes the screen and asks for the login screen, which follow then
        // starts.
        assertTrue(forget.isFinishing());
        logIn(follow(LoginActivity.class), u.mobile, "newpwd99");
        assertNotNull(waitForActivity(MainActivity.class));
    }

    @Test
    public void resetPasswordChecksInputAndCode() {
        User u = registeredUser("abc123");
        ForgetPwdActivity forget = launch(ForgetPwdActivity.class);
        // "12" fails the mobile check. sendCode below overwrites the field with the user's real
        // mobile.
        type(forget, R.id.user_account_edit, "12");
        click(forget, R.id.forget_pwd_bt);
        waitForToast("请输入正确的手机号码");
        String code = sendCode(forget, R.id.send_sms_code_tv, u.mobile, "resetPwd");
        type(forget, R.id.input_code_edit, "12345");
        click(forget, R.id.forget_pwd_bt);
        waitForToast("请输入6位验证码");
        type(forget, R.id.input_code_edit, wrongCode(code));
        // "new" is too short, so the wrong code is not sent to the server yet.
        type(forget, R.id.input_pwd_edit, "new");
        click(forget, R.id.forget_pwd_bt);
        waitForToast("密码为6~16位字母或数字");
        type(forget, R.id.input_pwd_edit, "newpwd99");
        click(forget, R.id.forget_pwd_bt);
        waitForToast("验证码错误");
        // None of the refused attempts changed the stored password or closed the screen.
        assertEquals("abc123", u.password);
        assertFalse(forget.isFinishing());
    }

    @Test
    public void unreadableResetAndRegisterAnswersShowANetworkError() {
        // Both routes are replaced before any screen opens. The typed values pass every check on
        // the device (6-digit code, valid password, invite "1", agreement ticked), so each request
        // reaches the server and its non-JSON answer shows the network error.
        answerUnreadable("user/resetPwd", "<html>502</html>");
        answerUnreadable("user/register1", "<html>502</html>");
        String mobile = newMobile();
        ForgetPwdActivity forget = launch(ForgetPwdActivity.class);
        type(forget, R.id.user_account_edit, mobile);
        type(forget, R.id.input_code_edit, "123456");
        type(forget, R.id.input_pwd_edit, "newpwd99");
        clickForToast(forget, R.id.forget_pwd_bt, "网络连接失败，请检查网络后重试");
        RegisterActivity register = launch(RegisterActivity.class);
        type(register, R.id.user_account_edit, mobile);
        type(register, R.id.verify_code_edit, "123456");
        type(register, R.id.input_pwd_edit, "pass123");
        type(register, R.id.invite_code_edit, "1");
        click(register, R.id.register_read_statue_cbox);
        clickForToast(register, R.id.confirm_register_bt, "网络连接失败，请检查网络后重试");
    }

    /** Opens the "my" tab and waits until it shows the profile of the user with this id. */
    private static void showsProfileOf(MainActivity main, User u) {
        click(main, R.id.my_rbn);
        // The profile fills in after a server answer, so the tab's text is polled until it holds
        // the user's id.
        waitFor("profile of " + u.id, () -> text(main, R.id.user_account_tv).contains(String.valueOf(u.id)));
    }

    @Test
    public void serverStatus501LogsOut() {
        User u = registeredUser("abc123");
        MainActivity main = startApp(u);
        synchronized (Store.get()) {
            Store.get().logIn(u); // a login elsewhere ends this session
        }
        // The "my" tab's next request is made with the old session. The app ends it: the login
        // screen opens, all three login records are cleared and the account field is empty.
        click(main, R.id.my_rbn);
        LoginActivity login = waitForActivity(LoginActivity.class);
        assertLoggedOut();
        assertEquals("", text(login, R.id.user_account_edit));
    }

    @Test
    public void logOutFromSettingsThenAnotherUserLogsIn() {
        User first = registeredUser("abc123");
        MainActivity main = startApp(first);
        showsProfileOf(main, first);
        click(main, R.id.my_setting_rlt);
        SettingApplicationActivity settings = follow(SettingApplicationActivity.class);
        click(settings, R.id.quit_rlt);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Confirming in the dialog logs out; settings and the main screen are both finishing
        // before the login screen shows.
        click(confirm.findViewById(R.id.alert_positive_bt));
        LoginActivity login = waitForActivity(LoginActivity.class);
        assertTrue(settings.isFinishing() && main.isFinishing());
        assertLoggedOut();

        User other = registeredUser("xyz789");
        // Another user logs in on the same login screen. The profile and the saved token must now
        // be theirs, not the first user's.
        logIn(login, other.mobile, "xyz789");
        showsProfileOf(waitForActivity(MainActivity.class), other);
        assertEquals(other.token, AccountManager.getUserInfo().getObj().getToken());
    }
}
