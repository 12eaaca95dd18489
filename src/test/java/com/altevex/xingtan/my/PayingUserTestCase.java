package com.altevex.xingtan.my;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.altevex.xingtan.common.PayPwd;
import com.altevex.xingtan.testing.AppTestCase;
import com.altevex.xingtan.view.paypwd.PayKeyboardFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigDecimal;

import standin.backend.Store;
import standin.backend.User;
import standin.backend.WalletApi;

/** Helpers of the VIP and leader tests: a user who can pay from the balance, the pay keypad, list rows. */
abstract class PayingUserTestCase extends AppTestCase {

    static final String PAY_PWD = "123456";

    /**
     * Activities of earlier tests are never destroyed and stay subscribed to the app's EventBus, where they would
     * answer this test's payment events too: each test starts with a new EventBus.
     */
    @Before
    public void newEventBus() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /** A logged-in user with this balance and the pay password PAY_PWD. */
    static User payingUser(String balance) {
        User u = registeredUser("abc123");
        synchronized (Store.get()) {
            u.payPassword = PAY_PWD;
            WalletApi.credit(u, new BigDecimal(balance), "充值");
        }
        return loggedIn(u);
    }

    /** Like waitForActivity, but keeps the controller to stop or destroy the activity as the system does. */
    static <T extends Activity> ActivityController<T> waitForController(Class<T> type) {
        Intent[] next = new Intent[1];
        waitFor("start of " + type.getSimpleName(), () -> {
            next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next[0] != null && next[0].getComponent() != null
                    && type.getName().equals(next[0].getComponent().getClassName());
        });
        return Robolectric.buildActivity(type, next[0]).setup();
    }

    /** Taps the pay button once the screen knows the pay password is set, and types the password on the keypad. */
    static void pay(Activity a, int payButton, String pwd) {
        PayPwd payPwd = ReflectionHelpers.getField(a, "payPwd");
        waitFor("pay password check", payPwd::getIsSetPayPwd);
        click(a, payButton);
        a.getFragmentManager().executePendingTransactions();
        PayKeyboardFragment keyboard = (PayKeyboardFragment) a.getFragmentManager().findFragmentByTag("pay pwd");
        for (char digit : pwd.toCharArray()) {
            click(withText(keyboard.getPanel(), String.valueOf(digit)));
        }
    }

    /** The first TextView under root showing this text, or null. */
    static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view with this id in the list's row at this position, laid out as the screen shows it; null if none. */
    static TextView cell(ListView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(position);
        return row == null ? null : row.findViewById(id);
    }

    static String cellText(ListView list, int position, int id) {
        TextView cell = cell(list, position, id);
        return cell == null ? null : cell.getText().toString();
    }
}
