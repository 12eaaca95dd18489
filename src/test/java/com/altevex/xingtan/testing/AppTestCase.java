package com.altevex.xingtan.testing;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.altevex.xingtan.common.AppManager;
import com.alibaba.fastjson.JSON;
import com.altevex.xingtan.common.base.BaseApplication;
import com.altevex.xingtan.user.AccountManager;
import com.altevex.xingtan.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import io.rong.imkit.RongIM;
import standin.backend.AccountApi;
import standin.backend.Reply;
import standin.backend.Store;
import standin.backend.User;

/**
 * Base of the app's tests: the application created from the manifest, the backend stand-in running, and helpers to
 * drive screens as a user does and to wait for the server's answers (they reach the main looper only while it idles).
 */
@RunWith(XingtanTestRunner.class)
public abstract class AppTestCase {

    private Thread.UncaughtExceptionHandler handler;
    private static int mobileSeq = (int) (System.nanoTime() % 1000);

    @Before
    public void rememberHandler() {
        handler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @After
    public void resetState() {
        // Tinker wraps the default handler for every new application; the app's static caches outlive a test.
        Thread.setDefaultUncaughtExceptionHandler(handler);
        AppManager.getAppManager().finishAllActivity();
        BaseApplication.setMemberEntity(null);
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().logout();
        }
        idle();
        // ToastUtil keeps one Toast and Handler of the first application; each test has a new application.
        ReflectionHelpers.setStaticField(ToastUtil.class, "toast", null);
        ReflectionHelpers.setStaticField(ToastUtil.class, "handler", null);
        // Finished activities are never destroyed here, so they would stay subscribed and hear later tests' events.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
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

    /** Stores the user as logged in on this device, as a login on an earlier run left it. */
    protected static User loggedIn(User u) {
        synchronized (Store.get()) {
            Store.get().logIn(u);
        }
        AccountManager.saveUserInfo(JSON.toJSONString(Reply.ok(AccountApi.member(u))));
        AccountManager.saveLoginStatus(true);
        return u;
    }

    /** Runs the main looper's due tasks once. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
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

    /** Starts an activity as the system would and brings it to the front. */
    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The next activity the app asked to start, created and resumed like the system would; null when none. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Class<T> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && (next.getComponent() == null || !type.getName().equals(next.getComponent().getClassName()))) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next == null ? null : Robolectric.buildActivity(type, next).setup().get();
    }

    /** Waits until the app asks to start an activity of this type, then starts it. */
    protected static <T extends Activity> T waitForActivity(Class<T> type) {
        Activity[] found = new Activity[1];
        waitFor("start of " + type.getSimpleName(), () -> (found[0] = follow(type)) != null);
        return type.cast(found[0]);
    }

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

    protected static <T> T waitForValue(String what, Supplier<T> value) {
        Object[] box = new Object[1];
        waitFor(what, () -> (box[0] = value.get()) != null);
        @SuppressWarnings("unchecked") T t = (T) box[0];
        return t;
    }
}
