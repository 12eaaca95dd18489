/*
 * Tests the invitation screen (invite code, its QR code, a copyable link and the share sheet) and
 * the rebate screen, where rewards for invited friends are claimed into the balance. Followers are
 * made directly in the Store by registering users whose parentUserId points at the inviter, so
 * rebate totals appear without driving a second sign-up. Clipboard contents are read through the
 * system ClipboardManager to check what the copy actions put there.
 */
package com.altevex.xingtan.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.altevex.xingtan.R;
import com.altevex.xingtan.testing.AppTestCase;
import com.altevex.xingtan.my.ui.ShareQrcodeMakeMoneyActivity;
import com.altevex.xingtan.my.ui.SharedMoneyActivity;
import com.xyzlf.share.library.util.ShareDialogActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import standin.backend.Store;
import standin.backend.User;

/** Inviting friends (code, QR code, link, share sheet) and the rebates they bring. */
public class InviteTest extends AppTestCase {

    /**
     * Returns the primary clip as text. If nothing has been copied, getText returns null and
     * toString then throws a NullPointerException.
     */
    private static String clipboard() {
        return ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .getText().toString();
    }

    /** A user who registered with the inviter's code. */
    private static User follower(User inviter) {
        User f = registeredUser("abc123");
        // Linking is done on the Store record right after registration. Each call adds one invited
        // friend, and the tests below expect 1.00 of pending rebate per follower.
        f.parentUserId = inviter.id;
        return f;
    }

    @Test
    public void inviteWithCodeQrCodeAndLink() throws Exception {
        User u = loggedIn(registeredUser("abc123"));
        u.nickname = "邀请人";
        ShareQrcodeMakeMoneyActivity a = launch(ShareQrcodeMakeMoneyActivity.class);
        // The code field is filled once the invitation request answers. The code is "xingtan-"
        // followed by the user id.
        waitFor("invitation", () -> !text(a, R.id.invite_code_tv).isEmpty());
        assertEquals("xingtan-" + u.id, text(a, R.id.invite_code_tv));
        Bitmap qr = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.share_qrcode_iv)).getDrawable()).getBitmap();
        assertEquals(240, qr.getWidth());
        click(a, R.id.copy_tv);
        assertEquals("已复制", latestToast());
        assertEquals("xingtan-" + u.id, clipboard());

        // A long press on the QR image opens a popup menu. Its copy-link item puts the invite page
        // URL on the clipboard, and the page is then fetched to check it shows the inviter's
        // nickname and code.
        a.findViewById(R.id.share_qrcode_iv).performLongClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        click(withText(menu.getContentView(), "复制链接"));
        String link = clipboard();
        try (InputStream in = new URL(link).openStream()) {
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(page.contains("邀请人 邀请你") && page.contains("xingtan-" + u.id));
        }

        click(a, R.id.tv_refund_project_title);
        // The share sheet is opened for a result. Choosing WeChat friends and handing the result
        // back produces the share-failed toast, and the invite screen stays open.
        ShareDialogActivity sheet = openForResult(a, ShareDialogActivity.class);
        click(withText(sheet.getWindow().getDecorView(), "微信好友"));
        returnResult(a, sheet);
        assertEquals("分享失败,请重新分享", latestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void rebatesOfInvitedFriendsAreClaimedIntoTheBalance() {
        User u = loggedIn(registeredUser("abc123"));
        follower(u);
        follower(u);
        SharedMoneyActivity a = launch(SharedMoneyActivity.class);
        // Two followers give 2.00 pending at 1.00 each, while the claimed amount still reads 0.0.
        waitFor("totals", () -> text(a, R.id.stay_get_money_tv).contains("2.00元"));
        assertEquals("0.0元", text(a, R.id.money_tv));
        click(a, R.id.get_money_explain_tv);
        // The rule dialog appears asynchronously, so the wait checks both that a dialog exists and
        // that it shows the full rule text.
        waitFor("rebate rule", () -> ShadowDialog.getLatestDialog() != null && withText(ShadowDialog.getLatestDialog()
                .getWindow().getDecorView(), "每邀请一位好友用你的邀请码注册,你得到回馈1.00元。\n待领取回馈点\"领取\"后转入零钱。") != null);

        // Claiming moves the pending 2.00 into money_tv and into the user's penny balance. It also
        // leaves 0.0 pending, disables the button and adds one history row.
        clickForToast(a, R.id.get_money_bt, "已领取");
        waitFor("totals", () -> "2.00元".equals(text(a, R.id.money_tv)));
        assertTrue(text(a, R.id.stay_get_money_tv).contains("0.0元"));
        assertFalse(a.findViewById(R.id.get_money_bt).isEnabled());
        ListView rows = a.findViewById(R.id.money_histroy_liv);
        waitFor("history", () -> rows.getAdapter().getCount() == 1);
        assertEquals(new BigDecimal("2.00"), u.penny);
    }

    @Test
    public void rebateClaimRefusesAnAmountThatChanged() {
        User u = loggedIn(registeredUser("abc123"));
        SharedMoneyActivity none = launch(SharedMoneyActivity.class);
        // With no followers the pending total is zero, the claim button is disabled and the
        // empty-list message is visible.
        waitFor("totals", () -> text(none, R.id.stay_get_money_tv).contains("0.0元"));
        assertFalse(none.findViewById(R.id.get_money_bt).isEnabled());
        assertTrue(none.findViewById(R.id.no_find_tv).isShown());

        follower(u);
        SharedMoneyActivity a = launch(SharedMoneyActivity.class);
        waitFor("totals", () -> text(a, R.id.stay_get_money_tv).contains("1.00元"));
        // The second follower is added after the screen has loaded its totals, so the screen still
        // shows 1.00. Claiming that amount is refused as changed, and penny stays at zero.
        synchronized (Store.get()) {
            follower(u);
        }
        clickForToast(a, R.id.get_money_bt, "待领取回馈已变化,请刷新");
        assertEquals(0, u.penny.signum());
    }
}
