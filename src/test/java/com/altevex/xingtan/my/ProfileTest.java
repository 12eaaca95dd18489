/*
 * Tests profile editing: nickname, sex, area and signature through ShowSettingInfoActivity, the
 * business-card QR code, validation and network-error handling of those edits, and the avatar
 * upload. Most edits open ShowSettingInfoActivity for a result from MySettingActivity and hand the
 * result back with returnResult. The test then checks the screen, the User in the Store and, where
 * it applies, the IM user info and the cached account info. Direct launches use editIntent, whose
 * division number selects which field the screen edits.
 */
package com.altevex.xingtan.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import com.altevex.xingtan.R;
import com.altevex.xingtan.testing.AppTestCase;
import com.altevex.xingtan.my.ui.MySettingActivity;
import com.altevex.xingtan.user.AccountManager;

import com.altevex.xingtan.ConsumerApplication;
import com.altevex.xingtan.main.ui.MainActivity;
import com.altevex.xingtan.my.ui.ShowSettingInfoActivity;
import com.altevex.xingtan.utils.SPUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Base64;

import javax.imageio.ImageIO;

import io.rong.imkit.RongIM;
import standin.backend.Store;
import standin.backend.User;

/** Editing the profile: fields, avatar. */
public class ProfileTest extends AppTestCase {

    /**
     * Waits both for the account id to be shown and for the upload token to be fetched, because
     * the avatar test picks a picture right afterwards and its upload needs that token.
     */
    private static MySettingActivity openProfile(User u) {
        MySettingActivity a = launch(MySettingActivity.class);
        waitFor("profile and upload token", () -> String.valueOf(u.id).equals(text(a, R.id.user_account_tv))
                && ReflectionHelpers.getField(a, "token") != null);
        return a;
    }

    @Test
    public void nicknameShowsOnMyTabAndInIm() {
        User u = registeredUser("abc123");
        MainActivity main = startApp(u);
        // The IM user id is "xingtan-" followed by the user id. Waiting for it ensures the IM
        // connection exists before the nickname change is checked in RongIM.
        waitFor("IM connection", () -> ("xingtan-" + u.id).equals(ConsumerApplication.rongYunUserId));
        click(main, R.id.my_rbn);
        click(main, R.id.send_info_lay);
        MySettingActivity a = waitForActivity(MySettingActivity.class);
        waitFor("profile", () -> String.valueOf(u.id).equals(text(a, R.id.user_account_tv)));

        click(a, R.id.user_nickname_rlt);
        ShowSettingInfoActivity edit = openForResult(a, ShowSettingInfoActivity.class);
        idle();
        type(edit, R.id.nickname_eidt, "星星");
        // On this screen the title-bar action tv_refund_project_title acts as the save button.
        click(edit, R.id.tv_refund_project_title);
        waitForToast("昵称修改成功");
        returnResult(a, edit);
        assertEquals("星星", text(a, R.id.user_nickname_tv));
        assertEquals("星星", u.nickname);
        assertEquals("星星", RongIM.getInstance().getUserInfo("xingtan-" + u.id).getName());

        // Destroying the profile screen uncovers MainActivity, whose My tab has to show the new
        // nickname.
        destroy(a);
        assertEquals("星星", text(main, R.id.user_nickname_tv));
    }

    @Test
    public void sexAreaSignatureAndCardAreStored() throws Exception {
        User u = loggedIn(registeredUser("abc123"));
        MySettingActivity a = openProfile(u);

        click(a, R.id.user_sex_rlt);
        ShowSettingInfoActivity edit = openForResult(a, ShowSettingInfoActivity.class);
        idle();
        click(edit, R.id.man_rlt);
        click(edit, R.id.tv_refund_project_title);
        waitForToast("更新成功");
        returnResult(a, edit);

        click(a, R.id.user_area_rlt);
        edit = openForResult(a, ShowSettingInfoActivity.class);
        // The area editor is given longer to set up. Pressing save opens the city picker, and
        // confirming its default selection stores 北京市.
        idleFor(200);
        click(edit, R.id.tv_refund_project_title);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.select_city_confirm_tv));
        waitForToast("修改成功");
        returnResult(a, edit);

        click(a, R.id.user_autograph_rlt);
        ShowSettingInfoActivity sign = openForResult(a, ShowSettingInfoActivity.class);
        idle();
        type(sign, R.id.autograph_eidt, "今天也要开心");
        // The counter shows how many characters remain: six typed characters leave 44.
        assertEquals("还可输入内容44", text(sign, R.id.overplus_input_content_tv));
        click(sign, R.id.tv_refund_project_title);
        // Saving the signature shows no toast that the test checks, so the screen finishing is
        // taken as the sign it was saved.
        waitFor("signature saved", () -> sign.isFinishing());
        returnResult(a, sign);

        // Sex is stored as 1 and shown as 男 when the profile is reopened.
        assertEquals(1, u.sex);
        assertEquals("北京市", u.city);
        assertEquals("今天也要开心", u.signature);
        MySettingActivity again = openProfile(u);
        assertEquals("男", text(again, R.id.user_sex_tv));
        assertEquals("北京市", text(again, R.id.user_area_tv));
        assertEquals("今天也要开心", text(again, R.id.user_autograph_tv));

        click(again, R.id.user_calling_card_rlt);
        ShowSettingInfoActivity card = openForResult(again, ShowSettingInfoActivity.class);
        waitFor("card", () -> ((ImageView) card.findViewById(R.id.qrcode_iv)).getDrawable() != null);
        // The card screen stores its QR image as Base64 PNG text under getQrcodeKey. It is decoded
        // with ImageIO, read back with ZXing and has to encode the user id.
        byte[] png = Base64.getDecoder().decode(SPUtil.readString(card.getQrcodeKey()));
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(png));
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        assertEquals(String.valueOf(u.id), new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText());
    }

    @Test
    public void profileEditsRefuseEmptyOrUnchangedValues() {
        User u = loggedIn(registeredUser("abc123"));
        u.nickname = "旧名";
        // Division 1 edits the nickname, with 旧名 as the old value. Saving the unchanged text, or a
        // single space, is refused before anything is stored.
        ShowSettingInfoActivity nick = launch(ShowSettingInfoActivity.class, editIntent(1, "旧名"));
        idle();
        click(nick, R.id.tv_refund_project_title);
        assertEquals("昵称没有修改", latestToast());
        type(nick, R.id.nickname_eidt, " ");
        click(nick, R.id.tv_refund_project_title);
        assertEquals("昵称不能为空", latestToast());

        // Division 2 edits sex, with old value 2. Saving without picking a different option is
        // refused.
        ShowSettingInfoActivity sex = launch(ShowSettingInfoActivity.class, editIntent(2, "2"));
        idle();
        click(sex, R.id.tv_refund_project_title);
        assertEquals("请重新选择,内容与之前一致", latestToast());

        // Division 5 edits the signature, and empty text is refused.
        ShowSettingInfoActivity sign = launch(ShowSettingInfoActivity.class, editIntent(5, ""));
        idle();
        click(sign, R.id.tv_refund_project_title);
        assertEquals("签名内容不能为空", latestToast());
        idle();
        // No screen finishes after a refusal, and the stored nickname stays as it was.
        assertFalse(nick.isFinishing() || sex.isFinishing() || sign.isFinishing());
        assertEquals("旧名", u.nickname);
    }

    @Test
    public void unreadableEditAnswersShowANetworkError() {
        loggedIn(registeredUser("abc123"));
        // Each edit endpoint answers with an HTML body instead of the app's JSON answer. Every
        // edit then has to show the same network-error toast and keep its screen open.
        for (String path : new String[] {"updateNickName", "updateSex", "saveUserSignature", "updateArea", "bussinessCard"}) {
            answerUnreadable("editUserInfo/" + path, "<html>502</html>");
        }
        String error = "网络连接失败，请检查网络后重试";
        ShowSettingInfoActivity nick = launch(ShowSettingInfoActivity.class, editIntent(1, "旧名"));
        idle();
        type(nick, R.id.nickname_eidt, "星星");
        clickForToast(nick, R.id.tv_refund_project_title, error);
        ShowSettingInfoActivity sex = launch(ShowSettingInfoActivity.class, editIntent(2, "2"));
        idle();
        click(sex, R.id.man_rlt);
        clickForToast(sex, R.id.tv_refund_project_title, error);
        ShowSettingInfoActivity sign = launch(ShowSettingInfoActivity.class, editIntent(5, ""));
        idle();
        type(sign, R.id.autograph_eidt, "今天也要开心");
        clickForToast(sign, R.id.tv_refund_project_title, error);
        // Division 6 edits the area. The error comes only after the city picker is confirmed.
        ShowSettingInfoActivity area = launch(ShowSettingInfoActivity.class, editIntent(6, ""));
        idleFor(200);
        click(area, R.id.tv_refund_project_title);
        expectToast(error, () -> click(ShadowDialog.getLatestDialog().findViewById(R.id.select_city_confirm_tv)));
        assertFalse(nick.isFinishing() || sex.isFinishing() || sign.isFinishing() || area.isFinishing());

        // Division 4 loads the business card on launch, so the error toast appears during the
        // launch itself.
        expectToast(error, () -> launch(ShowSettingInfoActivity.class, editIntent(4, null)));
    }

    /**
     * Builds the intent for a direct launch: the division picks the field and oldText is its
     * current value, which may be empty or null.
     */
    private static Intent editIntent(int division, String oldText) {
        return new Intent(RuntimeEnvironment.getApplication(), ShowSettingInfoActivity.class)
                .putExtra(ShowSettingInfoActivity.FUNCTION_DIVISION, division)
                .putExtra(ShowSettingInfoActivity.OLD_TEXT, oldText);
    }

    @Test
    public void avatarFromGalleryIsCroppedUploadedAndShown() throws Exception {
        User u = loggedIn(registeredUser("abc123"));
        MySettingActivity a = openProfile(u);
        photoDevice();
        click(a, R.id.user_logo_iv);
        clickInDialog("打开相册");
        answerPick(a, writePicture(new File(Environment.getExternalStorageDirectory(), "DCIM/me.png"), 640, 640));
        // Cropping to 480×480 hands the picture to the profile screen, which shows it and uploads
        // it.
        answerCrop(a, 480, 480);
        // The crop is shown at once (a crop over 400 KB is shown scaled down, not recycled).
        ImageView logo = a.findViewById(R.id.user_logo_iv);
        assertFalse(((BitmapDrawable) logo.getDrawable()).getBitmap().isRecycled());

        waitForToast("已更新");
        // The stored head-image URL ends in .jpg, and its last path segment is a file key in
        // Store.files. The same URL reaches the cached account info and the IM current user's
        // portrait.
        assertTrue(u.headImg.endsWith(".jpg"));
        assertTrue(Store.get().files.containsKey(u.headImg.substring(u.headImg.lastIndexOf('/') + 1)));
        assertEquals(u.headImg, AccountManager.getUserInfo().getObj().getHeadImg());
        assertEquals(u.headImg, RongIM.getInstance().getCurrentUserInfo().getPortraitUri().toString());
    }
}
