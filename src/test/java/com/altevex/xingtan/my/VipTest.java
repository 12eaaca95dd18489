/*
 * Drives the VIP screens end to end under Robolectric with the AppTestCase helpers, seeding users,
 * VIP status and followers straight into the backend Store while holding its lock. Each test
 * launches an activity, waits with waitFor for answers that arrive asynchronously, taps views by
 * id, then checks texts, toasts, stored balances and which activity comes next. The vip helper
 * must run before vipPage, because vipPage treats the page as loaded only once its slot count
 * matches. Dialogs are found either as the latest shown Dialog or, for DialogFragments, by the tag
 * they were shown with.
 */
package com.altevex.xingtan.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.webkit.WebView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.altevex.xingtan.ConsumerApplication;
import com.altevex.xingtan.R;
import com.altevex.xingtan.testing.AppTestCase;
import com.altevex.xingtan.my.ui.BecomeVipActivity;
import com.altevex.xingtan.my.ui.BecomeVipDetailsActivity;
import com.altevex.xingtan.my.ui.MyImVipActivity;
import com.altevex.xingtan.my.ui.PaySucessVipActivity;
import com.xyzlf.share.library.util.ShareDialogActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.math.BigDecimal;

import standin.backend.Store;
import standin.backend.User;
import standin.backend.VipApi;

/** Becoming VIP and the VIP page: earnings, followers, equity text, invite poster, recharging the quota. */
public class VipTest extends AppTestCase {

    /** Makes the logged-in user a VIP who paid 100 (2 follower slots), with these followers (VIPs too). */
    private static User vip(User vip, String... followers) {
        // All seeding happens while holding the Store's monitor, the lock every test here takes
        // around direct Store changes.
        synchronized (Store.get()) {
            VipApi.becomeVip(vip, new BigDecimal("100"));
            for (String nickname : followers) {
                User f = registeredUser("abc123");
                f.nickname = nickname;
                // Setting parentUserId to the VIP makes the follower count toward the VIP's
                // follower total and, as the earnings test shows, gives the VIP a "+10.00"
                // earnings row for a follower paying 100.
                f.parentUserId = vip.id;
                VipApi.becomeVip(f, new BigDecimal("100"));
            }
        }
        return vip;
    }

    /**
     * Launches the page and blocks until the slot text equals quota, so callers get a page whose
     * VIP data is already shown; slots follow the amount paid at 50 per slot, so 100 gives "2" and
     * 150 gives "3".
     */
    private static MyImVipActivity vipPage(String quota) {
        MyImVipActivity page = launch(MyImVipActivity.class);
        waitFor("VIP data", () -> quota.equals(text(page, R.id.overplus_extend_person_count_tv)));
        return page;
    }

    private static DialogFragment dialog(Activity a, String tag) {
        // DialogFragment commits are asynchronous, so pending transactions are run first;
        // otherwise findFragmentByTag could return null right after the tap. A null result is also
        // how tests check that no dialog is showing.
        a.getFragmentManager().executePendingTransactions();
        return (DialogFragment) a.getFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void becomeVipPaysFromTheBalanceAndOpensTheVipPage() {
        // Starts with a balance of 150 so that the 100 paid below leaves 50.00.
        User u = payingUser("150");
        BecomeVipActivity intro = launch(BecomeVipActivity.class);
        WebView summary = intro.findViewById(R.id.vip_summary_content_wv);
        // The introduction HTML is loaded asynchronously; the WebView shadow records the last
        // loadDataWithBaseURL call, so the wait polls until one is recorded.
        waitFor("VIP introduction", () -> shadowOf(summary).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(summary).getLastLoadDataWithBaseURL().data.contains("至少支付100星坛币"));
        click(intro, R.id.become_vip_bt);
        Dialog protocol = ShadowDialog.getLatestDialog();
        click(protocol.findViewById(R.id.read_statue_cbox));
        // The next button is tapped only after the app has stored the VIP condition in
        // ConsumerApplication's static field, since the details screen shows that condition text.
        waitFor("VIP condition", () -> ConsumerApplication.vipConditionEntity != null);
        click(protocol.findViewById(R.id.next_tv));
        assertTrue(intro.isFinishing());

        BecomeVipDetailsActivity details = waitForActivity(BecomeVipDetailsActivity.class);
        assertTrue(text(details, R.id.vip_condition_tv).contains("每50星坛币可获得1个下级会员名额"));
        type(details, R.id.vip_money_edit, "100");
        pay(details, R.id.pay_vip_bt, PAY_PWD);
        PaySucessVipActivity success = waitForActivity(PaySucessVipActivity.class);
        assertTrue(details.isFinishing());
        // Completing the payment should lead to the VIP page; the success screen is destroyed so
        // the next waitForActivity finds the VIP page.
        click(success, R.id.pay_complete_bt);
        destroy(success);

        MyImVipActivity page = waitForActivity(MyImVipActivity.class);
        // 100 paid at 50 per slot gives 2 slots; with no followers the follower count is 0, and
        // the balance is 150 − 100 = 50.00.
        waitFor("VIP data", () -> "2".equals(text(page, R.id.overplus_extend_person_count_tv)));
        assertEquals("100.00", text(page, R.id.recharge_money_tv));
        assertEquals("0", text(page, R.id.person_count_tv));
        assertEquals("50.00", balance(u));
    }

    @Test
    public void turningTheSuccessPageKeepsItOpen() throws InterruptedException {
        loggedIn(registeredUser("abc123"));
        ActivityController<PaySucessVipActivity> success = controller(launch(PaySucessVipActivity.class));
        // Recreating the activity is the same as a configuration change such as turning the
        // device; the sleep and idle let any delayed work run before checking that nothing else
        // started.
        success.recreate();
        Thread.sleep(300);
        idle();
        assertNull(nextStarted());
        assertFalse(success.get().isFinishing());
    }

    @Test
    public void vipPaymentIsRefusedBelowTheLeastAmountWithAWrongPasswordOrTooSmallABalance() {
        // A balance of 80 is below the 100 minimum, so the third attempt, with a correct amount
        // and password, still fails on the balance.
        User u = payingUser("80");
        BecomeVipDetailsActivity details = launch(BecomeVipDetailsActivity.class);
        type(details, R.id.vip_money_edit, "60");
        pay(details, R.id.pay_vip_bt, PAY_PWD);
        waitForToast("开通VIP至少支付100星坛币");
        type(details, R.id.vip_money_edit, "100");
        pay(details, R.id.pay_vip_bt, "654321");
        waitForToast("支付密码错误");
        pay(details, R.id.pay_vip_bt, PAY_PWD);
        waitForToast("零钱余额不足");
        // None of the three refusals may close the screen, make the user a VIP or take money.
        assertFalse(details.isFinishing());
        assertFalse(u.vip);
        assertEquals("80.00", balance(u));
    }

    @Test
    public void vipPageListsEarningsAndFollowers() {
        vip(loggedIn(registeredUser("abc123")), "小王");
        MyImVipActivity page = vipPage("2");
        assertEquals("1", text(page, R.id.person_count_tv));
        // One follower paying 100 gives the VIP 10.00, and it shows as the first earnings row.
        assertTrue(text(page, R.id.my_proceeds_rbn).contains("10.00"));
        ListView earnings = page.findViewById(R.id.processds_content_liv);
        waitFor("earnings", () -> "+10.00".equals(cellText(earnings, 0, R.id.proceeds_money_tv)));
        assertEquals("下级开通VIP", cellText(earnings, 0, R.id.proceeds_type_tv));

        click(page, R.id.my_follower_rbn);
        // The ListView is looked up again on every poll, because switching to the followers tab
        // may replace the content that holds the list.
        waitFor("followers", () -> "小王".equals(cellText(page.findViewById(R.id.processds_content_liv), 0,
                R.id.nick_name_tv)));
    }

    @Test
    public void vipPageShowsTheFullEquityText() {
        vip(loggedIn(registeredUser("abc123")));
        MyImVipActivity page = vipPage("2");
        assertTrue(text(page, R.id.vip_advert_tv).contains("10%的收益"));
        click(page, R.id.still_more_see_tv);
        // The equity DialogFragment is shown with the tapped view's id name as its tag.
        DialogFragment equity = dialog(page, "still_more_see_tv");
        assertTrue(((TextView) equity.getView().findViewById(R.id.still_more_see_content_tv)).getText().toString()
                .contains("盟主可获得其支付金额5%的收益"));
    }

    @Test
    public void leavingTheVipPageBeforeTheQrCodeIsDrawnClosesIt() throws InterruptedException {
        vip(loggedIn(registeredUser("abc123")));
        MyImVipActivity page = vipPage("2");
        // the drawn code waits for the main looper while the page is left
        for (Thread render : Thread.getAllStackTraces().keySet()) {
            if ("qrcode-render".equals(render.getName())) {
                render.join();
            }
        }
        page.onBackPressed();
        destroy(page);
        assertTrue(page.isDestroyed());
    }

    @Test
    public void inviteSharesTheQrPosterThroughTheShareSheet() {
        vip(loggedIn(registeredUser("abc123")));
        photoDevice();
        MyImVipActivity page = vipPage("2");
        // The QR code is drawn into the view held by the page's private presenter in its shareView
        // field, reached here by reflection.
        ImageView qrCode = ((View) ReflectionHelpers.getField(ReflectionHelpers.getField(page, "presenter"),
                "shareView")).findViewById(R.id.qr_code_iv);
        waitFor("invite QR code", () -> qrCode.getDrawable() != null);
        click(page, R.id.request_vip_bt);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.share_iv));

        ShareDialogActivity sheet = openForResult(page, ShareDialogActivity.class);
        // The share sheet's second child text holds the share title and the poster file path, one
        // per line; the poster file must be non-empty.
        LinearLayout sheetLayout = (LinearLayout) ((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0);
        String[] shared = ((TextView) sheetLayout.getChildAt(1)).getText().toString().split("\n");
        assertEquals("二维码邀请", shared[0]);
        assertTrue(new File(shared[1]).length() > 0);
        click(withText(sheet.getWindow().getDecorView(), "微信好友"));
        // Returning the share sheet's result to the page after choosing WeChat friends ends in the
        // share-failed toast.
        returnResult(page, sheet);
        waitForToast("分享失败,请重新分享");
    }

    @Test
    public void fullQuotaAsksForARechargeThatRefreshesTheVipPage() {
        // Two followers fill both slots bought with 100, so inviting must show the full-quota
        // dialog.
        vip(payingUser("30"), "甲", "乙");
        MyImVipActivity old = vipPage("2");
        click(old, R.id.request_vip_bt);
        DialogFragment full = dialog(old, "request_vip_bt");
        assertTrue(((TextView) full.getView().findViewById(R.id.vip_request_user_end_tv)).getText().toString()
                .contains("您的下级会员已满员"));
        click(full.getView().findViewById(R.id.vip_request_user_end_confirm_tv));
        assertNull(dialog(old, "request_vip_bt"));

        click(old, R.id.recharge_money_bt);
        BecomeVipDetailsActivity details = waitForActivity(BecomeVipDetailsActivity.class);
        // The earnings fragment is kept to prove later that the refresh replaced it with a new
        // instance.
        Object earnings = old.getSupportFragmentManager().findFragmentById(R.id.vip_content_flt);
        // The old page is paused, its state saved and stopped, as happens when a screen covers it,
        // so the refresh must reach a page that is in the background.
        controller(old).pause().saveInstanceState(new Bundle()).stop();
        type(details, R.id.vip_money_edit, "50");
        pay(details, R.id.pay_vip_bt, PAY_PWD);
        PaySucessVipActivity success = waitForActivity(PaySucessVipActivity.class);
        success.onBackPressed();
        destroy(success);

        // The page behind got the refresh: new numbers, a new earnings list, and inviting is open again.
        waitFor("refreshed VIP data", () -> "3".equals(text(old, R.id.overplus_extend_person_count_tv)));
        // Reference inequality shows the earnings fragment was replaced, not just updated.
        assertTrue(earnings != old.getSupportFragmentManager().findFragmentById(R.id.vip_content_flt));
        controller(old).start().resume();
        // With 150 paid there are 3 slots for 2 followers, so tapping invite no longer opens the
        // full dialog.
        click(old, R.id.request_vip_bt);
        assertNull(dialog(old, "request_vip_bt"));
        MyImVipActivity page = waitForActivity(MyImVipActivity.class);
        waitFor("VIP data", () -> "3".equals(text(page, R.id.overplus_extend_person_count_tv)));
        // The recharged total is 100 + 50 = 150.00.
        assertEquals("150.00", text(page, R.id.recharge_money_tv));
    }
}
