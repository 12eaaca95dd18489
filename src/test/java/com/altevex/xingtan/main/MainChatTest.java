/*
 * Tests the main screen's three tabs, the IM conversation list and private chat, the contacts-tab
 * badge and letter jump, the my tab, the start-up notice and do-not-disturb, all under
 * Robolectric. Tests sign users in with the same backend helpers, start MainActivity, and read
 * views, shadow dialogs, started intents and private fields through ReflectionHelpers. One test
 * switches user partway through to see the other side's conversation list. The chat helpers find
 * the IM kit's input box and send button by view type inside chat_message_cft. An After hook
 * resets a static flag of the chat fragment between tests.
 */
package com.altevex.xingtan.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.altevex.xingtan.ConsumerApplication;
import com.altevex.xingtan.R;
import com.altevex.xingtan.common.AppManager;
import com.altevex.xingtan.common.base.BaseFragment;
import com.altevex.xingtan.contacts.ui.MessageChatActivity;
import com.altevex.xingtan.contacts.ui.NewFriendsActivity;
import com.altevex.xingtan.contacts.ui.UserDetailsActivity;
import com.altevex.xingtan.main.entity.ContactsInfoEntity;
import com.altevex.xingtan.main.entity.UserContactsInfoEntity;
import com.altevex.xingtan.main.ui.ChatFragment;
import com.altevex.xingtan.main.ui.ContactsInfoFragment;
import com.altevex.xingtan.main.ui.MainActivity;
import com.altevex.xingtan.main.ui.MyFragment;
import com.altevex.xingtan.my.ui.BecomeVipActivity;
import com.altevex.xingtan.my.ui.InformationSettingActivity;
import com.altevex.xingtan.my.ui.MyImVipActivity;
import com.altevex.xingtan.my.ui.MyPrincipalActivity;
import com.altevex.xingtan.my.ui.MyPurseActivity;
import com.altevex.xingtan.my.ui.MySettingActivity;
import com.altevex.xingtan.my.ui.SettingApplicationActivity;
import com.altevex.xingtan.my.ui.ShareQrcodeMakeMoneyActivity;
import com.altevex.xingtan.testing.AppTestCase;
import com.altevex.xingtan.utils.SPUtil;
import com.altevex.xingtan.view.dialog.NoticeDialog;
import com.altevex.xingtan.view.fragment.ChatMessageFragment;
import com.suke.widget.SwitchButton;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import standin.backend.BackendServer;
import standin.backend.ContactsApi;
import standin.backend.ImApi;
import standin.backend.User;

/** Main screen, chat tab (conversation list, private chat), contacts-tab badge and letter jump, my tab, notice, do-not-disturb. */
public class MainChatTest extends AppTestCase {

    /**
     * Runs after each test, passed or failed, so the next test starts with the flag false.
     */
    @After
    public void resetChatFlag() {
        // static of the chat fragment; the activities of a test are never destroyed
        ChatMessageFragment.isThreeMessage = false;
    }

    /**
     * Returns the single added, non-hidden BaseFragment; the assertion fails if two tabs are shown
     * at once, and null comes back if none is.
     */
    private static Fragment shownTab(MainActivity main) {
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseFragment && f.isAdded() && !f.isHidden()) {
                assertTrue("one tab at a time", shown == null);
                shown = f;
            }
        }
        return shown;
    }

    private static ListView conversations(MainActivity main) {
        // The conversation list is the first ListView found inside the IM kit's conversationlist
        // container.
        return views(main.findViewById(R.id.conversationlist), ListView.class, false).get(0);
    }

    private static ListView contacts(MainActivity main) {
        click(main, R.id.contacts_rbn);
        ListView list = main.findViewById(R.id.contacts_info_liv);
        // More than one item means the header row plus at least one friend has loaded.
        waitFor("friends list", () -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        // populateItems makes the ListView create its child views, so getChildAt works without a
        // layout pass.
        shadowOf(list).populateItems();
        return list;
    }

    private static View chatScreen(Activity chat) {
        return chat.findViewById(R.id.chat_message_cft);
    }

    /** Waits until the friend check of the opened chat has been answered (its loading dialog closes). */
    private static void waitFriendCheck() {
        // The loading dialog must first exist and then be closed; a dialog that never appeared
        // keeps the wait going.
        waitFor("friend check", () -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
    }

    private static void send(Activity chat, String text) {
        // The IM kit's input box and send button are taken as the first EditText and first Button
        // under the chat area.
        views(chatScreen(chat), EditText.class, true).get(0).setText(text);
        click(views(chatScreen(chat), Button.class, true).get(0));
    }

    private static void waitForText(Activity chat, String text) {
        waitFor("\"" + text + "\" in the chat", () -> texts(chatScreen(chat)).contains(text));
    }

    /** The stranger sends the user a friend request (an IM notice with extra {"type":"1"}). */
    private static void inviteFrom(User stranger, User to) throws Exception {
        // The backend's reply message is checked, so a refused invite fails here instead of later.
        assertEquals("好友请求已发送", call(stranger, "friendship/inviteFriend?friendId=" + to.id).getString("msg"));
    }

    @Test
    public void tabsSwitchFragmentsChatFirstAndListCollapses() {
        User a = user("阿甲");
        befriend(a, user("Bob"));
        MainActivity main = startApp(a);
        Fragment chat = shownTab(main);
        // The chat tab is the one shown when the main screen starts.
        assertTrue(chat instanceof ChatFragment);
        // the conversation list collapses and expands; a tab switch keeps its state
        click(main, R.id.hide_operation_chat_iv);
        assertEquals(View.GONE, main.findViewById(R.id.chat_lay).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.show_chat_operation_rlt).getVisibility());
        click(main, R.id.contacts_rbn);
        assertTrue(shownTab(main) instanceof ContactsInfoFragment);
        click(main, R.id.my_rbn);
        assertTrue(shownTab(main) instanceof MyFragment);
        click(main, R.id.chat_rbn);
        // Coming back to the chat tab shows the same fragment instance, and the collapsed list
        // stays collapsed.
        assertSame(chat, shownTab(main));
        assertEquals(View.GONE, main.findViewById(R.id.chat_lay).getVisibility());
        click(main, R.id.show_operation_chat_iv);
        assertEquals(View.VISIBLE, main.findViewById(R.id.chat_lay).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.show_chat_operation_rlt).getVisibility());

        // a later main screen (after this one is destroyed) gets new tab fragments that work
        destroy(main);
        // Every tracked activity is finished, so the next start builds a new main screen.
        AppManager.getAppManager().finishAllActivity();
        MainActivity again = startApp(a);
        // The new main screen has a new chat fragment, and its contacts tab still loads the
        // friend.
        assertNotSame(chat, shownTab(again));
        assertTrue(texts(contacts(again)).contains("Bob"));
    }

    @Test
    public void mainScreenStartedWhileImDisconnectedReconnectsAndListsConversations() {
        User a = user("阿甲");
        User b = user("阿乙");
        // A message from B is queued for A before A signs in.
        ImApi.notify(b.id, a.id, "你好,我是阿乙", null);
        loggedIn(a);
        // Signing in alone does not connect the IM, so there is no client yet.
        assertNull(RongIM.getInstance().getRongIMClient());
        // another screen opens the main screen (as after a red packet was sent) while the IM is not connected
        MainActivity.start(launch(Activity.class));
        MainActivity main = waitForActivity(MainActivity.class);
        waitFor("conversation row", () -> texts(conversations(main)).contains("你好,我是阿乙"));
    }

    @Test
    public void friendsTextReachesTheOtherUsersListAndChat() {
        User a = user("阿甲");
        User b = user("阿乙");
        befriend(a, b);
        // A's head image is a backend URL, checked later as the icon of A's row on B's side.
        a.headImg = BackendServer.baseUrl() + "qiniu/file/head-a.png";
        ContactsApi.setNotes(b.id, a.id, "老同学");
        MainActivity main = startApp(a);
        // the friend's row of the contacts tab opens the details, whose button opens the chat
        ListView friends = contacts(main);
        // Child 1 is the first friend after the header row.
        assertEquals("阿乙", ((TextView) friends.getChildAt(1).findViewById(R.id.name_tv)).getText().toString());
        click(friends.getChildAt(1).findViewById(R.id.info_lay));
        UserDetailsActivity details = waitForActivity(UserDetailsActivity.class);
        click(details, R.id.send_msg_btn);
        MessageChatActivity chat = waitForActivity(MessageChatActivity.class);
        assertEquals("阿乙", text(chat, R.id.tv_common_title));
        waitFriendCheck();
        send(chat, "周末一起吃饭");
        waitForText(chat, "周末一起吃饭");

        // switchUser changes the signed-in user, so B opens the app on the same device.
        switchUser();
        MainActivity mainB = startApp(b);
        // name (B's remark) and head image from contact/getUserList
        waitFor("A's row named by contact/getUserList", () -> texts(conversations(mainB)).contains("老同学"));
        // Item 0 is A's conversation, the only one B has.
        UIConversation row = (UIConversation) conversations(mainB).getAdapter().getItem(0);
        assertTrue(texts(conversations(mainB)).contains("周末一起吃饭"));
        // The icon URL of the row comes from the contact list lookup, matching the head image set
        // above.
        assertEquals(a.headImg, row.getIconUrl().toString());
        shadowOf(conversations(mainB)).performItemClick(0);
        MessageChatActivity chatB = waitForActivity(MessageChatActivity.class);
        waitForText(chatB, "周末一起吃饭");
        assertTrue(texts(chatScreen(chatB)).contains("老同学"));
    }

    @Test
    public void strangerGetsNoticeInsteadOfSending() throws Exception {
        User a = user("阿甲");
        User c = user("陌生人");
        MainActivity main = startApp(a);
        // The request arrives as an IM notice, which creates a conversation row for the stranger.
        inviteFrom(c, a);
        // the request's notice opens a conversation with the stranger
        waitFor("stranger's row", () -> texts(conversations(main)).contains("陌生人"));
        shadowOf(conversations(main)).performItemClick(0);
        MessageChatActivity chat = waitForActivity(MessageChatActivity.class);
        waitFriendCheck();
        send(chat, "在吗");
        // Sending to a stranger who sent a request shows a warning in the chat instead of the
        // message.
        waitForText(chat, "你还不是他好友,请先发送好友验证请求");
        assertFalse(texts(chatScreen(chat)).contains("在吗"));
        // The backend still has no friendship, and the IM message store never got the text.
        assertEquals("false", call(a, "friendship/isFriend?friendId=" + c.id).getString("obj"));
        assertFalse(call(a, "im/messages?since=0&token=" + a.imToken).toString().contains("在吗"));
    }

    @Test
    public void fromNonFriendsDetailsThreeMessagesAtMost() {
        User a = user("阿甲");
        User c = user("发红包的人");
        MainActivity main = startApp(a);
        // the details of a red packet's sender who is no friend (RobredPacketDetailsPresenter.getFriendInfo)
        ContactsInfoEntity.ObjBean.RecordsBean record = new ContactsInfoEntity.ObjBean.RecordsBean();
        record.setFriendId((int) c.id);
        record.setNickname(c.nickname);
        // The false argument opens the details for someone who is not a friend.
        UserDetailsActivity.start(main, record, false);
        UserDetailsActivity details = waitForActivity(UserDetailsActivity.class);
        click(details, R.id.send_msg_btn);
        MessageChatActivity chat = waitForActivity(MessageChatActivity.class);
        waitFriendCheck();
        // Each of the first three messages is sent and appears in the chat.
        for (String text : new String[]{"一", "二", "三"}) {
            send(chat, text);
            waitForText(chat, text);
        }
        // The fourth is refused with the three-message warning and never shows.
        send(chat, "四");
        waitForText(chat, "你们还不是好友,最多只能发送3条消息");
        assertFalse(texts(chatScreen(chat)).contains("四"));
    }

    @Test
    public void friendRequestRaisesNewFriendsBadge() throws Exception {
        User a = user("阿甲");
        MainActivity main = startApp(a);
        click(main, R.id.contacts_rbn);
        View badge = main.findViewById(R.id.append_friend_iv);
        // cornerText is a private field of the badge view; it is empty before any request.
        assertEquals("", ReflectionHelpers.getField(badge, "cornerText"));
        click(main, R.id.chat_rbn);
        // The request arrives while the chat tab is shown.
        inviteFrom(user("陌生人"), a);
        waitFor("request notice", () -> texts(conversations(main)).contains("陌生人"));
        click(main, R.id.contacts_rbn);
        // Back on the contacts tab the badge shows 1 for one request.
        assertEquals("1", ReflectionHelpers.getField(badge, "cornerText"));
        // the new friends row clears the badge
        click(main, R.id.append_friend_lay);
        // The click clears the badge, starts the new friends screen and empties the stored count.
        assertEquals("", ReflectionHelpers.getField(badge, "cornerText"));
        assertEquals(NewFriendsActivity.class.getName(), nextStarted());
        assertEquals("", SPUtil.readString(ContactsInfoFragment.ADD_FRIEND_COUNT_KEY));
    }

    @Test
    public void letterJumpShowsTheLettersFirstFriend() {
        User a = user("阿甲");
        String[] names = {"Ann", "Amy", "Andy", "Alex", "Abel", "Bill", "Ben", "Bert", "Carl", "Cody", "Dan", "Dave",
                "Dora", "Eve", "Ella", "Emma", "Fay", "Finn", "Gus", "Gwen", "Hank", "Ivy", "Jack", "Kate", "Leo", "Mia",
                "Nina", "Owen", "Paul", "Quin"};
        for (String n : names) {
            befriend(a, user(n));
        }
        MainActivity main = startApp(a);
        ListView list = contacts(main);
        // 30 friends plus the header row give 31 items.
        assertEquals(names.length + 1, list.getCount());
        touchSideBar(main.findViewById(R.id.contacts_info_sbar), 'C');
        idleFor(100);
        assertEquals("C", text(main, R.id.select_dialog_tv));
        // the list lands on the first "C" friend, not on the last "B" one (the header row counts)
        int position = list.getSelectedItemPosition();
        // The header is at 0, the five A names at 1 to 5 and the three B names at 6 to 8, so the
        // first C friend is at 9.
        assertEquals(9, position);
        assertEquals("C", ((UserContactsInfoEntity) list.getItemAtPosition(position)).getFirstPinYin());
        assertEquals("B", ((UserContactsInfoEntity) list.getItemAtPosition(position - 1)).getFirstPinYin());
    }

    @Test
    public void myTabShowsProfileAndRowsOpenTheirScreens() {
        User a = user("阿甲");
        // A VIP who is also a leader shows both marks on the my tab.
        a.vip = true;
        a.leader = true;
        MainActivity main = startApp(a);
        click(main, R.id.my_rbn);
        waitFor("profile", () -> "阿甲".equals(text(main, R.id.user_nickname_tv)));
        assertEquals("账号:" + a.id, text(main, R.id.user_account_tv));
        assertEquals(View.VISIBLE, main.findViewById(R.id.is_vip_iv).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.is_owner_iv).getVisibility());
        // Intents that start-up queued are drained, so each row's intent is the next one read.
        while (nextStarted() != null) {
            // drop what the start-up started
        }
        // Each row id is clicked in order and paired with the class at the same index:
        // send_info_lay opens MySettingActivity and my_setting_rlt opens
        // SettingApplicationActivity.
        assertRowsOpen(main, new int[]{R.id.send_info_lay, R.id.my_vip_rlt, R.id.my_customer_rlt, R.id.share_qrcode_rlt,
                R.id.my_purse_rlt, R.id.my_setting_rlt}, MySettingActivity.class, MyImVipActivity.class,
                MyPrincipalActivity.class, ShareQrcodeMakeMoneyActivity.class, MyPurseActivity.class,
                SettingApplicationActivity.class);
    }

    @Test
    public void myTabOfPlainUserHasNoMarksAndOffersVip() {
        // An empty nickname makes the my tab show the masked mobile instead.
        User a = user("");
        MainActivity main = startApp(a);
        click(main, R.id.my_rbn);
        // no nickname: the masked mobile number
        waitFor("profile", () -> text(main, R.id.user_nickname_tv).equals(a.mobile.substring(0, 3) + "****" + a.mobile.substring(7)));
        assertEquals(View.GONE, main.findViewById(R.id.is_vip_iv).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.is_owner_iv).getVisibility());
        while (nextStarted() != null) {
            // drop what the start-up started
        }
        click(main, R.id.my_vip_rlt);
        assertEquals(BecomeVipActivity.class.getName(), nextStarted());
    }

    @Test
    public void startUpNoticeShowsOnce() {
        // The application loads the latest notice in the background; the test waits for it before
        // starting the app.
        waitFor("latest notice", () -> ConsumerApplication.latestNoticeBean != null);
        MainActivity main = startApp(user("阿甲"));
        // The notice is not shown at once; it appears after the main screen has run for a while.
        assertFalse(ShadowDialog.getLatestDialog() instanceof NoticeDialog);
        idleFor(1000);
        NoticeDialog notice = (NoticeDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        // The close icon dismisses the notice.
        click(notice.findViewById(R.id.showdown_dialog_iv));
        assertFalse(notice.isShowing());
        click(main, R.id.my_rbn);
        click(main, R.id.chat_rbn);
        // After switching tabs and waiting 2 s, the latest dialog is still the same closed notice,
        // so it was not shown again.
        idleFor(2000);
        assertSame(notice, ShadowDialog.getLatestDialog());
        assertFalse(notice.isShowing());
    }

    @Test
    public void doNotDisturbSetsAndRemovesImQuietHours() {
        loggedIn(user("阿甲"));
        InformationSettingActivity page = launch(InformationSettingActivity.class);
        SwitchButton remind = page.findViewById(R.id.message_remind_status_sbn);
        // Reminders start on by default.
        assertTrue(remind.isChecked());
        // Turning reminders off and destroying the page stores the setting and sets the IM's quiet
        // hours.
        remind.toggle();
        idleFor(1000);
        destroy(page);
        waitFor("quiet hours set", () -> SPUtil.readString("message_setting_key").contains("\"remindStatus\":false"));
        assertEquals("00:00:00", ReflectionHelpers.getField(RongIM.getInstance(), "quietHoursStart"));
        // The quiet hours start at midnight and span 1439 minutes, one minute short of a whole
        // day.
        assertEquals(1439, (int) ReflectionHelpers.getField(RongIM.getInstance(), "quietHoursSpanMinutes"));

        page = launch(InformationSettingActivity.class);
        remind = page.findViewById(R.id.message_remind_status_sbn);
        // The page reopens with the stored off state.
        assertFalse(remind.isChecked());
        remind.toggle();
        idleFor(1000);
        destroy(page);
        waitFor("quiet hours removed", () -> SPUtil.readString("message_setting_key").contains("\"remindStatus\":true"));
        // Turning reminders back on removes the quiet hours, so the start field becomes null.
        assertNull(ReflectionHelpers.getField(RongIM.getInstance(), "quietHoursStart"));
    }
}
