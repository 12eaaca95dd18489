/*
 * Tests the settings hub and the screens it opens: clearing the image cache, opening each setting
 * row, the about page, the help list, message settings and the privacy switches. Several of these
 * screens read start-up data held in static fields of ConsumerApplication, so the tests either
 * wait for that data or set it before launching. The privacy test ends by switching to another
 * user and searching, which checks that the stored switch changes what that user can find.
 */
package com.altevex.xingtan.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.altevex.xingtan.ConsumerApplication;
import com.altevex.xingtan.Constant;
import com.altevex.xingtan.R;
import com.altevex.xingtan.testing.AppTestCase;
import com.altevex.xingtan.common.activity.WebViewActivity;
import com.altevex.xingtan.contacts.ui.AddFriendsActivity;
import com.altevex.xingtan.my.entity.MessageSettingCacheEntity;
import com.altevex.xingtan.my.ui.AboutUsActivity;
import com.altevex.xingtan.my.ui.AccountSafeActivity;
import com.altevex.xingtan.my.ui.HelpActivity;
import com.altevex.xingtan.my.ui.InformationSettingActivity;
import com.altevex.xingtan.my.ui.PrivateSettingActivity;
import com.altevex.xingtan.my.ui.SettingApplicationActivity;
import com.altevex.xingtan.utils.GlideUtil;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.backend.SettingsApi;
import standin.backend.User;

/** The settings hub and the screens it opens (account safety has its own test). */
public class SettingsHubTest extends AppTestCase {

    @Test
    public void hubOpensEachSettingAndClearsTheImageCache() throws Exception {
        loggedIn(registeredUser("abc123"));
        // A 300 KB file in Glide's external image-cache directory makes the shown cache size
        // non-zero. Confirming the clear dialog deletes the file, and the size text returns to
        // 0KB.
        File cached = new File(GlideUtil.ImageExternalCatchDir, "cached-image.0");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[300 * 1024]);
        SettingApplicationActivity hub = launch(SettingApplicationActivity.class);
        assertNotEquals("0KB", text(hub, R.id.cache_size_tv));
        click(hub, R.id.clear_cache_rlt);
        clickInDialog("确定");
        assertEquals("0KB", text(hub, R.id.cache_size_tv));
        assertFalse(cached.exists());

        // Each row id is paired by position with the activity class it has to open.
        assertRowsOpen(hub, new int[]{R.id.introduce_setting_rlt, R.id.help_setting_rlt, R.id.account_safe_rlt,
                R.id.message_setting_rlt, R.id.private_setting_rlt}, AboutUsActivity.class, HelpActivity.class,
                AccountSafeActivity.class, InformationSettingActivity.class, PrivateSettingActivity.class);
    }

    @Test
    public void aboutUsShowsTheServersPage() throws Exception {
        AboutUsActivity about = launch(AboutUsActivity.class);
        // The about screen loads ABOUTUS_URL into its WebView. Fetching that URL checks that the
        // server serves the page heading.
        String url = shadowOf((WebView) about.findViewById(R.id.about_us_wv)).getLastLoadedUrl();
        assertEquals(Constant.RequestArgs.ABOUTUS_URL, url);
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h2>关于我们</h2>"));
        }
    }

    @Test
    public void helpListsTheEntriesAndOpensTheirPages() {
        // The help entries are fetched at app start-up into ConsumerApplication.helpInfoBean, so
        // the test waits for them before launching.
        waitFor("help list from start-up", () -> ConsumerApplication.helpInfoBean != null);
        HelpActivity help = launch(HelpActivity.class);
        ListView list = help.findViewById(R.id.content_liv);
        assertEquals(2, list.getAdapter().getCount());
        // Clicking the second entry starts WebViewActivity with an intent whose URI contains that
        // entry's page, help-cash.html.
        shadowOf(list).performItemClick(1);
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.toUri(0).contains("help-cash.html"));

        // Opened before the start-up fetch has answered: an empty list, no crash.
        ConsumerApplication.helpInfoBean = null;
        HelpActivity early = launch(HelpActivity.class);
        assertEquals(0, ((ListView) early.findViewById(R.id.content_liv)).getAdapter().getCount());
    }

    @Test
    public void messageSettingsOpenWhenTheStoredSettingLacksItsRemindEntry() {
        // The stored message setting has only its main switch set and no remind entry. The screen
        // still has to open, showing the main switch on and the remind switch off.
        MessageSettingCacheEntity stored = new MessageSettingCacheEntity();
        stored.setSettingMessage(true);
        ConsumerApplication.messageSettingCacheEntity = stored;
        InformationSettingActivity a = launch(InformationSettingActivity.class);
        assertTrue(((SwitchButton) a.findViewById(R.id.information_setting_bt)).isChecked());
        assertFalse(((SwitchButton) a.findViewById(R.id.message_remind_status_sbn)).isChecked());
    }

    @Test
    public void privacySwitchIsStoredAndShownAgain() throws Exception {
        User u = loggedIn(registeredUser("abc123"));
        PrivateSettingActivity a = launch(PrivateSettingActivity.class);
        SwitchButton byMobile = a.findViewById(R.id.pnumber_fd_bt);
        // The switch gets the tag "5" once the settings answer has been applied, so waiting on the
        // tag avoids reading its checked state too early.
        waitFor("privacy settings", () -> "5".equals(byMobile.getTag()));
        assertTrue(byMobile.isChecked());
        // Idling before and after the toggle lets the screen settle and the save request run.
        // Setting 5 is then read directly through SettingsApi, and setting 1 must stay allowed.
        idleFor(500);
        byMobile.toggle();
        idleFor(1000);
        waitFor("saved", () -> !SettingsApi.allows(u.id, 5));
        assertTrue(SettingsApi.allows(u.id, 1));

        // Reopened, the mobile switch shows off, so it now differs from the account switch.
        PrivateSettingActivity again = launch(PrivateSettingActivity.class);
        SwitchButton shown = again.findViewById(R.id.pnumber_fd_bt);
        waitFor("privacy settings", () -> "5".equals(shown.getTag()));
        assertFalse(shown.isChecked());
        assertNotEquals(shown.isChecked(), ((SwitchButton) again.findViewById(R.id.account_fd_bt)).isChecked());

        // Searched for by mobile, the user is now unknown to others; by account they are still found.
        switchUser();
        // A second user logs in after switchUser, so the searches below are made as someone other
        // than u.
        User other = loggedIn(user("Other"));
        AddFriendsActivity add = launch(AddFriendsActivity.class);
        type(add, R.id.search_friends_edit, u.mobile);
        click(add, R.id.confirm_tv);
        waitFor("not found", () -> "查无此人".equals(text(add, R.id.search_no_find_tv)));
        destroy(add);
        // A search by u's mobile now answers exactly as a search for 13000000000 does. A search by
        // u's id still returns u's userId.
        assertEquals(call(other, "contact/searchUser?identity=13000000000"),
                call(other, "contact/searchUser?identity=" + u.mobile));
        assertEquals(String.valueOf(u.id),
                call(other, "contact/searchUser?identity=" + u.id).getJSONObject("obj").getString("userId"));
    }
}
