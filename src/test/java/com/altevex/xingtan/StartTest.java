/*
 * Two start-up checks. A fresh launch routes to LoginActivity, and the app then fetches start-up
 * data into ConsumerApplication statics. A registered user lands on MainActivity with the chat tab
 * selected. Both tests end with a BACK press that must show the exit-prompt toast.
 */
package com.altevex.xingtan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.RadioButton;

import com.altevex.xingtan.main.ui.MainActivity;
import com.altevex.xingtan.testing.AppTestCase;
import com.altevex.xingtan.user.ui.LoginActivity;
import com.altevex.xingtan.user.ui.WelcomeActivity;

import org.junit.Test;

/** The start job: the launcher screen routes by login state; the start-up data arrives from the backend. */
public class StartTest extends AppTestCase {

    /** One BACK press (a second one within 2.5 s would end the process). */
    private static void pressBack(Activity activity) {
        // Only a key-down is sent, straight to onKeyDown, so no key-up handling runs.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void notLoggedInGoesToLoginAndFetchesStartUpData() {
        WelcomeActivity welcome = launchApp();
        // The welcome screen finishes itself after routing.
        assertTrue(welcome.isFinishing());
        LoginActivity login = follow(LoginActivity.class);
        assertNotNull(login);
        pressBack(login);
        waitForToast("再按一次退出程序");
        waitFor("start-up data", () -> ConsumerApplication.rongYunSystemInfo != null
                && ConsumerApplication.helpInfoBean != null && ConsumerApplication.QI_NIU_IMG_PATH != null);
        // The system info object must hold exactly the value the backend returns.
        assertEquals("xingtan-100000", ConsumerApplication.rongYunSystemInfo.getObj());
    }

    @Test
    public void loggedInConnectsImAndOpensMainScreen() {
        MainActivity main = startApp(registeredUser("abc123"));
        assertTrue(((RadioButton) main.findViewById(R.id.chat_rbn)).isChecked());
        pressBack(main);
        waitForToast("再按一次退出程序");
    }
}
