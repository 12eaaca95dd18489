/*
 * Covers the owner mall, where a city district's territory is rented, the leader hub's lists of
 * profits, purchases, owned and returned territories, and returning a territory for refund. The
 * helpers chain the usual path: mall opens at the located district once hot cities are loaded,
 * pickHotCity switches the shown territory, rentShownTerritory accepts the agreement and reaches
 * the pay screen, and list opens a hub row as a PullToRefreshActivity. For the hub tests,
 * territories and VIP purchases are set up directly through VipApi inside a block synchronized on
 * the Store, then read back through the screens.
 */
package com.altevex.xingtan.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.altevex.xingtan.ConsumerApplication;
import com.altevex.xingtan.R;
import com.altevex.xingtan.testing.AppTestCase;
import com.altevex.xingtan.common.pay.PayOrderActivity;
import com.altevex.xingtan.common.pullrefresh.PullToRefreshActivity;
import com.altevex.xingtan.my.ui.MyPrincipalActivity;
import com.altevex.xingtan.my.ui.OwnerMallActivity;
import com.altevex.xingtan.view.city.WheelView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import standin.backend.Store;
import standin.backend.User;
import standin.backend.VipApi;

/** The owner mall (browse, rent a territory), the leader hub and its lists, returning a territory. */
public class LeaderTest extends AppTestCase {

    /** The owner mall opened where the device is located (北京市海淀区). */
    private static OwnerMallActivity mall() {
        // The mall reads ConsumerApplication.HOT_CITY_OBJBEAN, which is loaded at start-up, so it
        // must be present before launch. City and area are set to the located position, which the
        // mall shows first.
        waitFor("hot cities", () -> ConsumerApplication.HOT_CITY_OBJBEAN.getObj() != null);
        ConsumerApplication.city = "北京市";
        ConsumerApplication.area = "海淀区";
        OwnerMallActivity mall = launch(OwnerMallActivity.class);
        waitFor("territory here", () -> "北京市海淀区".equals(text(mall, R.id.address_tv)));
        return mall;
    }

    /** Taps the hot city at this grid position and waits for its territory. */
    private static void pickHotCity(OwnerMallActivity mall, int position, String address) {
        GridView grid = mall.findViewById(R.id.fervent_city_giw);
        // performItemClick needs an item view, so one is built from the adapter for that position,
        // and the position is also passed as the row id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        waitFor(address, () -> address.equals(text(mall, R.id.address_tv)));
    }

    /** Rents the shown territory: agreement, then the pay screen. */
    private static PayOrderActivity rentShownTerritory(OwnerMallActivity mall) {
        click(mall, R.id.become_owner_mall_tv);
        Dialog agreement = ShadowDialog.getLatestDialog();
        click(agreement.findViewById(R.id.read_statue_cbox));
        click(agreement.findViewById(R.id.next_tv));
        return waitForActivity(PayOrderActivity.class);
    }

    /**
     * Opens the hub row with this view id, waits for the list screen and checks its title, so a
     * wrong row fails here rather than in later cell reads.
     */
    private static PullToRefreshActivity list(MyPrincipalActivity hub, int row, String title) {
        click(hub, row);
        PullToRefreshActivity list = waitForActivity(PullToRefreshActivity.class);
        assertEquals(title, text(list, R.id.tv_common_title));
        return list;
    }

    @Test
    public void ownerMallShowsTheTerritoryOfAHotCityOrAPickedArea() {
        loggedIn(registeredUser("abc123"));
        OwnerMallActivity mall = mall();
        assertEquals("北京市", text(mall, R.id.current_city_tv));
        // Price follows the shown territory: 6600.0 for the located district, then 8800.0 after
        // the first hot city is picked.
        assertEquals("6600.0", text(mall, R.id.price_tv));
        pickHotCity(mall, 0, "北京市朝阳区");
        assertEquals("8800.0", text(mall, R.id.price_tv));
        assertEquals("正在出租", text(mall, R.id.status_tv));
        assertTrue(mall.findViewById(R.id.become_owner_mall_tv).isEnabled());

        idleFor(100);
        click(mall, R.id.select_city_tv);
        Dialog cities = ShadowDialog.getLatestDialog();
        ((WheelView) cities.findViewById(R.id.select_province_wv)).setCurrentItem(2);
        ((WheelView) cities.findViewById(R.id.select_city_wv)).setCurrentItem(1);
        ((WheelView) cities.findViewById(R.id.select_area_wv)).setCurrentItem(3);
        // The wheels are set to province 2, city 1 and area 3, which with the test data selects
        // 深圳市宝安区. That territory is not for rent, so the rent button is disabled.
        click(cities.findViewById(R.id.select_city_confirm_tv));
        waitFor("picked area", () -> "深圳市宝安区".equals(text(mall, R.id.address_tv)));
        assertEquals("禁止出租", text(mall, R.id.status_tv));
        assertFalse(mall.findViewById(R.id.become_owner_mall_tv).isEnabled());
    }

    @Test
    public void rentingATerritoryPaysFromTheBalanceAndMakesTheUserLeader() {
        // payingUser starts the user with a balance of 10000, which the pay screen shows below.
        User u = payingUser("10000");
        OwnerMallActivity mall = mall();
        pickHotCity(mall, 1, "上海市浦东新区");
        PayOrderActivity pay = rentShownTerritory(mall);
        // The Pudong territory costs 9900.00, so paying from the 10000.00 balance leaves the
        // 100.00 checked at the end.
        assertEquals("￥9900.00", text(pay, R.id.order_moeny_tv));
        waitFor("balance", () -> text(pay, R.id.dibs_money_tv).contains("10000.00"));
        pay(pay, R.id.immediately_pay_bt, PAY_PWD);
        waitForToast("购买成功");
        // After a successful payment both the mall and pay screens finish. The owned-territories
        // list opens with the new district first and a return action on its row.
        assertTrue(mall.isFinishing() && pay.isFinishing());

        PullToRefreshActivity owned = waitForActivity(PullToRefreshActivity.class);
        assertEquals("拥有的领土", text(owned, R.id.tv_common_title));
        ListView rows = owned.findViewById(R.id.pull_refresh_liv);
        waitFor("owned territory", () -> "上海市浦东新区".equals(cellText(rows, 0, R.id.title2_text_tv)));
        assertEquals("退还", cellText(rows, 0, R.id.title2_content_tv));
        assertTrue(u.leader);
        assertEquals("100.00", balance(u));
    }

    @Test
    public void rentingFailsWithAWrongPasswordOrAnUnpaidWeChatOrder() {
        // A balance of 7800 is set so it can be checked as unchanged after both failed attempts.
        User u = payingUser("7800");
        OwnerMallActivity mall = mall();
        pickHotCity(mall, 2, "广州市天河区");
        PayOrderActivity pay = rentShownTerritory(mall);
        // 654321 is a wrong payment password, so the server refuses the payment.
        pay(pay, R.id.immediately_pay_bt, "654321");
        waitForToast("支付密码错误");

        // The WeChat option is taken without paying. Nothing is bought, so the mall stays open,
        // the user does not become leader and the balance is unchanged.
        payByWeChatUnpaid(pay);
        assertFalse(mall.isFinishing());
        assertFalse(u.leader);
        assertEquals("7800.00", balance(u));
    }

    @Test
    public void leaderHubListsProfitsAndPurchases() {
        User leader = loggedIn(registeredUser("abc123"));
        // The leader rents 杭州市西湖区, and a buyer in 杭州市 pays 100 to become VIP. The profit list then
        // shows that purchase as +5.00.
        synchronized (Store.get()) {
            VipApi.rent(leader, "杭州市", "西湖区");
            User buyer = registeredUser("abc123");
            buyer.city = "杭州市";
            VipApi.becomeVip(buyer, new BigDecimal("100"));
        }
        MyPrincipalActivity hub = launch(MyPrincipalActivity.class);
        PullToRefreshActivity profitList = list(hub, R.id.gain_profit_rlt, "盟主收益");
        ListView profits = profitList.findViewById(R.id.pull_refresh_liv);
        waitFor("profit", () -> "+5.00元".equals(cellText(profits, 0, R.id.title2_content_tv)));
        // Turned sideways, the list is made again; restored in a new process (no callback left), it closes.
        PullToRefreshActivity turned = controller(profitList).recreate().get();
        assertEquals("盟主收益", text(turned, R.id.tv_common_title));
        ListView turnedRows = turned.findViewById(R.id.pull_refresh_liv);
        waitFor("profit after turning", () -> "+5.00元".equals(cellText(turnedRows, 0, R.id.title2_content_tv)));
        PullToRefreshActivity.CALLBACK_LIST.clear();
        assertTrue(controller(turned).recreate().get().isFinishing());

        ListView buys = list(hub, R.id.purchase_histroy_rlt, "购买记录").findViewById(R.id.pull_refresh_liv);
        // The purchase list shows the rented district with its price of 6600.00元.
        waitFor("purchase", () -> "杭州市西湖区".equals(cellText(buys, 0, R.id.title1_text_tv)));
        assertEquals("6600.00元", cellText(buys, 0, R.id.title2_content_tv));
    }

    @Test
    public void returningATerritoryFilesItForRefund() {
        User leader = loggedIn(registeredUser("abc123"));
        synchronized (Store.get()) {
            // Two districts are rented, and at first 武侯区 sits in the second row of the owned list.
            VipApi.rent(leader, "成都市", "武侯区");
            VipApi.rent(leader, "成都市", "锦江区");
        }
        MyPrincipalActivity hub = launch(MyPrincipalActivity.class);
        PullToRefreshActivity owned = list(hub, R.id.have_domain_rlt, "拥有的领土");
        ListView rows = owned.findViewById(R.id.pull_refresh_liv);
        waitFor("owned territories", () -> "成都市武侯区".equals(cellText(rows, 1, R.id.title2_text_tv)));
        // Tapping the row's return action opens a confirmation stating the refund, here 5800.00.
        // Confirming files the return, and the row changes to awaiting review.
        click(cell(rows, 1, R.id.title2_content_tv));
        waitFor("return dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.alert_msg_tv) != null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) confirm.findViewById(R.id.alert_msg_tv)).getText().toString()
                .startsWith("退还金额:  5800.00"));
        click(confirm.findViewById(R.id.alert_positive_bt));
        waitFor("filed", () -> "待审核".equals(cellText(rows, 1, R.id.title2_content_tv)));

        // After a refresh the returned territory comes first: the rows' views are reused for other territories.
        ((TwinklingRefreshLayout) owned.findViewById(R.id.pull_refresh_rlt)).startRefresh();
        waitFor("refreshed", () -> "成都市武侯区".equals(cellText(rows, 0, R.id.title2_text_tv)));
        assertEquals("待审核", cellText(rows, 0, R.id.title2_content_tv));
        // After the refresh the other row's action stays enabled. Tapping the filed row opens no
        // new dialog, because the latest dialog is still the earlier one.
        assertTrue(cell(rows, 1, R.id.title2_content_tv).isEnabled());
        Dialog before = ShadowDialog.getLatestDialog();
        click(cell(rows, 0, R.id.title2_content_tv));
        assertSame(before, ShadowDialog.getLatestDialog());

        // The returned-territories list shows the filed district as waiting for refund, with the
        // same 5800.00 amount.
        ListView returns = list(hub, R.id.return_domain_rlt, "退还的领土").findViewById(R.id.pull_refresh_liv);
        waitFor("returned territory", () -> "成都市武侯区".equals(cellText(returns, 0, R.id.title2_text_tv)));
        assertEquals("待退款", cellText(returns, 0, R.id.title1_text_tv));
        assertEquals("5800.00元", cellText(returns, 0, R.id.title2_content_tv));
    }
}
