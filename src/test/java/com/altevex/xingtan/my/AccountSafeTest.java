/*
 * Drives the account-safety screens through Robolectric against the backend Store: real-name
 * verification with two ID photos, a mobile change that needs codes sent to both numbers, and a
 * password change. Each test logs in a freshly registered user, launches AccountSafeActivity or a
 * screen it opens, types into fields and reads toasts. The AppTestCase helpers wait for
 * asynchronous answers, so assertions made after clickForToast or waitFor see the server's answer.
 * Results are checked on screen and on the User object held by the Store, which the app's requests
 * change in place.
 */
package com.altevex.xingtan.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;

import com.altevex.xingtan.R;
import com.altevex.xingtan.testing.AppTestCase;
import com.altevex.xingtan.my.ui.AccountSafeActivity;
import com.altevex.xingtan.my.ui.RealVerifyActivity;
import com.altevex.xingtan.my.ui.UpdatePNumberActivity;
import com.altevex.xingtan.my.ui.UpdatePwdActivity;
import com.altevex.xingtan.user.AccountManager;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Map;

import standin.backend.Store;
import standin.backend.User;

/** Account safety: real-name verification, change of mobile, change of password. */
public class AccountSafeTest extends AppTestCase {

    @Test
    public void realNameVerificationWithTwoIdPhotos() throws Exception {
        User u = loggedIn(registeredUser("abc123"));
        photoDevice();
        AccountSafeActivity safe = launch(AccountSafeActivity.class);
        click(safe, R.id.real_verify_rlt);
        RealVerifyActivity a = waitForActivity(RealVerifyActivity.class);
        // The upload token is fetched asynchronously when the screen opens, and picture uploads
        // below need it, so the test waits on the private field rather than racing that request.
        waitFor("upload token", () -> ReflectionHelpers.getField(a, "token") != null);
        type(a, R.id.name_edit, "张三");
        // This 17-character number is refused by the client check. The 18-character one that
        // follows passes that check, which shows because the next toast asks for both photos
        // instead.
        type(a, R.id.id_Card_edit, "11010519491231002");
        click(a, R.id.real_verify_user_bt);
        assertEquals("请输入正确的身份证号码", latestToast());
        type(a, R.id.id_Card_edit, "110105194912310021");
        click(a, R.id.real_verify_user_bt);
        assertEquals("身份证正反两面必须选择", latestToast());

        // Front: the camera.
        click(a, R.id.id_card_front_picture_iv);
        clickInDialog("打开相机");
        // The camera result carries no data, so photo.jpg is written to external storage before
        // the OK result is delivered, and the activity reads the picture from that file.
        Intent camera = startedForResult(a, MediaStore.ACTION_IMAGE_CAPTURE);
        writePicture(new File(Environment.getExternalStorageDirectory(), "photo.jpg"), 800, 600);
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        // Answering the crop step with a 480×480 image starts the upload, and the front is then
        // recorded in idCardPathMap under identityFront.
        answerCrop(a, 480, 480);
        // The map is read once, and the later waits depend on the activity keeping this same map
        // object and filling it.
        Map<?, ?> uploaded = ReflectionHelpers.getField(a, "idCardPathMap");
        waitFor("front uploaded", () -> uploaded.containsKey("identityFront"));
        // Back: the gallery.
        click(a, R.id.id_card_opposite_picture_iv);
        clickInDialog("打开相册");
        answerPick(a, writePicture(new File(Environment.getExternalStorageDirectory(), "DCIM/back.png"), 800, 600));
        answerCrop(a, 480, 480);
        waitFor("back uploaded", () -> uploaded.containsKey("identityBack"));
        Store s = Store.get();
        // An uploaded path may carry a query string. Everything from the first '?' is stripped to
        // get the key used in Store.files, so "a.jpg?x=1" becomes "a.jpg".
        assertTrue(s.files.containsKey(((String) uploaded.get("identityBack")).replaceAll("\\?.*", "")));

        // With both photos present, the number ending in 1 is refused. The same number ending in X
        // is accepted, after which the activity finishes.
        clickForToast(a, R.id.real_verify_user_bt, "身份证号码不正确");
        type(a, R.id.id_Card_edit, "11010519491231002X");
        clickForToast(a, R.id.real_verify_user_bt, "已提交实名认证,待审核");
        assertTrue(a.isFinishing());

        // Reopened after submission, the screen reports the pending or finished verification,
        // fills in the saved name and number, and locks the name field and the submit button.
        RealVerifyActivity again = launch(RealVerifyActivity.class);
        waitForToast("已认证,或已提交认证待审核");
        assertEquals("张三", text(again, R.id.name_edit));
        assertEquals("11010519491231002X", text(again, R.id.id_Card_edit));
        assertFalse(again.findViewById(R.id.name_edit).isEnabled());
        assertFalse(again.findViewById(R.id.real_verify_user_bt).isClickable());
    }

    @Test
    public void changeMobileNeedsTheCodesSentToTheOldAndTheNewNumber() {
        User u = loggedIn(registeredUser("abc123"));
        String oldMobile = u.mobile;
        String newMobile = newMobile();
        AccountSafeActivity safe = launch(AccountSafeActivity.class);
        assertEquals(oldMobile, text(safe, R.id.account_pnumber_tv));
        click(safe, R.id.update_pnumber_rlt);
        // openForResult leaves the account screen waiting for a result. The later returnResult
        // hands that result back, and that is how the account screen shows the new number.
        UpdatePNumberActivity a = openForResult(safe, UpdatePNumberActivity.class);
        assertEquals(oldMobile, text(a, R.id.old_pnumber_edit));
        clickForToast(a, R.id.get_old_sms_code_tv, "发送成功");
        type(a, R.id.new_pnumber_edit, newMobile);
        clickForToast(a, R.id.get_new_sms_code_tv, "发送成功");
        // Both codes are read from what the backend sent to each number for the changeMobile
        // purpose, once both send requests have reported success.
        String oldCode = smsCode(oldMobile, "changeMobile");
        String newCode = smsCode(newMobile, "changeMobile");

        // Five digits fail the client's code-format check, so only the format toast appears.
        type(a, R.id.old_sms_code_input_edit, "12345");
        type(a, R.id.new_sms_code_input_edit, newCode);
        click(a, R.id.update_pnumber_bt);
        assertEquals("验证码格式错误", latestToast());
        // The server checks the two codes separately. A wrong old code is refused first; then,
        // with the old code right, a wrong new code is refused. After both refusals the stored
        // mobile is unchanged.
        type(a, R.id.old_sms_code_input_edit, wrongCode(oldCode));
        clickForToast(a, R.id.update_pnumber_bt, "原手机号验证码错误");
        type(a, R.id.old_sms_code_input_edit, oldCode);
        type(a, R.id.new_sms_code_input_edit, wrongCode(newCode));
        clickForToast(a, R.id.update_pnumber_bt, "新手机号验证码错误");
        assertEquals(oldMobile, u.mobile);

        type(a, R.id.new_sms_code_input_edit, newCode);
        clickForToast(a, R.id.update_pnumber_bt, "手机号已更换为" + newMobile);
        returnResult(safe, a);
        assertEquals(newMobile, u.mobile);
        assertEquals(newMobile, text(safe, R.id.account_pnumber_tv));
        // The account info cached locally by AccountManager is updated too, not only the server
        // record.
        assertEquals(newMobile, AccountManager.getUserInfo().getObj().getMobile());
    }

    @Test
    public void changePasswordChecksTheOldOne() {
        User u = loggedIn(registeredUser("abc123"));
        AccountSafeActivity safe = launch(AccountSafeActivity.class);
        click(safe, R.id.update_pwd_rlt);
        UpdatePwdActivity a = waitForActivity(UpdatePwdActivity.class);
        type(a, R.id.old_pwd_edit, "abc123");
        // A two-character new password breaks the 6–16 letters-or-digits rule before the old
        // password is ever checked.
        type(a, R.id.new_pwd_edit, "12");
        click(a, R.id.submit_bt);
        assertEquals("密码为6~16位字母或数字", latestToast());
        // With a valid new password and a wrong old one, the server refuses the change. Only the
        // old field is corrected next, so newpass9 is the value finally saved.
        type(a, R.id.old_pwd_edit, "abc124");
        type(a, R.id.new_pwd_edit, "newpass9");
        clickForToast(a, R.id.submit_bt, "原密码错误");
        type(a, R.id.old_pwd_edit, "abc123");
        clickForToast(a, R.id.submit_bt, "密码已修改");
        assertTrue(a.isFinishing());
        assertEquals("newpass9", u.password);
    }
}
