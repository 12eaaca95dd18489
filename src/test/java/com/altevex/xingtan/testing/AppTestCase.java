package com.altevex.xingtan.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.altevex.xingtan.R;
import com.altevex.xingtan.common.AppManager;
import com.altevex.xingtan.common.PayPwd;
import com.altevex.xingtan.common.base.BaseApplication;
import com.altevex.xingtan.main.ui.MainActivity;
import com.altevex.xingtan.user.AccountManager;
import com.altevex.xingtan.user.ui.WelcomeActivity;
import com.altevex.xingtan.utils.ToastUtil;
import com.altevex.xingtan.view.paypwd.PayKeyboardFragment;
import com.altevex.xingtan.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import io.rong.imkit.RongIM;
import standin.backend.AccountApi;
import standin.backend.BackendServer;
import standin.backend.Reply;
import standin.backend.Store;
import standin.backend.User;
import standin.backend.WalletApi;

/**
 * Base of the app's tests: the application created from the manifest, the backend stand-in running, and helpers to
 * drive screens as a user does and to wait for the server's answers (they reach the main looper only while it idles).
 */
@RunWith(XingtanTestRunner.class)
public abstract class AppTestCase {

    /** The pay password of payingUser(). */
    protected static final String PAY_PWD = "123456";

    private Thread.UncaughtExceptionHandler handler;
    private static int mobileSeq = (int) (System.nanoTime() % 1000);
    /** The screens the helpers created in this test (for their controllers). */
    private static final List<ActivityController<?>> created = new ArrayList<>();
    /** The backend routes answerUnreadable replaced in this test, with what they were. */
    private static final Map<String, Object> replacedRoutes = new HashMap<>();

    @Before
    public void rememberHandler() {
        handler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @After
    public void resetState() {
        // Tinker wraps the default handler for every new application; the app's static caches outlive a test.
        Thread.setDefaultUncaughtExceptionHandler(handler);
        switchUser();
        created.clear();
        ReflectionHelpers.<Map<String, Object>>getStaticField(BackendServer.class, "ROUTES").putAll(replacedRoutes);
        replacedRoutes.clear();
        // ToastUtil keeps one Toast and Handler of the first application; each test has a new application.
        ReflectionHelpers.setStaticField(ToastUtil.class, "toast", null);
        ReflectionHelpers.setStaticField(ToastUtil.class, "handler", null);
        // Finished activities are never destroyed here, so they would stay subscribed and hear later tests' events.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // FileProvider keeps the roots it found first in a static cache; each test has its own storage directory.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    // ---- users and the backend stand-in

    /** Makes the backend stand-in answer this path (e.g. "user/login") with HTTP 200 and this body (no envelope). */
    protected static void answerUnreadable(String path, String body) {
        replacedRoutes.putIfAbsent(path, ReflectionHelpers.<Map<String, Object>>getStaticField(BackendServer.class, "ROUTES").get(path));
        BackendServer.route(path, false, call -> new Reply.Raw(200, "text/html", body.getBytes(StandardCharsets.UTF_8)));
    }

    /** A mobile number no other test uses. */
    protected static synchronized String newMobile() {
        mobileSeq++;
        return "139" + String.format("%08d", (System.currentTimeMillis() / 1000 % 100000) * 1000 + mobileSeq % 1000);
    }

    /** Registers a user directly in the backend stand-in (as someone who signed up earlier). */
    protected static User registeredUser(String password) {
        synchronized (Store.get()) {
            User u = Store.get().newUser(newMobile(), password);
            u.parentUserId = Store.get().systemAccount().id;
            return u;
        }
    }

    /** A registered user with this nickname, logged in on some other phone (has a token). */
    protected static User user(String nickname) {
        User u = registeredUser("abc123");
        synchronized (Store.get()) {
            u.nickname = nickname;
            Store.get().logIn(u);
        }
        return u;
    }

    /** Stores the user as logged in on this device, as a login on an earlier run left it. */
    protected static User loggedIn(User u) {
        synchronized (Store.get()) {
            Store.get().logIn(u);
        }
        AccountManager.saveUserInfo(JSON.toJSONString(Reply.ok(AccountApi.member(u))));
        AccountManager.saveLoginStatus(true);
        return u;
    }

    protected static void befriend(User a, User b) {
        synchronized (Store.get()) {
            Store.get().makeFriends(a.id, b.id);
        }
    }

    /** Gives the user this balance (a red packet's money) and this pay password (null: none set). */
    protected static User withBalance(User u, String balance, String payPassword) {
        synchronized (Store.get()) {
            u.payPassword = payPassword;
            WalletApi.credit(u, new BigDecimal(balance), "红包");
        }
        return u;
    }

    /** A user logged in on this device with this balance and the pay password PAY_PWD. */
    protected static User payingUser(String balance) {
        return loggedIn(withBalance(registeredUser("abc123"), balance, PAY_PWD));
    }

    protected static String balance(User u) {
        synchronized (Store.get()) {
            return u.penny.toPlainString();
        }
    }

    /** The SMS code the backend sent to this mobile for this purpose. */
    protected static String smsCode(String mobile, String type) {
        synchronized (Store.get()) {
            return Store.get().smsCode(mobile, type);
        }
    }

    /** A 6-digit code that is not this one. */
    protected static String wrongCode(String code) {
        return code.equals("000000") ? "111111" : "000000";
    }

    /** What the user's own phone gets from the backend for a GET of this path. */
    protected static JSONObject call(User as, String path) throws Exception {
        return call(as, path, null);
    }

    /** What the user's own phone gets from the backend for this request (a POST of the JSON when there is one). */
    protected static JSONObject call(User as, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BackendServer.baseUrl() + path).openConnection();
        c.setRequestProperty("token", as.token);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    // ---- the main looper, toasts

    /** Runs the main looper's due tasks once. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the main looper's clock on and runs what falls due. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper until the condition holds (server answers arrive on it), or fails after 15 s. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The text of the latest toast (ToastUtil reuses one Toast and changes its text). */
    protected static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        Object text = ReflectionHelpers.getField(toast, "mText");
        return text != null ? text.toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the latest toast has this text. */
    protected static void waitForToast(String text) {
        waitFor("toast \"" + text + "\"", () -> text.equals(latestToast()));
    }

    /** Clicks the view and waits for the toast it leads to (a new one, even when the text was shown before). */
    protected static void clickForToast(Activity a, int id, String text) {
        expectToast(text, () -> click(a, id));
    }

    /** Runs the step and waits for the toast it shows (a new one, even when the text was shown before). */
    protected static void expectToast(String text, Runnable step) {
        int shown = ShadowToast.shownToastCount();
        step.run();
        waitFor("toast \"" + text + "\" (latest: " + latestToast() + ")",
                () -> ShadowToast.shownToastCount() > shown && text.equals(latestToast()));
    }

    // ---- screens

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts an activity as the system would and brings it to the front. */
    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        created.add(c);
        return c.get();
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(app(), type));
    }

    /** Starts the app as the launcher does. */
    protected static WelcomeActivity launchApp() {
        return launch(WelcomeActivity.class, app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    /** The user, logged in on this device, starts the app: Welcome connects the IM and opens the main screen. */
    protected static MainActivity startApp(User u) {
        loggedIn(u);
        launchApp();
        return waitForActivity(MainActivity.class);
    }

    /** The class name of the activity the intent starts: its component, else the app's activity its filters match. */
    protected static String target(Intent intent) {
        if (intent.getComponent() != null) {
            return intent.getComponent().getClassName();
        }
        ResolveInfo r = app().getPackageManager().resolveActivity(intent, 0);
        return r == null ? null : r.activityInfo.name;
    }

    /** The activity the app asked to start next (null when none, the intent when no activity answers it). */
    protected static String nextStarted() {
        Intent next = shadowOf(app()).getNextStartedActivity();
        return next == null ? null : target(next) != null ? target(next) : next.toUri(0);
    }

    /** The next activity of this type the app asked to start, created and resumed like the system would; null when none. */
    protected static <T extends Activity> T follow(Class<T> type) {
        Intent next = shadowOf(app()).getNextStartedActivity();
        while (next != null && !type.getName().equals(target(next))) {
            next = shadowOf(app()).getNextStartedActivity();
        }
        return next == null ? null : launch(type, next);
    }

    /** Waits until the app asks to start an activity of this type (explicitly or through the manifest), then starts it. */
    protected static <T extends Activity> T waitForActivity(Class<T> type) {
        Activity[] found = new Activity[1];
        waitFor("start of " + type.getSimpleName(), () -> (found[0] = follow(type)) != null);
        return type.cast(found[0]);
    }

    /** The screen `from` started for a result, created as the system would, with the intent that started it. */
    protected static <T extends Activity> T openForResult(Activity from, Class<T> type) {
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull("nothing started for a result", next);
        assertEquals(type.getName(), target(next.intent));
        return launch(type, next.intent);
    }

    /** Hands the result `child` finished with back to `from`, as the system does. */
    protected static void returnResult(Activity from, Activity child) {
        destroy(child);
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** Clicks each row of the screen in turn: each opens the screen at the same place of `opened`. */
    protected static void assertRowsOpen(Activity screen, int[] rows, Class<?>... opened) {
        assertEquals(rows.length, opened.length);
        for (int i = 0; i < rows.length; i++) {
            click(screen, rows[i]);
            assertEquals(opened[i].getName(), nextStarted());
        }
    }

    /** The controller of a screen the helpers created, to drive its lifecycle. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> ActivityController<T> controller(T a) {
        for (ActivityController<?> c : created) {
            if (c.get() == a) {
                return (ActivityController<T>) c;
            }
        }
        throw new AssertionError("not created by the test helpers: " + a);
    }

    /** Takes the screen on to destroyed (paused and stopped first where it is not yet), as the system does. */
    protected static void destroy(Activity a) {
        controller(a).close();
        idle();
    }

    /** Another user takes the device: the app's screens finished, the IM logged out, no member (as after a logout). */
    protected static void switchUser() {
        AppManager.getAppManager().finishAllActivity();
        BaseApplication.setMemberEntity(null);
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().logout();
        }
        idle();
    }

    // ---- views

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Clicks a view the way a user does (ButterKnife's debouncing needs the looper idled after each click). */
    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    protected static void click(View v) {
        assertTrue("view is not clickable: " + v, v != null);
        v.performClick();
        idle();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The views of the type under root (root too), in layout order: those on screen only, or all. */
    protected static <T extends View> List<T> views(View root, Class<T> type, boolean shownOnly) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root) && (root.isShown() || !shownOnly)) {
            out.add(type.cast(root));
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            out.addAll(views(((ViewGroup) root).getChildAt(i), type, shownOnly));
        }
        return out;
    }

    /** The texts on screen under root (a list row, a screen), in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        for (TextView t : views(root, TextView.class, true)) {
            out.add(t.getText().toString());
        }
        return out;
    }

    /** The first TextView under root showing this text, or null. */
    protected static TextView withText(View root, String text) {
        for (TextView t : views(root, TextView.class, false)) {
            if (text.equals(t.getText().toString())) {
                return t;
            }
        }
        return null;
    }

    /** Clicks the view showing this text in the dialog on top. */
    protected static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        View v = withText(dialog.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" in the dialog", v);
        click(v);
    }

    /** The view with this id in the list's row at this position, laid out as the screen shows it; null if none. */
    protected static TextView cell(ListView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(position);
        return row == null ? null : row.findViewById(id);
    }

    protected static String cellText(ListView list, int position, int id) {
        TextView cell = cell(list, position, id);
        return cell == null ? null : cell.getText().toString();
    }

    /** Touches the letter side bar of a friends list at this letter (of its 27: A-Z, #). */
    protected static void touchSideBar(View bar, char letter) {
        int index = letter == '#' ? 26 : letter - 'A';
        float y = bar.getPaddingTop() + (bar.getHeight() - bar.getPaddingTop() - bar.getPaddingBottom()) * (index + 0.5f) / 27;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
    }

    // ---- the pay password keypad

    /** The pay password keypad the activity shows, or null. */
    private static PayKeyboardFragment payKeyboard(Activity a) {
        a.getFragmentManager().executePendingTransactions();
        idle();
        for (Fragment f : a.getFragmentManager().getFragments()) {
            if (f instanceof PayKeyboardFragment && f.isAdded() && f.getView() != null) {
                return (PayKeyboardFragment) f;
            }
        }
        return null;
    }

    protected static String payKeyboardTitle(Activity a) {
        return ((TextView) payKeyboard(a).getView().findViewById(R.id.pay_keyboard_title_tv)).getText().toString();
    }

    /** Types the digits on the pay password keypad the activity shows. */
    protected static void typePayPassword(Activity a, String digits) {
        PayKeyboardFragment keyboard = payKeyboard(a);
        assertNotNull("no pay password keyboard", keyboard);
        for (char digit : digits.toCharArray()) {
            click(withText(keyboard.getPanel(), String.valueOf(digit)));
        }
    }

    /** Taps the pay button once the screen knows the pay password is set, and types the password on the keypad. */
    protected static void pay(Activity a, int payButton, String pwd) {
        PayPwd payPwd = ReflectionHelpers.getField(a, "payPwd");
        waitFor("pay password check", payPwd::getIsSetPayPwd);
        click(a, payButton);
        assertEquals("请输入支付密码", payKeyboardTitle(a));
        typePayPassword(a, pwd);
    }

    /** Pays on the pay screen by WeChat, which leaves the order unpaid. */
    protected static void payByWeChatUnpaid(Activity pay) {
        click(pay, R.id.weixin_rlt);
        click(pay, R.id.immediately_pay_bt);
        assertNotNull(waitForActivity(WXPayEntryActivity.class));
        waitForToast("订单未支付");
    }

    // ---- pictures

    /** External storage mounted, camera and storage allowed: photos can be taken and picked. */
    protected static void photoDevice() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** A w x h picture of noise (a photo compresses no better) as PNG. */
    protected static File writePicture(File file, int w, int h) throws Exception {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(w * 31L + h);
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                image.setRGB(x, y, random.nextInt(0x1000000));
            }
        }
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
        return file;
    }

    /** The intent the activity started for a result next, which has this action. */
    protected static Intent startedForResult(Activity a, String action) {
        ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        assertNotNull("nothing started for a result; toast " + latestToast(), next);
        assertEquals(action, next.intent.getAction());
        return next.intent;
    }

    /** Answers the gallery pick the activity asked for with this picture. */
    protected static void answerPick(Activity a, File picture) {
        shadowOf(a).receiveResult(startedForResult(a, Intent.ACTION_GET_CONTENT), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
    }

    /** Answers the crop the activity asked for with a w x h picture written where it wants it. */
    protected static void answerCrop(Activity a, int w, int h) throws Exception {
        Intent crop = startedForResult(a, "com.android.camera.action.CROP");
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePicture(new File(out.getPath()), w, h);
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);
    }
}
