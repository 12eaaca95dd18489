/*
 * Drives the app's contacts screens under Robolectric as a signed-in user would, then checks both
 * what the screens show and what the backend holds. Each test seeds users, friendships, remarks
 * and requests through the backend helpers (user, befriend, call, ContactsApi). It then opens a
 * screen through the main app or launch and acts on it with clicks, typing, list item clicks and
 * dialog confirms. The shared helpers keep one flow: row reads a visible list child by its text
 * after idling the looper, pick drives whatever contact picker a screen opened, and leave ends a
 * screen. Backend answers read with call, such as friendNames, confirm that each UI action reached
 * the server.
 */
package com.altevex.xingtan.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.altevex.xingtan.R;
import com.altevex.xingtan.common.CaptureActivity;
import com.altevex.xingtan.common.selectcontacts.SelectContactsUserActivity;
import com.altevex.xingtan.contacts.ui.AddFriendsActivity;
import com.altevex.xingtan.contacts.ui.BlacklistActivity;
import com.altevex.xingtan.contacts.ui.ContactsNewTagActivity;
import com.altevex.xingtan.contacts.ui.ContactsTagActivity;
import com.altevex.xingtan.contacts.ui.MessageChatActivity;
import com.altevex.xingtan.contacts.ui.NewFriendsActivity;
import com.altevex.xingtan.contacts.ui.SettingRemarksActivity;
import com.altevex.xingtan.contacts.ui.SubmitFriendsAskActivity;
import com.altevex.xingtan.contacts.ui.UserDetailsActivity;
import com.altevex.xingtan.main.ui.ContactsInfoFragment;
import com.altevex.xingtan.main.ui.MainActivity;
import com.altevex.xingtan.testing.AppTestCase;
import com.altevex.xingtan.utils.FragmentFactoryUtil;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import standin.backend.ContactsApi;
import standin.backend.Store;
import standin.backend.User;

/** Contacts: friends list, search and add, friend requests, tags, blacklist, friend details. */
public class ContactsTest extends AppTestCase {

    // ---- helpers

    /** The user logs in earlier, opens the app and the contacts tab. */
    private static ContactsInfoFragment openContacts(User u) {
        // startApp signs the user in and shows MainActivity; the radio button switches to the
        // contacts tab.
        MainActivity main = startApp(u);
        click(main, R.id.contacts_rbn);
        // The tab is read from FragmentFactoryUtil's static cache under the NAV_HISTROY key, not
        // from the fragment manager, and the cast fails if that key holds another kind of
        // fragment.
        return (ContactsInfoFragment) FragmentFactoryUtil.fragmentCache.get(FragmentFactoryUtil.NAV_HISTROY);
    }

    /** The shown row of a list that holds a shown text, or null. */
    private static View row(ListView list, String text) {
        // Idling first lets pending adapter updates reach the list before its children are read.
        idle();
        // Only laid-out children are searched, so a row scrolled out of view is not found, and a
        // list that is not shown always gives null.
        for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
            // The match is against whole text elements through List.contains, so "Amy" does not
            // match a row whose text is "Amy2".
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * The generic findViewById casts at the call site, so an id of a view that is not a ListView
     * throws ClassCastException here.
     */
    private static ListView list(View root, int id) {
        return root.findViewById(id);
    }

    private static ListView list(Activity a, int id) {
        return a.findViewById(id);
    }

    /** The screen, finished by the app or by BACK, is destroyed as the system does. */
    private static void leave(Activity a) {
        // A screen that already finished itself (for example after a save) is not sent BACK a
        // second time.
        if (!a.isFinishing()) {
            a.onBackPressed();
        }
        // destroy runs in both cases, so the activity's destroy callbacks always happen before the
        // test goes on.
        destroy(a);
    }

    /** Taps the confirming button of the dialog on screen. */
    private static void confirmDialog(String title) {
        // The title check makes the test fail if the latest dialog is a different one than
        // expected, instead of confirming the wrong action.
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) d.findViewById(R.id.alert_title_tv)).getText().toString());
        click(d.findViewById(R.id.alert_positive_bt));
    }

    /** Lets the main looper run a while (answers to requests the app might have sent arrive). */
    private static void settle() {
        // The window is 600 ms of wall-clock time, and the looper is idled about every 20 ms, so
        // callbacks posted from network threads during that time get run.
        long end = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt turns into a test failure rather than ending the wait early and
                // passing silently.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Reads the friend list straight from the backend, bypassing the app. Only page 1 with up to
     * 100 records is read, which is more than any test here creates.
     */
    private static List<String> friendNames(User u) throws Exception {
        List<String> names = new ArrayList<>();
        for (Object r : call(u, "contact/getUserFriendsByPage?pageNo=1&pageSize=100").getJSONObject("obj").getJSONArray("records")) {
            // The backend's nickname field is collected, not a remark, so these names stay as the
            // users named themselves.
            names.add(((JSONObject) r).getString("nickname"));
        }
        return names;
    }

    /** Picks these friends in the contact picker the app opened and confirms. */
    private static void pick(String... names) {
        // The picker is started by whichever screen the test clicked; waitForActivity gets it as
        // the next started activity.
        SelectContactsUserActivity picker = waitForActivity(SelectContactsUserActivity.class);
        ListView rows = list(picker, R.id.contacts_info_liv);
        for (String n : names) {
            // Rows load asynchronously, so each name is awaited before its row is clicked.
            waitFor(n + " in the picker", () -> row(rows, n) != null);
            // Clicking a row's checkbox toggles it: picking a name already selected deselects it,
            // which the tag test relies on.
            click(row(rows, n).findViewById(R.id.select_contacts_clt));
        }
        // the picker goes away as soon as it is done, before the screen behind gets any answer
        picker.findViewById(R.id.tv_refund_project_title).performClick();
        // The confirm finishes the picker, so leave skips BACK and only destroys it.
        leave(picker);
    }

    // ---- friends list

    @Test
    public void friendsListIsSortedByInitialAndSideBarJumpsToLetter() {
        // The names mix a Chinese name, upper and lower case, and digits to exercise ordering by
        // first pinyin letter.
        User me = user("Me");
        String[] names = {"Zoe", "阿明", "bob", "Ben", "Dora", "Eve", "Fay", "Gus", "Hal", "Ivy", "Jon", "Kim", "123"};
        for (String n : names) {
            befriend(me, user(n));
        }
        User yuki = user("Yuki");
        befriend(me, yuki);
        // The remark "Carl" replaces Yuki's name in the list, so the row sorts under C and not
        // under Y.
        ContactsApi.setNotes(me.id, yuki.id, "Carl");
        ContactsInfoFragment contacts = openContacts(me);
        ListView list = list(contacts.getView(), R.id.contacts_info_liv);
        waitFor("friends", () -> row(list, "阿明") != null);
        // Child 0 is not checked here; sorted rows start at child 1. 阿明 sorts under A by its
        // pinyin initial.
        assertEquals(List.of("A", "阿明"), texts(list.getChildAt(1)));
        assertEquals(List.of("B", "Ben"), texts(list.getChildAt(2)));
        // Ben and bob share letter B; only the first row of a letter shows the letter, so bob's
        // row holds just its name. Ben sorts before bob.
        assertEquals(List.of("bob"), texts(list.getChildAt(3)));
        assertEquals(List.of("C", "Carl"), texts(list.getChildAt(4)));
        // Touching D on the side bar scrolls the list so that the first D row becomes the top
        // child.
        touchSideBar(contacts.getView().findViewById(R.id.contacts_info_sbar), 'D');
        idle();
        assertEquals(List.of("D", "Dora"), texts(list.getChildAt(0)));
    }

    // ---- search and add

    @Test
    public void searchUserAndSendFriendRequest() throws Exception {
        User me = user("Me");
        User friend = user("Fred");
        befriend(me, friend);
        User stranger = user("Sue");
        // The backend serves requests on another thread, so the field change is made while holding
        // the store's lock; sex 2 shows as 女 further down.
        synchronized (Store.get()) {
            stranger.sex = 2;
        }
        ContactsInfoFragment contacts = openContacts(me);
        View search = contacts.getView().findViewById(R.id.search_edit);
        // A raw touch DOWN/UP pair is sent, because the search box reacts to touches rather than
        // to a click; the next assert checks that only one screen started.
        search.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        search.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        AddFriendsActivity add = waitForActivity(AddFriendsActivity.class);
        assertNull("one tap opens one search screen", nextStarted());
        // Confirming with an empty box gives the "please enter" toast and starts no search.
        click(add, R.id.confirm_tv);
        waitForToast("请输入内容");
        // Searching for the user's own mobile is refused on the spot.
        type(add, R.id.search_friends_edit, me.mobile);
        click(add, R.id.confirm_tv);
        waitForToast("手机号与本人相同");
        // A number that belongs to no user shows the not-found text inside the search screen.
        type(add, R.id.search_friends_edit, "13000000000");
        click(add, R.id.confirm_tv);
        waitFor("not found", () -> add.findViewById(R.id.search_no_find_tv).isShown() && "查无此人".equals(text(add, R.id.search_no_find_tv)));
        // The search also takes a user id; an existing friend is reported as already in the
        // contacts.
        type(add, R.id.search_friends_edit, String.valueOf(friend.id));
        click(add, R.id.confirm_tv);
        waitFor("already a friend", () -> "好友已在通讯录".equals(text(add, R.id.search_no_find_tv)));
        // A stranger's mobile opens the request screen, and the search screen finishes itself.
        type(add, R.id.search_friends_edit, stranger.mobile);
        click(add, R.id.confirm_tv);
        SubmitFriendsAskActivity ask = waitForActivity(SubmitFriendsAskActivity.class);
        assertTrue(add.isFinishing());
        assertEquals("Sue", text(ask, R.id.user_name_tv));
        assertEquals("性别：女", text(ask, R.id.user_sex_tv));
        type(ask, R.id.friends_describe_edit, "我是Me");
        // Sending the request shows a toast and finishes the request screen.
        click(ask, R.id.tv_refund_project_title);
        waitForToast("发送成功");
        assertTrue(ask.isFinishing());
        // The stranger has no other requests, so the first entry of their list is the one just
        // sent; friendId, message and status are checked as the backend stored them.
        JSONObject request = call(stranger, "friendship/getUserFriendshipList").getJSONObject("obj")
                .getJSONArray("userRelationVOList").getJSONObject(0);
        assertEquals(String.valueOf(me.id), request.getString("friendId"));
        assertEquals("我是Me", request.getString("message"));
        assertEquals(3, request.getIntValue("status"));
    }

    // ---- QR code

    /** A PNG file holding a QR code of the text. */
    private static File qrImage(String text) throws Exception {
        // A 200 x 200 QR matrix of the text, drawn into an RGB image next.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) {
                // Set modules are black and the rest white, giving a plain image that the capture
                // screen can decode.
                img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        // The temp file is deleted when the JVM exits.
        File f = File.createTempFile("qrcode", ".png");
        f.deleteOnExit();
        ImageIO.write(img, "png", f);
        return f;
    }

    /** Scans a QR image from the contacts tab: returns the capture screen's answer as the tab gets it. */
    private static void scan(ContactsInfoFragment contacts, String text) throws Exception {
        photoDevice();
        click(contacts.getView().findViewById(R.id.scan_qrcode_ib));
        // The tab's click starts the capture screen for a result; openForResult gets that screen
        // as started by the tab's activity.
        CaptureActivity capture = openForResult(contacts.getActivity(), CaptureActivity.class);
        click(capture, R.id.select_image_bt);
        // answerPick hands the image file back as the result of the gallery pick, after which the
        // capture screen decodes it and finishes.
        answerPick(capture, qrImage(text));
        assertTrue(capture.isFinishing());
        // The capture screen's result is delivered to the main activity, which passes it on to the
        // tab that asked.
        returnResult(contacts.getActivity(), capture);
    }

    @Test
    public void scanQrCodeOfOwnAndOtherUser() throws Exception {
        User me = user("Me");
        User stranger = user("Sue");
        ContactsInfoFragment contacts = openContacts(me);
        // Both a mobile and a user id work as QR text: the own mobile gives the self toast, and
        // the stranger's id opens the request screen.
        scan(contacts, me.mobile);
        waitForToast("二维码是你本人");
        scan(contacts, String.valueOf(stranger.id));
        SubmitFriendsAskActivity ask = waitForActivity(SubmitFriendsAskActivity.class);
        assertEquals("Sue", text(ask, R.id.user_name_tv));
    }

    // ---- new friends

    @Test
    public void newFriendRequestIsFilteredAndAcceptedThenBothAreFriends() throws Exception {
        User amy = user("Amy");
        User me = user("Me");
        // Two requests come in through the backend before the user opens the app.
        call(amy, "friendship/inviteFriend?friendId=" + me.id + "&message=hello");
        call(user("Bob"), "friendship/inviteFriend?friendId=" + me.id + "&message=hi");
        ContactsInfoFragment contacts = openContacts(me);
        click(contacts.getView().findViewById(R.id.append_friend_lay));
        NewFriendsActivity requests = waitForActivity(NewFriendsActivity.class);
        ListView rows = list(requests, R.id.friends_info_liv);
        waitFor("request", () -> row(rows, "Amy") != null);
        // A pending row shows the name, the message and the 待添加 button text.
        assertEquals(List.of("Amy", "hello", "待添加"), texts(row(rows, "Amy")));
        type(requests, R.id.search_friends_edit, "Bob");
        // idleFor runs the looper for 600 ms of looper time so the filter is applied before rows
        // are read.
        idleFor(600);
        assertNull(row(rows, "Amy"));
        // as many matches as shown before: the list still shows the new match
        type(requests, R.id.search_friends_edit, "Amy");
        idleFor(600);
        assertNull(row(rows, "Bob"));
        assertNotNull(row(rows, "Amy"));
        // The filter is cleared before accepting, so Amy's row is the one from the full list.
        type(requests, R.id.search_friends_edit, "");
        // Tapping the status text accepts the request, and the same row then shows 已添加.
        click(row(rows, "Amy").findViewById(R.id.add_friends_status_tv));
        waitForToast("已添加");
        assertEquals(List.of("Amy", "hello", "已添加"), texts(row(rows, "Amy")));
        leave(requests);
        ListView friends = list(contacts.getView(), R.id.contacts_info_liv);
        waitFor("new friend in the list", () -> row(friends, "Amy") != null);
        // The backend confirms the friendship from Amy's side, so the accept reached the server.
        assertEquals(List.of("Me"), friendNames(amy));
    }

    @Test
    public void acceptedRowDoesNotAcceptAnotherRequest() throws Exception {
        // loggedIn signs the user in without opening the main screen, and launch then opens the
        // request list directly.
        User me = loggedIn(user("Me"));
        User yves = user("Yves");
        User xena = user("Xena");
        call(yves, "friendship/inviteFriend?friendId=" + me.id + "&message=hi");
        // Yves's request is accepted through the backend before the screen opens, so its row
        // starts as accepted.
        call(me, "friendship/agreeFriend?operate=1&friendId=" + yves.id);
        call(xena, "friendship/inviteFriend?friendId=" + me.id + "&message=");
        NewFriendsActivity requests = launch(NewFriendsActivity.class);
        ListView rows = list(requests, R.id.friends_info_liv);
        waitFor("requests", () -> row(rows, "Xena") != null && row(rows, "Yves") != null);
        // the filter shows Yves's accepted request in the row that showed Xena's pending one (without a message)
        type(requests, R.id.search_friends_edit, "Yv");
        idleFor(600);
        // After filtering, the only child shows Yves with his message and the accepted text.
        assertEquals(List.of("Yves", "hi", "已添加"), texts(rows.getChildAt(0)));
        click(rows.getChildAt(0).findViewById(R.id.add_friends_status_tv));
        // settle gives any request the click might have sent time to be answered; Yves stays the
        // only friend, so Xena's request was not accepted.
        settle();
        assertEquals(List.of("Yves"), friendNames(me));
    }

    // ---- tags

    @Test
    public void createTagWithPickedMembersThenEditAndDeleteIt() throws Exception {
        User me = user("Me");
        befriend(me, user("Amy"));
        befriend(me, user("Bob"));
        befriend(me, user("Cat"));
        ContactsInfoFragment contacts = openContacts(me);
        click(contacts.getView().findViewById(R.id.user_tag_lay));
        ContactsTagActivity tags = waitForActivity(ContactsTagActivity.class);
        // The tag screen shows its empty text when the user has no tags.
        waitFor("no tags", () -> tags.findViewById(R.id.no_find_tag_tv).isShown());
        click(tags, R.id.tv_refund_project_title);
        ContactsNewTagActivity create = waitForActivity(ContactsNewTagActivity.class);
        // Saving without a name gives a toast and creates nothing.
        click(create, R.id.tv_refund_project_title);
        waitForToast("请输入标签名称");
        type(create, R.id.tag_name_edit, "同事");
        click(create, R.id.add_members_lay);
        pick("Amy", "Bob");
        assertNotNull(row(list(create, R.id.members_info_liv), "Amy"));
        // Saving the new tag finishes the editor, and the tag list behind it refreshes to show the
        // tag.
        click(create, R.id.tv_refund_project_title);
        ListView tagRows = list(tags, R.id.contacts_tag_list_liv);
        waitFor("new tag", () -> row(tagRows, "同事") != null);
        assertTrue(create.isFinishing());
        leave(create);
        // A tag row holds its name, the member count in parentheses and the delete text.
        assertEquals(List.of("同事", "(2)", "删除"), texts(row(tagRows, "同事")));

        // An item click on the tag row opens the same editor filled with that tag's data.
        tagRows.performItemClick(row(tagRows, "同事"), 0, 0);
        ContactsNewTagActivity edit = waitForActivity(ContactsNewTagActivity.class);
        ListView members = list(edit, R.id.members_info_liv);
        waitFor("tag details", () -> row(members, "Amy") != null);
        assertEquals("同事", text(edit, R.id.tag_name_edit));
        assertEquals("标签成员(2)", text(edit, R.id.tag_member_tv));
        // a deleted row stays deleted when members are picked afterwards
        click(row(members, "Amy").findViewById(R.id.delete_user_iv));
        click(edit, R.id.add_members_lay);
        pick("Cat");
        assertNull(row(members, "Amy"));
        assertNotNull(row(members, "Bob"));
        assertNotNull(row(members, "Cat"));
        // deselecting every member in the picker removes them all
        click(edit, R.id.add_members_lay);
        // Bob and Cat were already selected, so picking them again deselects both, leaving the tag
        // with no members.
        pick("Bob", "Cat");
        assertNull(row(members, "Bob"));
        assertNull(row(members, "Cat"));
        type(edit, R.id.tag_name_edit, "朋友");
        click(edit, R.id.tv_refund_project_title);
        waitFor("edited tag", () -> row(tagRows, "朋友") != null);
        leave(edit);
        // The renamed tag now counts 0 members.
        assertEquals(List.of("朋友", "(0)", "删除"), texts(row(tagRows, "朋友")));

        // Deleting asks for confirmation first; after the toast the row is gone and the backend
        // returns no labels.
        click(row(tagRows, "朋友").findViewById(R.id.delete_tag_tv));
        confirmDialog("确定要删除标签?");
        waitForToast("已删除");
        assertNull(row(tagRows, "朋友"));
        assertTrue(call(me, "contact/getUserLabelList").getJSONObject("obj").getJSONArray("userLabels").isEmpty());
    }

    // ---- blacklist

    @Test
    public void blacklistFriendsPickedThenRemoveOne() throws Exception {
        User me = loggedIn(user("Me"));
        befriend(me, user("Amy"));
        befriend(me, user("Bob"));
        // The blacklist is opened from the tag screen, launched directly without the main screen.
        ContactsTagActivity tags = launch(ContactsTagActivity.class);
        click(tags, R.id.blacklist_list_tv);
        BlacklistActivity blacklist = waitForActivity(BlacklistActivity.class);
        waitFor("empty blacklist", () -> blacklist.findViewById(R.id.no_find_contacts_tv).isShown());
        // The title-bar action opens the picker, and the picked friend goes to the blacklist.
        click(blacklist, R.id.tv_refund_project_title);
        pick("Amy");
        waitForToast("已添加到黑名单");
        ListView rows = list(blacklist, R.id.blacklist_members_liv);
        assertNotNull(row(rows, "Amy"));
        // A blacklisted friend no longer appears in the backend's friend list.
        assertEquals(List.of("Bob"), friendNames(me));

        // The row's operation icon asks to remove the friend from the blacklist; after confirming,
        // Amy is a friend again.
        click(row(rows, "Amy").findViewById(R.id.operation_iv));
        confirmDialog("是否移出黑名单?");
        waitFor("row removed", () -> blacklist.findViewById(R.id.no_find_contacts_tv).isShown());
        assertNull(row(rows, "Amy"));
        assertTrue(friendNames(me).contains("Amy"));

        // the picker left within 500 ms of typing a search: the search does not run on the gone screen
        click(blacklist, R.id.tv_refund_project_title);
        SelectContactsUserActivity picker = waitForActivity(SelectContactsUserActivity.class);
        waitFor("Bob in the picker", () -> row(list(picker, R.id.contacts_info_liv), "Bob") != null);
        // Typing a letter starts the picker's search, and the picker is left at once; idling
        // afterwards runs whatever was still posted, and the test passes if nothing fails.
        type(picker, R.id.search_friends_edit, "B");
        leave(picker);
        idleFor(600);
    }

    // ---- friend details

    /** Opens the friend's details from the friends list. */
    private static UserDetailsActivity details(ContactsInfoFragment contacts, String name) {
        ListView friends = list(contacts.getView(), R.id.contacts_info_liv);
        waitFor(name + " in the list", () -> row(friends, name) != null);
        // The click goes to the row's info layout, which opens the details screen.
        click(row(friends, name).findViewById(R.id.info_lay));
        return waitForActivity(UserDetailsActivity.class);
    }

    /** Picks an entry of the details screen's overflow menu and confirms it. */
    private static void overflow(UserDetailsActivity details, int item, String confirm) {
        click(details, R.id.operation_rlt);
        // The overflow menu is a popup window; Robolectric's application shadow keeps the latest
        // one, and its list is found inside it.
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.lv_dialog);
        // The item view is built through the adapter so performItemClick gets a real view; item 0
        // deletes and item 1 blacklists, as the tests use them.
        menu.performItemClick(menu.getAdapter().getView(item, null, menu), item, item);
        confirmDialog(confirm);
    }

    @Test
    public void friendDetailsSetRemarkAndStartChat() {
        User me = user("Me");
        User amy = user("Amy");
        befriend(me, amy);
        ContactsInfoFragment contacts = openContacts(me);
        UserDetailsActivity details = details(contacts, "Amy");
        assertEquals("Amy", text(details, R.id.user_name_tv));
        assertEquals("昵称：Amy", text(details, R.id.user_nickname_tv));
        assertEquals("ID：" + amy.id, text(details, R.id.user_id_tv));
        click(details, R.id.setting_remark_rlt);
        SettingRemarksActivity remark = waitForActivity(SettingRemarksActivity.class);
        click(remark, R.id.tv_refund_project_title);
        // Saving an empty remark gives a toast and changes nothing.
        waitForToast("请输入备注名");
        type(remark, R.id.input_remarks_edit, "Kay");
        click(remark, R.id.tv_refund_project_title);
        waitForToast("昵称更新成功");
        leave(remark);
        // After the remark is saved, the details title shows "Kay" instead of "Amy".
        assertEquals("Kay", text(details, R.id.user_name_tv));

        click(details, R.id.send_msg_btn);
        // The chat screen is started with a URI whose query holds the IM target id, "xingtan-"
        // plus the user id, and the remark as title.
        Intent chat = shadowOf(app()).getNextStartedActivity();
        assertEquals("xingtan-" + amy.id, chat.getData().getQueryParameter("targetId"));
        assertEquals("Kay", chat.getData().getQueryParameter("title"));
        assertEquals(MessageChatActivity.class.getName(), target(chat));
        leave(details);
        ListView friends = list(contacts.getView(), R.id.contacts_info_liv);
        waitFor("remark in the list", () -> row(friends, "Kay") != null);
        // In the friends list the remark sorts under K, so the row shows the letter K.
        assertEquals(List.of("K", "Kay"), texts(row(friends, "Kay")));
    }

    @Test
    public void deleteFriendFromDetails() throws Exception {
        User me = user("Me");
        User amy = user("Amy");
        befriend(me, amy);
        befriend(me, user("Bob"));
        ContactsInfoFragment contacts = openContacts(me);
        UserDetailsActivity details = details(contacts, "Amy");
        // Item 0 of the overflow is delete, confirmed in its dialog.
        overflow(details, 0, "确定要删除吗");
        waitForToast("删除成功");
        leave(details);
        ListView friends = list(contacts.getView(), R.id.contacts_info_liv);
        waitFor("friend gone", () -> row(friends, "Amy") == null);
        assertNotNull(row(friends, "Bob"));
        // The deletion also cleared the friendship on Amy's side.
        assertTrue(friendNames(amy).isEmpty());
    }

    @Test
    public void unreadableDeleteAndBlacklistAnswersShowANetworkError() {
        User me = user("Me");
        befriend(me, user("Amy"));
        // Both backend paths answer with an HTML body that is not JSON, so each action's answer
        // cannot be read.
        answerUnreadable("friendship/deleteFriend", "<html>502</html>");
        answerUnreadable("friendship/addInBlackList", "<html>502</html>");
        UserDetailsActivity details = details(openContacts(me), "Amy");
        overflow(details, 0, "确定要删除吗");
        waitForToast("网络连接失败，请检查网络后重试");
        // The second failure shows the same toast text, so expectToast watches for a toast during
        // the action instead of finding the earlier one.
        expectToast("网络连接失败，请检查网络后重试", () -> overflow(details, 1, "确定要加入黑名单吗"));
    }

    @Test
    public void blacklistFriendFromDetails() throws Exception {
        User me = user("Me");
        befriend(me, user("Amy"));
        befriend(me, user("Bob"));
        ContactsInfoFragment contacts = openContacts(me);
        UserDetailsActivity details = details(contacts, "Amy");
        // Item 1 of the overflow blacklists the friend.
        overflow(details, 1, "确定要加入黑名单吗");
        waitForToast("已加入黑名单");
        leave(details);
        ListView friends = list(contacts.getView(), R.id.contacts_info_liv);
        waitFor("friend hidden", () -> row(friends, "Amy") == null);
        // The blacklist page nests its records under pageVO, unlike the friend list page.
        JSONArray black = call(me, "contact/getUserBlackListByPage?pageNo=1&pageSize=10").getJSONObject("obj")
                .getJSONObject("pageVO").getJSONArray("records");
        assertEquals("Amy", black.getJSONObject(0).getString("nickname"));
    }
}
