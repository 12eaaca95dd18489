/*
 * Runs the app's red-packet flows end to end under Robolectric against the backend. Other users
 * act only through backend calls, while one logged-in user drives the real screens. Before each
 * test, the device city is set to a name unique to that test, so its map and lists hold only its
 * own packets. After each test, that city and any latitude or longitude overrides are cleared.
 * Helpers send and rob packets over the backend, reach the chat tab's map markers and click
 * listener by reflection, and keep tapping on the compose and pay screens until their data has
 * loaded. The tests then compare the UI text with the balances, shares and comments the backend
 * holds.
 */
package com.altevex.xingtan.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.altevex.xingtan.R;
import com.altevex.xingtan.common.EventBusEntity;
import com.altevex.xingtan.common.PayPwd;
import com.altevex.xingtan.common.pay.PayOrderActivity;
import com.altevex.xingtan.contacts.ui.SubmitFriendsAskActivity;
import com.altevex.xingtan.contacts.ui.UserDetailsActivity;
import com.altevex.xingtan.main.ui.ChatFragment;
import com.altevex.xingtan.main.ui.GetRobredPacketDetailsActivity;
import com.altevex.xingtan.main.ui.MainActivity;
import com.altevex.xingtan.main.ui.RobredPacketActivity;
import com.altevex.xingtan.main.ui.RobredPacketDetailsActivity;
import com.altevex.xingtan.main.ui.RobredPacketHistroyActivity;
import com.altevex.xingtan.main.ui.RobredPacketNReceiverInfoActivity;
import com.altevex.xingtan.main.ui.RobredPacketReceiveInfoActivity;
import com.altevex.xingtan.main.ui.SelectLocationActivity;
import com.altevex.xingtan.my.ui.MyPocketMoneyActivity;
import com.altevex.xingtan.testing.AppTestCase;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import standin.backend.BackendServer;
import standin.backend.User;

/** Red packets: on the map, rob, comment, send, pay, history (issue 8). */
public class RedPacketTest extends AppTestCase {

    /** Packets go to a city of this test's own (the device's city setting), so no other test's packets show. */
    private final String city = "测试" + System.nanoTime() + "市";
    /**
     * Scope members for a send body, spliced into the JSON by sendElsewhere: range 1 with the test
     * city in the latitude field and an empty longitude. Later scopes use range 2 with a district
     * in longitude, and range 3 with coordinates and a km radius.
     */
    private final String inCity = "\"range\":1,\"latitude\":\"" + city + "\",\"longitude\":\"\"";

    @Before
    public void placeDevice() {
        // JUnit makes a new instance for each test, so nanoTime gives every test its own city name
        // here.
        System.setProperty("xingtan.location.city", city);
    }

    @After
    public void forgetPlace() {
        // All three keys are cleared, so a test's coordinate overrides never reach the next test;
        // clearing a key that was never set does nothing.
        System.clearProperty("xingtan.location.city");
        System.clearProperty("xingtan.location.lat");
        System.clearProperty("xingtan.location.lng");
    }

    /** A user (on another phone) with a balance and, when given, a pay password. */
    private static User userWith(String balance, String payPwd) {
        User u = withBalance(user(null), balance, payPwd);
        // The nickname carries the id, so a profile screen can be checked against the expected
        // sender.
        u.nickname = "发包人" + u.id;
        return u;
    }

    /** The user pays for and sends a packet on another phone; answers its id. */
    private static int sendElsewhere(User u, String amount, int number, String scope) throws Exception {
        return sendElsewhere(u, amount, number, scope, "http://127.0.0.1/p.jpg"); // a picture no one serves
    }

    private static int sendElsewhere(User u, String amount, int number, String scope, String picture) throws Exception {
        // Pays first. The reply's msg is then passed as serialNumber in the send call, so the
        // packet is tied to this payment; the same amount string is used as both redPacketMoney
        // and grossAmount.
        JSONObject paid = call(u, "wallet/sendRedPacketByPenny",
                "{\"payPassword\":\"" + PAY_PWD + "\",\"redPacketMoney\":\"" + amount + "\"}");
        // The scope text is appended raw as the last JSON members, so it must be comma-separated
        // members without braces, such as inCity.
        JSONObject sent = call(u, "redPacket/getAuthRecordList", "{\"advertisingType\":1,\"grossAmount\":\"" + amount
                + "\",\"number\":" + number + ",\"picture\":[\"" + picture + "\"],\"text\":\"来抢\","
                + "\"serialNumber\":\"" + paid.getString("msg") + "\"," + scope + "}");
        // The whole reply is the failure message, so a refused send shows the backend's reason.
        assertEquals(sent.toString(), "true", sent.getString("success"));
        // The id is taken from the single record on page one of the sender's list, i.e. whatever
        // record the backend lists first.
        return call(u, "redPacket/checkSendRedPacket?pageNo=1&pageSize=1")
                .getJSONObject("obj").getJSONArray("records").getJSONObject(0).getIntValue("id");
    }

    /** The user robs the packet on another phone; answers the share. */
    private String robElsewhere(User u, int id) throws Exception {
        // The city is URL-encoded because it contains non-ASCII characters; area stays empty.
        String at = "city=" + URLEncoder.encode(city, "UTF-8") + "&area=";
        // The reply to this list request is ignored; only the details request that follows is
        // read, and its amount string is the share that is returned.
        call(u, "redPacket/requestRobRedPacket?" + at + "&latitude=0&longitude=0");
        return call(u, "redPacket/requestRobRedPacketDetails?id=" + id + "&" + at)
                .getJSONObject("obj").getString("amount");
    }

    private static ChatFragment chatTab() {
        // Each call launches a fresh MainActivity and returns the first ChatFragment among its
        // fragments.
        for (Fragment f : launch(MainActivity.class).getSupportFragmentManager().getFragments()) {
            if (f instanceof ChatFragment) {
                return (ChatFragment) f;
            }
        }
        throw new AssertionError("no chat tab");
    }

    private static List<Marker> markers(ChatFragment chat) {
        // Reads the map's private overlays field. The element type comes only from this method's
        // return type, and the field is read again on every call so waits see new markers.
        return ReflectionHelpers.getField(chat.baiduMapVw.getMap(), "overlays");
    }

    /** Waits for the one packet on the map, taps it and opens it in the dialog. */
    private static RobredPacketDetailsActivity robOnTheMap() {
        ChatFragment chat = chatTab();
        // Waits for any marker, then demands exactly one, since the unique city should leave only
        // this test's packet.
        waitFor("a packet on the map", () -> !markers(chat).isEmpty());
        assertEquals(1, markers(chat).size());
        tapAndOpen(chat, markers(chat).get(0));
        return waitForActivity(RobredPacketDetailsActivity.class);
    }

    /** Taps the marker (through the map's listener) and "open" in the dialog it shows. */
    private static void tapAndOpen(ChatFragment chat, Marker marker) {
        // The listener the fragment registered is taken from the map itself, so the tap runs the
        // app's own handler.
        BaiduMap.OnMarkerClickListener listener =
                ReflectionHelpers.getField(chat.baiduMapVw.getMap(), "onMarkerClickListener");
        listener.onMarkerClick(marker);
        // The open button is looked up in the latest dialog, which is the one the marker tap just
        // showed.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.red_packet_open_tv));
    }

    /** The balance the wallet screen shows. */
    private static String balanceShown() {
        MyPocketMoneyActivity wallet = launch(MyPocketMoneyActivity.class);
        // The screen starts at "0元" and a loaded zero reads "0.00元", so this wait also ends for an
        // empty wallet.
        waitFor("balance", () -> !text(wallet, R.id.money_tv).equals("0元"));
        return text(wallet, R.id.money_tv);
    }

    /** Picks a photo from the gallery, crops it, and waits until it is uploaded. */
    private static void addImage(RobredPacketActivity send) throws Exception {
        // the upload reads the token the screen fetched on opening; no user picks a photo before it arrives
        waitFor("upload token", () -> ReflectionHelpers.getField(send, "token") != null);
        // A 40×30 picture is written to external storage, the gallery pick is answered with it,
        // and the crop is answered with the same size.
        photoDevice();
        click(send, R.id.add_img_lat);
        clickInDialog("打开相册");
        answerPick(send, writePicture(new File(Environment.getExternalStorageDirectory(), "picked.png"), 40, 30));
        answerCrop(send, 40, 30);
        // Done only when the upload list holds exactly one image.
        waitFor("uploaded image", () -> ((ListView) send.findViewById(R.id.upload_img_liv)).getAdapter().getCount() == 1);
    }

    /** Presses the view long and lets go, as a finger does. */
    private static void longPress(View v) {
        long down = SystemClock.uptimeMillis();
        // Both events share the same down time at point (1,1) with no meta state, so they form one
        // gesture.
        v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Idling 100 ms past the long-press timeout lets the long click fire before the finger
        // lifts.
        idleFor(ViewConfiguration.getLongPressTimeout() + 100);
        v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    /** Long-presses the advert, which opens its menu and nothing else, and taps "保存" there. */
    private static void saveAdvert(Activity screen) {
        // Drains everything started earlier, so the check below sees only what the long press
        // started; the loop body is empty on purpose.
        while (nextStarted() != null) {
            // drop what was started before
        }
        longPress(screen.findViewById(R.id.advertisement_img_iv));
        // The long press must open no screen, only the popup menu.
        assertNull(nextStarted());
        // The menu is the application's latest popup window; its "保存" entry is found by text.
        click(withText(shadowOf(app()).getLatestPopupWindow().getContentView(), "保存"));
    }

    /** Waits for the advert picture, saves it and closes the screen: the picture is still usable. */
    private static void saveAdvertAndClose(Activity screen) {
        ImageView advert = screen.findViewById(R.id.advertisement_img_iv);
        waitFor("advert picture", () -> advert.getDrawable() != null);
        expectToast("已保存", () -> saveAdvert(screen));
        // The bitmap is taken after saving, and the screen is then destroyed, so the check below
        // shows the saved picture outlives the screen.
        Bitmap saved = ((BitmapDrawable) advert.getDrawable()).getBitmap();
        destroy(screen);
        assertFalse(saved.isRecycled());
    }

    private static RobredPacketActivity composeScreen() {
        // Opens the compose screen directly with "深圳市" as its city extra, bypassing the chat tab.
        return launch(RobredPacketActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                RobredPacketActivity.class).putExtra(RobredPacketActivity.CITY_TEXT, "深圳市"));
    }

    private static void fill(RobredPacketActivity send, String text, String amount, String count) {
        type(send, R.id.common_speak_edit, text);
        type(send, R.id.input_money_edit, amount);
        type(send, R.id.money_count_edit, count);
    }

    /** Taps send (again while the limits are not there) until the toast shows. */
    private static void sendAndExpect(RobredPacketActivity send, String toast) {
        // The tap is repeated inside the wait, because a tap made before the limits load shows
        // another toast; the wait ends only when the latest toast is the expected one.
        waitFor(toast, () -> {
            click(send, R.id.send_robred_packet_bt);
            return toast.equals(latestToast());
        });
    }

    /** Taps send once the limits are there; answers the pay screen once it knows balance and password. */
    private static PayOrderActivity sendToPay(RobredPacketActivity send, boolean payPwdSet) {
        // Taps until the latest toast is anything other than the retry toast a tap gets before the
        // limits arrive; a tap that goes through leaves no such toast.
        waitFor("limits", () -> {
            click(send, R.id.send_robred_packet_bt);
            return !"请稍后重试".equals(latestToast());
        });
        PayOrderActivity pay = waitForActivity(PayOrderActivity.class);
        // The label counts as loaded once it holds any digit, e.g. "零钱支付(余额￥100.00)".
        waitFor("balance on the pay screen", () -> text(pay, R.id.dibs_money_tv).matches(".*\\d.*"));
        // Reads the screen's private PayPwd and waits until its set state matches what the test
        // expects, since the typing and keyboard flow differ between the two states.
        PayPwd payPwd = ReflectionHelpers.getField(pay, "payPwd");
        waitFor("pay password state", () -> payPwd.getIsSetPayPwd() == payPwdSet);
        return pay;
    }

    @Test
    public void sentPacketIsRobbedByAnotherUserAndBothBalancesShow() throws Exception {
        // No pay password, so the first payment must set one.
        loggedIn(userWith("100", null));
        ChatFragment chat = chatTab();
        click(chat.getView().findViewById(R.id.show_robred_packet_vw));
        RobredPacketActivity send = waitForActivity(RobredPacketActivity.class);
        // The scope defaults to the device city set in placeDevice.
        assertEquals(city, text(send, R.id.send_select_scope_tv));
        fill(send, "新店开张", "10", "4");
        addImage(send);
        PayOrderActivity pay = sendToPay(send, false);
        assertEquals("零钱支付(余额￥100.00)", text(pay, R.id.dibs_money_tv));
        // first payment: the pay password is set (twice), then used
        click(pay, R.id.immediately_pay_bt);
        assertEquals("请设置支付密码", payKeyboardTitle(pay));
        typePayPassword(pay, PAY_PWD);
        assertEquals("请再次输入支付密码", payKeyboardTitle(pay));
        typePayPassword(pay, PAY_PWD);
        waitForToast("红包已发送");
        assertNotNull(waitForActivity(MainActivity.class));
        // 100 less the 10 paid leaves "90.00元".
        assertEquals("90.00元", balanceShown());

        // A second user on this device robs the packet just sent.
        switchUser();
        loggedIn(registeredUser("abc123"));
        RobredPacketDetailsActivity details = robOnTheMap();
        assertEquals("新店开张", text(details, R.id.introduce_content_tv));
        // This robber is the first of four shares, so one person has received.
        assertEquals("已有1人领取", text(details, R.id.user_receive_tv));
        String share = text(details, R.id.money_tv).replace("元", "");
        // The share of 10 split four ways must lie between 0.01 and 5.
        assertTrue(share, Double.parseDouble(share) >= 0.01 && Double.parseDouble(share) <= 5);
        // The wallet shows the share to two places, e.g. "2.5" becomes "2.50元"; setScale(2)
        // without a rounding mode throws if the share has more than two decimals.
        assertEquals(new BigDecimal(share).setScale(2) + "元", balanceShown());
    }

    @Test
    public void robberCommentsOpensSenderAndAsksFriendship() throws Exception {
        User a = userWith("20", PAY_PWD);
        // A packet of 10 in two shares, sent by a user with 20 and a pay password.
        int id = sendElsewhere(a, "10", 2, inCity);
        loggedIn(registeredUser("abc123"));
        RobredPacketDetailsActivity details = robOnTheMap();
        assertEquals("加好友", text(details, R.id.operation_add_friends_tv));

        // An empty comment is refused first, with a toast and nothing sent.
        click(details, R.id.send_discuss_tv);
        waitForToast("请输入评论内容");
        type(details, R.id.input_discuss_edit, "谢谢老板");
        click(details, R.id.send_discuss_tv);
        waitFor("comment count", () -> text(details, R.id.discuss_count_tv).equals("评论(1)"));
        assertEquals(1, ((ListView) details.findViewById(R.id.discuss_liv)).getAdapter().getCount());
        // The sender's own detail reply must hold the comment as its first record, proving it
        // reached the backend.
        assertEquals("谢谢老板", call(a, "redPacket/checkSendRedPacketDetails?id=" + id)
                .getJSONObject("obj").getJSONObject("pageVO").getJSONArray("records").getJSONObject(0).getString("text"));

        // The sender's avatar opens the profile, whose name and id come from userWith.
        click(details, R.id.img_iv);
        UserDetailsActivity profile = waitForActivity(UserDetailsActivity.class);
        assertEquals("发包人" + a.id, text(profile, R.id.user_name_tv));
        assertEquals("ID：" + a.id, text(profile, R.id.user_id_tv));

        click(details, R.id.operation_add_friends_tv);
        SubmitFriendsAskActivity ask = waitForActivity(SubmitFriendsAskActivity.class);
        click(ask, R.id.tv_refund_project_title);
        waitForToast("发送成功");
    }

    @Test
    public void refreshShowsThePacketsInScopeAndRefusesOneRobbedEmpty() throws Exception {
        // Coordinates far from other tests' packets; they are cleared in forgetPlace.
        System.setProperty("xingtan.location.lat", "-33.86"); // where no other test's packets are
        System.setProperty("xingtan.location.lng", "151.2");
        User a = userWith("20", PAY_PWD);
        // A single share of 1, emptied by another user later in the test.
        int gone = sendElsewhere(a, "1", 1, inCity);
        loggedIn(registeredUser("abc123"));
        ChatFragment chat = chatTab();
        // At first only the city-wide packet is on the map.
        waitFor("a packet on the map", () -> markers(chat).size() == 1);
        String district = "\"range\":2,\"latitude\":\"" + city + "\",\"longitude\":";
        sendElsewhere(a, "1", 1, district + "\"南山区\"");
        sendElsewhere(a, "1", 1, district + "\"福田区\"");
        // The point lies 0.015° of longitude east of the device, about 1.4 km, so it falls inside
        // the 5 km radius and outside the 1 km one.
        String nearby = "\"range\":3,\"latitude\":\"-33.86\",\"longitude\":\"151.215\",\"km\":"; // 1.4 km
        sendElsewhere(a, "1", 1, nearby + 5);
        sendElsewhere(a, "1", 1, nearby + 1);
        // The refresh button is tapped inside the wait until the map holds three markers.
        waitFor("refreshed map", () -> {
            click(chat.getView().findViewById(R.id.show_refurbish_robred_packet_tv));
            return markers(chat).size() == 3;
        });

        // A user with no balance robs the only share and gets the full "1.00".
        assertEquals("1.00", robElsewhere(userWith("0", null), gone));
        for (Marker m : markers(chat)) {
            // The marker for the emptied packet is found by the id in its extra info.
            if (m.getExtraInfo().getInt("id") == gone) {
                tapAndOpen(chat, m);
            }
        }
        // The dialog stays open after the sold-out toast, and this robber's balance stays at zero.
        waitForToast("手慢了,红包已被抢完");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("0.00元", balanceShown());
    }

    @Test
    public void historyShowsSentAndRobbedPacketsPageByPage() throws Exception {
        // 200 covers eleven packets of 10, with 90 left over.
        User a = loggedIn(userWith("200", PAY_PWD));
        int latest = 0;
        for (int i = 0; i < 11; i++) {
            latest = sendElsewhere(a, "10", 2, inCity);
        }
        User b = userWith("0", null);
        // The newest packet gets one robber and one comment, which the info screen later shows.
        String bShare = robElsewhere(b, latest);
        call(b, "redPacket/leaveWord", "{\"id\":" + latest + ",\"text\":\"谢谢\"}");
        User c = userWith("20", PAY_PWD);
        // A third user sends a single share of 5 that the sender robs, giving the sender one
        // robbed packet.
        String aShare = robElsewhere(a, sendElsewhere(c, "5", 1, inCity));

        RobredPacketActivity send = composeScreen();
        click(send, R.id.tv_refund_project_title);
        RobredPacketHistroyActivity history = waitForActivity(RobredPacketHistroyActivity.class);
        ListView sent = (ListView) history.findViewById(R.id.robred_packet_histroy_liv);
        // The first page holds ten rows, and loading more adds the eleventh.
        waitFor("sent page 1", () -> sent.getAdapter().getCount() == 10);
        // The total sent is 11 × 10 = "110.00".
        assertEquals("110.00", text(history, R.id.aggregate_amount_tv));
        ((TwinklingRefreshLayout) history.findViewById(R.id.robred_packet_rlt)).startLoadMore();
        waitFor("sent page 2", () -> sent.getAdapter().getCount() == 11);
        ((TwinklingRefreshLayout) history.findViewById(R.id.robred_packet_rlt)).startLoadMore();
        // A third load finds no more rows.
        waitForToast("已是最后一页");

        // The first row is expected to be the newest packet, with 1 of its 2 shares taken.
        click(sent.getAdapter().getView(0, null, sent).findViewById(R.id.refresh_item_clt));
        RobredPacketReceiveInfoActivity info = waitForActivity(RobredPacketReceiveInfoActivity.class);
        waitFor("sent packet", () -> text(info, R.id.number_person_scale_tv).equals("1/2"));
        // The total is formatted as a double, so 10 reads "共10.0元".
        assertEquals("共10.0元", text(info, R.id.all_money_tv));
        assertEquals(1, ((ListView) info.findViewById(R.id.discuss_liv)).getAdapter().getCount());
        click(info, R.id.tv_refund_project_title);
        RobredPacketNReceiverInfoActivity robbers = waitForActivity(RobredPacketNReceiverInfoActivity.class);
        ListView robberList = (ListView) robbers.findViewById(R.id.receive_pinfo_liv);
        waitFor("robbers", () -> robberList.getAdapter() != null && robberList.getAdapter().getCount() == 1);
        // Java double formatting is expected, e.g. "3" becomes "3.0元" and "2.5" stays "2.5元".
        assertEquals(Double.parseDouble(bShare) + "元", ((TextView) robberList.getAdapter()
                .getView(0, null, robberList).findViewById(R.id.money_tv)).getText().toString());

        // Switches to the robbed tab of the history screen.
        click(history, R.id.get_robred_history_bt);
        ListView robbedList = null;
        // Keeps the list of the last fragment that is not hidden, i.e. the tab now shown.
        for (Fragment f : history.getSupportFragmentManager().getFragments()) {
            robbedList = f.isHidden() ? robbedList : (ListView) f.getView().findViewById(R.id.robred_packet_histroy_liv);
        }
        ListView robbed = robbedList;
        // The sender robbed only the third user's packet.
        waitFor("robbed page", () -> robbed.getAdapter().getCount() == 1);
        View row = robbed.getAdapter().getView(0, null, robbed);
        assertEquals("收红包", ((TextView) row.findViewById(R.id.title1_text_tv)).getText().toString());
        click(row.findViewById(R.id.refresh_item_clt));
        GetRobredPacketDetailsActivity got = waitForActivity(GetRobredPacketDetailsActivity.class);
        waitFor("robbed packet", () -> text(got, R.id.money_tv).equals(Double.parseDouble(aShare) + "元"));
    }

    @Test
    public void sendChecksTextAmountCountAndImage() throws Exception {
        loggedIn(userWith("100", PAY_PWD));
        RobredPacketActivity send = composeScreen();
        // Each row fills one more field, and the toast names the first field still empty.
        String[][] steps = {
                {"", "", "", "文本格式不能为空"}, {"开业", "", "", "总金额不能为空"}, {"开业", "10", "", "红包个数不能为空"},
                {"开业", "10", "2", "图片不能为空"}};
        for (String[] step : steps) {
            fill(send, step[0], step[1], step[2]);
            sendAndExpect(send, step[3]);
        }
        addImage(send);
        // Limits: 2000.01 total is too large and 0.99 too small; 400.02 in 2 gives 200.01 per
        // share, too large; 1 in 11 gives about 0.09, too small; "." is no number.
        String[][] limits = {{"2000.01", "1", "总金额太大了"}, {"0.99", "1", "总金额太小了"},
                {"400.02", "2", "单个红包太大了"}, {"1", "11", "单个红包太小了"}, {".", "1", "请输入正确的总金额"}};
        for (String[] step : limits) {
            fill(send, "开业", step[0], step[1]);
            sendAndExpect(send, step[2]);
        }
        // 2000 in 10 gives 200 per share, which passes, and the pay screen gets 2000.0 as its
        // amount extra.
        fill(send, "开业", "2000", "10");
        assertEquals(2000.0, sendToPay(send, true).getIntent().getDoubleExtra(PayOrderActivity.AGGREGATE_MONEY_KEY, 0), 0);
    }

    @Test
    public void wrongPayPasswordAndUnpaidWeChatSendNothing() throws Exception {
        User a = loggedIn(userWith("20", PAY_PWD));
        RobredPacketActivity send = composeScreen();
        fill(send, "开业", "10", "2");
        addImage(send);
        PayOrderActivity pay = sendToPay(send, true);
        // A wrong password is refused with a toast and no payment.
        pay(pay, R.id.immediately_pay_bt, "000000");
        waitForToast("支付密码错误");

        // An unpaid WeChat attempt follows on the same pay screen.
        payByWeChatUnpaid(pay);
        // Neither attempt may move money or create a packet: the balance stays 20.00 and the sent
        // list is empty.
        assertEquals("20.00元", balanceShown());
        assertEquals(0, call(a, "redPacket/checkSendRedPacket").getJSONObject("obj").getJSONArray("records").size());
    }

    @Test
    public void chosenKmAndSearchedPlaceGoIntoThePacket() throws Exception {
        // Without the test city, the device stays in 深圳市, where the searched places lie.
        System.clearProperty("xingtan.location.city"); // in 深圳市, where the places searched are
        loggedIn(userWith("20", PAY_PWD));
        RobredPacketActivity send = composeScreen();
        click(send, R.id.select_scope_rlt);
        SelectLocationActivity where = waitForActivity(SelectLocationActivity.class);
        ListView recommended = (ListView) where.findViewById(R.id.recommend_area_liv);
        waitFor("places nearby", () -> recommended.getAdapter().getCount() > 0);
        type(where, R.id.search_edit, "深圳湾");
        ListView found = (ListView) where.findViewById(R.id.search_area_liv);
        // The search shows three hits, and the first is picked.
        waitFor("search hits", () -> found.getAdapter().getCount() == 3);
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        // Picking a hit brings the recommended list back into view.
        waitFor("place picked", () -> recommended.getVisibility() == View.VISIBLE);
        click(where, R.id.one_km_rbn);
        // The km button opens a popup whose option sets the radius.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.area_km_lay));
        click(where, R.id.confim_tv);
        waitFor("scope", () -> text(send, R.id.send_select_scope_tv).equals("公里"));

        fill(send, "开业", "10", "2");
        addImage(send);
        @SuppressWarnings("unchecked") HashMap<String, Object> packet = (HashMap<String, Object>) sendToPay(send, true)
                .getIntent().getSerializableExtra(PayOrderActivity.REQUEST_ARGS_MAP_KEY);
        // The request map handed to the pay screen carries range 3, a 5 km radius and the picked
        // place's coordinates as strings.
        assertEquals(3, packet.get("range"));
        assertEquals(5, packet.get("km"));
        assertEquals("22.5245", packet.get("latitude"));
        assertEquals("113.9505", packet.get("longitude"));
    }

    @Test
    public void unreadableSendRepliesShowTheNetworkError() {
        loggedIn(userWith("20", PAY_PWD));
        // All three send-side replies are made unreadable; the limits are fetched when the compose
        // screen opens.
        for (String path : new String[]{"redPacket/getRedPacketLimit", "wallet/sendRedPacketByPenny", "redPacket/getAuthRecordList"}) {
            answerUnreadable(path, "");
        }
        String error = app().getString(R.string.network_error);
        expectToast(error, RedPacketTest::composeScreen);
        // what the pay screen posts: the password for paying from the balance, then the packet with its serial
        EventBusEntity.SmallPayEntity byBalance = new EventBusEntity.SmallPayEntity();
        byBalance.payPassword = PAY_PWD;
        // redPacketMoney is set as the number 10, the amount the balance payment covers.
        byBalance.redPacketMoney = 10;
        expectToast(error, () -> EventBus.getDefault().post(byBalance));
        EventBusEntity.SendRobredPacketEntity paid = new EventBusEntity.SendRobredPacketEntity();
        paid.serialNumber = "1";
        paid.requestAuthRecordMap = new HashMap<>();
        paid.requestAuthRecordMap.put("text", "开业");
        expectToast(error, () -> EventBus.getDefault().post(paid));
    }

    @Test
    public void unreadableDetailsShowTheNetworkError() throws Exception {
        sendElsewhere(userWith("20", PAY_PWD), "10", 2, inCity);
        // Both detail replies are unreadable, for the sender's info screen and for the robber's
        // dialog.
        answerUnreadable("redPacket/checkSendRedPacketDetails", "");
        answerUnreadable("redPacket/requestRobRedPacketDetails", "");
        loggedIn(registeredUser("abc123"));
        String error = app().getString(R.string.network_error);
        expectToast(error, () -> launch(RobredPacketReceiveInfoActivity.class));
        ChatFragment chat = chatTab();
        waitFor("a packet on the map", () -> !markers(chat).isEmpty());
        // Opening from the map must show the network error instead of a details screen.
        expectToast(error, () -> tapAndOpen(chat, markers(chat).get(0)));
    }

    @Test
    public void sentPacketInfoShowsEachCommentersOwnAvatarAndTheAdvertMenuAlone() throws Exception {
        User a = loggedIn(userWith("20", PAY_PWD));
        // A details link is added to the scope, so the packet carries a text advert.
        int id = sendElsewhere(a, "10", 2, inCity + ",\"detailsLink\":\"127.0.0.1/ad\"");
        User withAvatar = userWith("0", null);
        // Only the first commenter has an avatar, served by the backend.
        withAvatar.headImg = BackendServer.baseUrl() + "qiniu/file/help.png";
        for (User u : new User[]{withAvatar, userWith("0", null)}) {
            robElsewhere(u, id);
            call(u, "redPacket/leaveWord", "{\"id\":" + id + ",\"text\":\"谢谢\"}");
        }
        RobredPacketReceiveInfoActivity info = launch(RobredPacketReceiveInfoActivity.class, new Intent(app(),
                RobredPacketReceiveInfoActivity.class).putExtra(RobredPacketReceiveInfoActivity.ROBRED_PACKET_ID_KEY, id));
        ListView comments = info.findViewById(R.id.discuss_liv);
        waitFor("comments", () -> comments.getAdapter().getCount() == 2);
        // the row that showed the first commenter's avatar, reused for the one without, shows none
        View row = comments.getAdapter().getView(1, null, comments);
        ImageView avatar = row.findViewById(R.id.logo_iv);
        waitFor("avatar", () -> avatar.getDrawable() != null);
        // Row 1 is handed back as convertView for row 0; after idling, its avatar must be gone.
        comments.getAdapter().getView(0, row, comments);
        idle();
        assertNull(avatar.getDrawable());
        // the advert's picture is not there to save
        expectToast("保存失败", () -> saveAdvert(info));
    }

    @Test
    public void robbedTextAdvertOffersItsMenuAndSavesNothing() throws Exception {
        sendElsewhere(userWith("20", PAY_PWD), "10", 2, inCity + ",\"detailsLink\":\"127.0.0.1/ad\"");
        loggedIn(registeredUser("abc123"));
        RobredPacketDetailsActivity details = robOnTheMap();
        expectToast("保存失败", () -> saveAdvert(details));
    }

    @Test
    public void savedAdvertStaysUsableAfterTheScreenCloses() throws Exception {
        User a = loggedIn(userWith("20", PAY_PWD));
        // This advert's picture is served by the backend, so saving succeeds.
        int id = sendElsewhere(a, "10", 2, inCity, BackendServer.baseUrl() + "qiniu/file/help.png");
        Intent intent = new Intent(app(), RobredPacketReceiveInfoActivity.class)
                .putExtra(RobredPacketReceiveInfoActivity.ROBRED_PACKET_ID_KEY, id);
        saveAdvertAndClose(launch(RobredPacketReceiveInfoActivity.class, intent));

        // The second user robs the packet and saves the same advert from the robbed-details
        // screen.
        switchUser();
        robElsewhere(loggedIn(userWith("0", null)), id);
        intent = new Intent(app(), GetRobredPacketDetailsActivity.class).putExtra(GetRobredPacketDetailsActivity.ID, id);
        saveAdvertAndClose(launch(GetRobredPacketDetailsActivity.class, intent));
        // before its details are there, a tap on the advert does nothing
        answerUnreadable("redPacket/checkRobRedPacketDetails", "");
        GetRobredPacketDetailsActivity got = launch(GetRobredPacketDetailsActivity.class, intent);
        click(got, R.id.advertisement_img_iv);
        assertNull(nextStarted());
    }
}
