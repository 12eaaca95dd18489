/*
 * Tests the wallet screens under Robolectric: the wallet hub, pocket-money balance and details,
 * recharge through the pay screen, withdrawal with SMS code and pay password, withdrawal records,
 * bank-card binding, diamonds and setting or resetting the pay password. Balances and records are
 * seeded straight into the Store while holding its lock, and a backend path's answer can be
 * replaced, made unreadable or held back so error and timing cases can be driven. Each test moves
 * screen by screen: tap, follow or wait for the next activity, then check texts, toasts and the
 * stored balance. ConsumerApplication statics are shared across tests: wx_open_id is cleared
 * before every test, and extractDibsEntity is swapped and put back within one test.
 */
package com.altevex.xingtan.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.altevex.xingtan.ConsumerApplication;
import com.altevex.xingtan.R;
import com.altevex.xingtan.common.EventBusEntity;
import com.altevex.xingtan.common.ServiceDataEntity;
import com.altevex.xingtan.common.pay.PayOrderActivity;
import com.altevex.xingtan.common.pullrefresh.PullToRefreshActivity;
import com.altevex.xingtan.my.ui.DepositMoneyDetailsActivity;
import com.altevex.xingtan.my.ui.DepositMoneyFailActivity;
import com.altevex.xingtan.my.ui.ExtractDibsActivity;
import com.altevex.xingtan.my.ui.MyBackCardsListActivity;
import com.altevex.xingtan.my.ui.MyBankCardsActivity;
import com.altevex.xingtan.my.ui.MyDiamondsActivity;
import com.altevex.xingtan.my.ui.MyPocketMoneyActivity;
import com.altevex.xingtan.my.ui.MyPurseActivity;
import com.altevex.xingtan.my.ui.OperationPayPwdActivity;
import com.altevex.xingtan.my.ui.PMoneyOperationActivity;
import com.altevex.xingtan.my.ui.SharedMoneyActivity;
import com.altevex.xingtan.my.ui.SmsCodeActivity;
import com.altevex.xingtan.testing.AppTestCase;
import com.altevex.xingtan.wxapi.WXEntryActivity;
import com.altevex.xingtan.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.backend.BackendServer;
import standin.backend.Store;
import standin.backend.User;
import standin.backend.WalletApi;

/** The wallet jobs: hub, pocket money, recharge, withdrawal, its records, bank cards, diamonds, pay password. */
public class WalletTest extends AppTestCase {

    @Before
    public void noWeChatSignIn() {
        // Static fields outlive a single test, so the WeChat open id is cleared before each one;
        // with it empty, the first confirm on the withdraw screen goes through WeChat sign-in, as
        // the withdrawal test expects.
        ConsumerApplication.wx_open_id = "";
    }

    private static User walletUser(String balance) {
        return loggedIn(withBalance(registeredUser("abc123"), balance, null));
    }

    /** Makes the backend stand-in answer this path only once the latch opens (for the rest of the test). */
    private static void holdAnswers(String path, CountDownLatch open) {
        // Reads the route currently registered for the path from BackendServer's private static
        // ROUTES map, then its handler, by reflection, so the original answer can still be given
        // later.
        Object route = ReflectionHelpers.<Map<String, Object>>getStaticField(BackendServer.class, "ROUTES").get(path);
        BackendServer.Handler answer = ReflectionHelpers.getField(route, "handler");
        answerUnreadable(path, "");
        // The new handler blocks the server call for up to 15 seconds on the latch and then
        // delegates to the original handler; await's result is ignored, so after the timeout the
        // original answer is sent anyway.
        BackendServer.route(path, true, call -> {
            open.await(15, TimeUnit.SECONDS);
            return answer.handle(call);
        });
    }

    /** The pay screen for an order of 6.60 that may be paid from the balance. */
    private static PayOrderActivity payScreen() {
        // An amount of 6.6 shows as "￥6.60", and VISIBLE_SMALL_KEY true lets the order be paid
        // from the balance, which the balance-payment tests rely on.
        return launch(PayOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayOrderActivity.class)
                .putExtra(PayOrderActivity.AGGREGATE_MONEY_KEY, 6.6).putExtra(PayOrderActivity.VISIBLE_SMALL_KEY, true)
                .putExtra(PayOrderActivity.ORDER_TYPE_KEY, "1"));
    }

    /** The texts of one view of each list row. */
    private static List<String> rows(ListView list, int id) {
        // Each row is built with getView and a null convertView, so rows are read straight from
        // the adapter without the ListView laying them out; an empty adapter gives an empty list.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
        }
        return texts;
    }

    @Test
    public void hubOpensEachWalletScreen() {
        walletUser("0");
        MyPurseActivity hub = launch(MyPurseActivity.class);
        assertEquals("我的钱包", text(hub, R.id.tv_common_title));
        // Each row id is paired with the activity class at the same position in the list that
        // follows.
        assertRowsOpen(hub, new int[]{R.id.small_change_rlt, R.id.shared_money_rlt, R.id.pay_pwd_setting,
                R.id.my_diamonds_rlt, R.id.my_blacks_card_rlt}, MyPocketMoneyActivity.class, SharedMoneyActivity.class,
                OperationPayPwdActivity.class, MyDiamondsActivity.class, MyBackCardsListActivity.class);
    }

    @Test
    public void pocketMoneyShowsBalanceAndDetails() {
        // Seeds 30.50 and then spends 0.50, so the pocket screen shows 30.00 and the details list
        // has two rows, newest first: the 0.50 expense, then the 30.50 income.
        User u = walletUser("30.50");
        synchronized (Store.get()) {
            WalletApi.debit(u, new BigDecimal("0.50"), "发红包");
        }
        MyPurseActivity hub = launch(MyPurseActivity.class);
        click(hub, R.id.small_change_rlt);
        MyPocketMoneyActivity pocket = follow(MyPocketMoneyActivity.class);
        waitFor("balance", () -> "30.00元".equals(text(pocket, R.id.money_tv)));
        click(pocket, R.id.tv_refund_project_title);
        PullToRefreshActivity details = follow(PullToRefreshActivity.class);
        ListView list = details.findViewById(R.id.pull_refresh_liv);
        waitFor("detail rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals(List.of("支出", "收入"), rows(list, R.id.title1_text_tv));
        assertEquals(List.of("￥0.50", "￥30.50"), rows(list, R.id.title2_text_tv));
        assertEquals(List.of("发红包", "红包"), rows(list, R.id.title2_content_tv));
    }

    @Test
    public void rechargeByWeChatLeftUnpaidKeepsTheBalance() {
        User u = walletUser("10.00");
        MyPocketMoneyActivity pocket = launch(MyPocketMoneyActivity.class);
        waitFor("balance", () -> "10.00元".equals(text(pocket, R.id.money_tv)));
        click(pocket, R.id.recharge_bt);
        PMoneyOperationActivity recharge = follow(PMoneyOperationActivity.class);
        assertEquals("零钱充值", text(recharge, R.id.tv_common_title));
        type(recharge, R.id.money_edit, ".");
        // A lone "." is not an amount, so confirming shows the toast and starts no screen.
        clickForToast(recharge, R.id.confirm_bt, "请输入正确的金额");
        assertNull(nextStarted());
        type(recharge, R.id.money_edit, "50");
        click(recharge, R.id.confirm_bt);
        PayOrderActivity pay = follow(PayOrderActivity.class);
        // For a recharge the pay screen hides the balance option and shows the amount with two
        // decimals, 50 → "￥50.00".
        assertEquals(View.GONE, pay.findViewById(R.id.dibs_rlt).getVisibility());
        assertEquals("￥50.00", text(pay, R.id.order_moeny_tv));
        click(pay, R.id.immediately_pay_bt);
        // WeChat answers unpaid; the pay result still goes to the pay screen, which hands the order on.
        waitForActivity(WXPayEntryActivity.class);
        waitForToast("支付已取消");
        MyPocketMoneyActivity reopened = waitForActivity(MyPocketMoneyActivity.class);
        waitFor("balance", () -> "10.00元".equals(text(reopened, R.id.money_tv)));
        // The stored balance is unchanged by the unpaid recharge.
        assertEquals("10.00", balance(u));
    }

    @Test
    public void withdrawToWeChatWithSmsCodeAndNewPayPassword() {
        User u = walletUser("100.00");
        MyPocketMoneyActivity pocket = launch(MyPocketMoneyActivity.class);
        waitFor("balance", () -> "100.00元".equals(text(pocket, R.id.money_tv)));
        click(pocket, R.id.withdraw_cash_bt);
        ExtractDibsActivity extract = follow(ExtractDibsActivity.class);
        assertEquals("当前零钱余额100.00元，", text(extract, R.id.extract_money_toast_tv));
        // Typing waits until the screen has set its private iwxapi field, which marks that the
        // WeChat binding answer has been handled.
        waitFor("WeChat binding answer", () -> ReflectionHelpers.getField(extract, "iwxapi") != null);
        type(extract, R.id.extract_money_edit, "20");
        // The expected amount is the entry less a fee kept between the 0.1 minimum and the 25.0
        // maximum shown on screen: 20 gives a 0.12 fee and 19.88.
        assertEquals("预计到账：￥19.88元", text(extract, R.id.go_account_money_tv));
        // Not bound yet: the first tap signs in with WeChat, the second goes on.
        click(extract, R.id.confirm_bt);
        waitForActivity(WXEntryActivity.class);
        waitForToast("登录成功");
        click(extract, R.id.confirm_bt);
        SmsCodeActivity sms = follow(SmsCodeActivity.class);
        click(sms, R.id.send_sms_code_tv);
        waitForToast("发送成功");
        // smsCode gives the code issued for this mobile and the purpose "outCash"; other purposes,
        // such as "addBankCard", have their own codes.
        type(sms, R.id.input_sms_code_edit, smsCode(u.mobile, "outCash"));
        click(sms, R.id.next_bt);
        // With no pay password yet, the keypad asks to set one, and it is typed twice to confirm.
        assertEquals("请设置支付密码", payKeyboardTitle(sms));
        typePayPassword(sms, "135790");
        typePayPassword(sms, "135790");
        waitForToast("提交申请成功");
        MyPocketMoneyActivity after = follow(MyPocketMoneyActivity.class);
        // The balance falls by the whole 20 typed in: 100 − 20 = 80.00.
        waitFor("balance", () -> "80.00元".equals(text(after, R.id.money_tv)));

        // The records link is tapped on the withdraw screen, which is still alive beneath the
        // pocket screen.
        click(extract, R.id.tv_refund_project_title);
        DepositMoneyDetailsActivity records = follow(DepositMoneyDetailsActivity.class);
        ListView list = records.findViewById(R.id.robred_packet_histroy_liv);
        waitFor("withdrawal row", () -> list.getAdapter().getCount() == 1);
        assertEquals(List.of("提现成功"), rows(list, R.id.title1_text_tv));
        assertEquals(List.of("20.00"), rows(list, R.id.title2_text_tv));
    }

    @Test
    public void withdrawLimitsChecked() {
        walletUser("6000.00");
        // Waits for the limits fetched at start-up and keeps them so they can be put back after
        // the early case.
        waitFor("start-up limits", () -> ConsumerApplication.extractDibsEntity != null);
        ServiceDataEntity.ExtractDibsEntity.ObjBean limits = ConsumerApplication.extractDibsEntity;
        // Before the start-up data has arrived no bounds apply: an amount typed in goes on to the SMS code.
        ConsumerApplication.extractDibsEntity = null;
        // A non-empty open id counts as bound, so confirm goes straight on to the SMS code screen
        // without WeChat sign-in.
        ConsumerApplication.wx_open_id = "o-wallet-test";
        ExtractDibsActivity early = launch(ExtractDibsActivity.class, new Intent(app(), ExtractDibsActivity.class)
                .putExtra(ExtractDibsActivity.EXTRACT_MONEY_KEY, 6000.0));
        type(early, R.id.extract_money_edit, "10");
        assertTrue(early.findViewById(R.id.confirm_bt).isEnabled());
        click(early, R.id.confirm_bt);
        assertEquals(SmsCodeActivity.class.getName(), nextStarted());
        // Both statics are put back so the rest of the test, and later tests, see the real limits
        // and an unbound account.
        ConsumerApplication.extractDibsEntity = limits;
        ConsumerApplication.wx_open_id = "";

        MyPocketMoneyActivity pocket = launch(MyPocketMoneyActivity.class);
        waitFor("balance", () -> "6000.00元".equals(text(pocket, R.id.money_tv)));
        click(pocket, R.id.withdraw_cash_bt);
        ExtractDibsActivity extract = follow(ExtractDibsActivity.class);
        waitFor("limits", () -> "单笔提现金额不低于1.00元".equals(
                ((TextView) extract.findViewById(R.id.extract_money_edit)).getHint().toString()));
        assertEquals("手续费：每笔最低0.1元，最高25.0元", text(extract, R.id.poundage_lowest_toast_tv));
        assertEquals("提现到微信零钱，单日最多可提现2万元", text(extract, R.id.pay_toast_tv));

        type(extract, R.id.extract_money_edit, "0.5");
        // 0.5 is below the 1.00 minimum, so confirm is disabled.
        assertFalse(extract.findViewById(R.id.confirm_bt).isEnabled());
        type(extract, R.id.extract_money_edit, "10");
        // 10 takes the 0.1 minimum fee, giving 9.90; 5001 takes the 25 maximum fee, giving
        // 4976.00.
        assertEquals("预计到账：￥9.90元", text(extract, R.id.go_account_money_tv));
        type(extract, R.id.extract_money_edit, "5001");
        assertEquals("预计到账：￥4976.00元", text(extract, R.id.go_account_money_tv));
        click(extract, R.id.confirm_bt);
        // The fee preview accepts 5001, but confirming is refused because one withdrawal may not
        // exceed 5000.
        waitForToast("提现金额不能大于5000");
        type(extract, R.id.extract_money_edit, "6000.01");
        click(extract, R.id.confirm_bt);
        // 6000.01 is one cent over the 6000 balance, so it is refused before any screen starts.
        waitForToast("你的零钱余额不够");
        assertNull(nextStarted());
    }

    @Test
    public void withdrawAllFillsInTheWholeBalance() {
        walletUser("0.29");
        ExtractDibsActivity extract = launch(ExtractDibsActivity.class, new Intent(app(), ExtractDibsActivity.class)
                .putExtra(ExtractDibsActivity.EXTRACT_MONEY_KEY, 0.29));
        assertEquals("当前零钱余额0.29元，", text(extract, R.id.extract_money_toast_tv));
        click(extract, R.id.all_extract_tv);
        // Withdraw-all copies the whole balance into the field, keeping its two decimals.
        assertEquals("0.29", text(extract, R.id.extract_money_edit));
    }

    @Test
    public void withdrawRefusedForWrongSmsCodeOrPayPassword() {
        User u = walletUser("50.00");
        // Opens the SMS screen directly with an amount of 10 and a bound open id, skipping the
        // withdraw screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmsCodeActivity.class)
                .putExtra(SmsCodeActivity.EXTRACT_MONEY_KEY, 10.0).putExtra(SmsCodeActivity.WX_OPEN_ID_KEY, "o-wallet-test");
        SmsCodeActivity sms = launch(SmsCodeActivity.class, intent);
        click(sms, R.id.send_sms_code_tv);
        waitForToast("发送成功");
        String code = smsCode(u.mobile, "outCash");
        // A wrong code is refused only after the password has been typed twice; the next round
        // asks to enter a password rather than set one.
        type(sms, R.id.input_sms_code_edit, wrongCode(code));
        click(sms, R.id.next_bt);
        typePayPassword(sms, "246810");
        typePayPassword(sms, "246810");
        waitForToast("验证码错误");

        type(sms, R.id.input_sms_code_edit, code);
        click(sms, R.id.next_bt);
        assertEquals("请输入支付密码", payKeyboardTitle(sms));
        typePayPassword(sms, "111111");
        waitForToast("支付密码错误");
        // A wrong pay password takes nothing from the balance.
        assertEquals("50.00", balance(u));
        click(sms, R.id.next_bt);
        typePayPassword(sms, "246810");
        waitForToast("提交申请成功");
        // Only the accepted withdrawal takes money: 50 − 10 = 40.00.
        assertEquals("40.00", balance(u));
    }

    @Test
    public void withdrawalOverTheDailyLimitFailsWithItsReason() {
        User u = walletUser("20100.00");
        synchronized (Store.get()) {
            // Four withdrawals of 5000 use up the 20000 daily limit, so the fifth, for 100, fails
            // and leaves 20100 − 20000 = 100.00.
            for (int i = 0; i < 4; i++) {
                WalletApi.outCash(u, new BigDecimal("5000.00"), "o-wallet-test");
            }
            WalletApi.outCash(u, new BigDecimal("100.00"), "o-wallet-test");
        }
        assertEquals("100.00", balance(u));
        DepositMoneyDetailsActivity records = launch(DepositMoneyDetailsActivity.class);
        ListView list = records.findViewById(R.id.robred_packet_histroy_liv);
        waitFor("withdrawal rows", () -> list.getAdapter().getCount() == 5);
        // Records come newest first, so the failed withdrawal is row 0.
        assertEquals(List.of("提现失败", "提现成功", "提现成功", "提现成功", "提现成功"), rows(list, R.id.title1_text_tv));
        // A recycled row of a successful withdrawal opens nothing.
        View failedRow = list.getAdapter().getView(0, null, list);
        // Row 0 is inflated first and then passed as convertView for row 1, so the adapter must
        // rebind the row's click handler or the tap would open the failure reason.
        click(list.getAdapter().getView(1, failedRow, list).findViewById(R.id.refresh_item_clt));
        assertNull(nextStarted());

        click(list.getAdapter().getView(0, null, list).findViewById(R.id.refresh_item_clt));
        DepositMoneyFailActivity reason = follow(DepositMoneyFailActivity.class);
        waitFor("reason", () -> text(reason, R.id.deposit_content_tv).startsWith("超出微信单日提现限额20000元"));
        // The failure time is shown as year-month-day and hours:minutes:seconds.
        assertTrue(text(reason, R.id.deposit_date_tv).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void bindBankCardWithSmsCodeThenListIt() {
        User u = walletUser("0");
        MyBackCardsListActivity cards = launch(MyBackCardsListActivity.class);
        waitFor("no cards hint", () -> cards.findViewById(R.id.no_find_binding_back_card_tv).getVisibility() == View.VISIBLE);
        click(cards, R.id.tv_refund_project_title);
        MyBankCardsActivity bind = follow(MyBankCardsActivity.class);
        type(bind, R.id.name_edit, "张三");
        type(bind, R.id.id_card_edit, "11010519491231002X");
        type(bind, R.id.black_card_number_edit, "6222020200112233446");
        // The card number is grouped in fours as it is typed, and the bank name is filled in from
        // the number.
        assertEquals("6222 0202 0011 2233 446", text(bind, R.id.black_card_number_edit));
        assertEquals("中国工商银行", text(bind, R.id.black_name_edit));
        type(bind, R.id.black_pnumber_edit, u.mobile);
        click(bind, R.id.send_sms_code_tv);
        waitForToast("发送成功");
        String code = smsCode(u.mobile, "addBankCard");
        type(bind, R.id.input_sms_code_edit, wrongCode(code));
        // A wrong code is refused, and the form stays open for another try.
        click(bind, R.id.confirm_binding_bt);
        waitForToast("验证码错误");
        type(bind, R.id.input_sms_code_edit, code);
        click(bind, R.id.confirm_binding_bt);
        waitForToast("绑定成功");
        assertTrue(bind.isFinishing());

        // Drives the list screen through pause, stop, restart and resume, as when the user comes
        // back to it, which is when it shows the new card.
        controller(cards).pause().stop().restart().resume();
        ListView list = cards.findViewById(R.id.black_cards_list_liv);
        waitFor("card row", () -> list.getAdapter().getCount() == 1 && list.getVisibility() == View.VISIBLE);
        assertEquals(List.of("中国工商银行"), rows(list, R.id.back_name_tv));
        // All but the last four digits of the card number are masked.
        assertEquals(List.of("***************3446"), rows(list, R.id.back_card_id_tv));
    }

    @Test
    public void diamondsShowBalanceAndHistory() {
        User u = walletUser("0");
        synchronized (Store.get()) {
            // +12 and −2 give a total of 10; rows come newest first, and the amount column shows 2
            // without its sign.
            WalletApi.creditDiamonds(u, new BigDecimal("12"), "活动奖励");
            WalletApi.creditDiamonds(u, new BigDecimal("-2"), "兑换");
        }
        MyDiamondsActivity diamonds = launch(MyDiamondsActivity.class);
        waitFor("diamond total", () -> "10".equals(text(diamonds, R.id.my_diamonds_count_tv)));
        ListView list = diamonds.findViewById(R.id.diamond_histroy_info_liv);
        waitFor("diamond rows", () -> list.getAdapter().getCount() == 2);
        // The no-history hint is hidden once there are rows.
        assertEquals(View.GONE, diamonds.findViewById(R.id.no_diamonds_histroy_toast_tv).getVisibility());
        assertEquals(List.of("兑换", "活动奖励"), rows(list, R.id.title1_text_tv));
        assertEquals(List.of("2", "12"), rows(list, R.id.title1_content_tv));
    }

    @Test
    public void setPayPasswordThenResetItWithSmsCode() {
        User u = walletUser("0");
        OperationPayPwdActivity set = launch(OperationPayPwdActivity.class);
        // With no pay password the form opens in set mode; once one exists it opens in reset mode,
        // as below.
        waitFor("set form", () -> "设置密码".equals(text(set, R.id.tv_common_title)));
        type(set, R.id.setting_pay_pwd_edit, "12345");
        click(set, R.id.submit_bt);
        // Fewer than six digits are refused on the device.
        waitForToast("密码必须六位数字");
        type(set, R.id.setting_pay_pwd_edit, "123456");
        synchronized (Store.get()) {
            u.payPassword = "111111"; // set meanwhile elsewhere: refused, and the form is usable again
        }
        click(set, R.id.submit_bt);
        waitForToast("支付密码已设置");
        // After the refusal the progress dialog is closed, so the form can be used again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        synchronized (Store.get()) {
            // Clearing the stored password lets the next submit succeed.
            u.payPassword = null;
        }
        click(set, R.id.submit_bt);
        waitForToast("设置成功");
        assertTrue(set.isFinishing());

        OperationPayPwdActivity reset = launch(OperationPayPwdActivity.class);
        waitFor("reset form", () -> "修改密码".equals(text(reset, R.id.tv_common_title)));
        type(reset, R.id.update_pay_pwd_edit, "654321");
        click(reset, R.id.submit_bt);
        // Submitting a reset without an SMS code is refused.
        waitForToast("请输入正确的验证码");
        click(reset, R.id.send_sms_code_tv);
        waitForToast("发送成功");
        String code = smsCode(u.mobile, "resetPennyPayPwd");
        type(reset, R.id.input_sms_code_edit, wrongCode(code));
        click(reset, R.id.submit_bt);
        waitForToast("验证码错误");
        type(reset, R.id.input_sms_code_edit, code);
        click(reset, R.id.submit_bt);
        waitForToast("修改成功");
        synchronized (Store.get()) {
            // The reset stores the new password.
            assertEquals("654321", u.payPassword);
        }
    }

    @Test
    public void anUnreadablePayPasswordAnswerShowsANetworkErrorAndFreesTheForm() {
        walletUser("0");
        // This path answers with an HTML body, which the form cannot read as data.
        answerUnreadable("wallet/setPennyPayPwd", "<html>502 Bad Gateway</html>");
        OperationPayPwdActivity set = launch(OperationPayPwdActivity.class);
        waitFor("set form", () -> "设置密码".equals(text(set, R.id.tv_common_title)));
        type(set, R.id.setting_pay_pwd_edit, "123456");
        click(set, R.id.submit_bt);
        waitForToast("网络连接失败，请检查网络后重试");
        // The error toast comes with the progress dialog closed, so the form is free again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Hears the balance payments the pay screen hands to the screen that ordered them. */
    public static class BalancePayments {
        /**
         * EventBus's default thread mode delivers each event on the thread that posts it, and
         * events are kept in arrival order.
         */
        final List<EventBusEntity.SmallPayEntity> paid = new ArrayList<>();

        @Subscribe
        public void smallPay(EventBusEntity.SmallPayEntity entity) {
            paid.add(entity);
        }
    }

    @Test
    public void payOrderFromBalanceWithPayPassword() {
        User u = walletUser("10.00");
        PayOrderActivity pay = payScreen();
        BalancePayments payments = new BalancePayments();
        EventBus.getDefault().register(payments);
        assertEquals("￥6.60", text(pay, R.id.order_moeny_tv));
        // The balance is shown on the pay screen only after its balance answer arrives.
        waitFor("balance", () -> "零钱支付(余额￥10.00)".equals(text(pay, R.id.dibs_money_tv)));
        // No pay password yet: the first payment sets one.
        click(pay, R.id.immediately_pay_bt);
        typePayPassword(pay, "112233");
        // After the first entry the keypad asks for the same password again to confirm it.
        assertEquals("请再次输入支付密码", payKeyboardTitle(pay));
        typePayPassword(pay, "112233");
        waitFor("first payment", () -> payments.paid.size() == 1);
        synchronized (Store.get()) {
            // The first payment also stored the new password.
            assertEquals("112233", u.payPassword);
        }
        // The next payment asks for the password it set.
        click(pay, R.id.immediately_pay_bt);
        assertEquals("请输入支付密码", payKeyboardTitle(pay));
        typePayPassword(pay, "112233");
        waitFor("second payment", () -> payments.paid.size() == 2);
        // The second event carries the entered password and the order amount, 6.6, as
        // redPacketMoney.
        assertEquals("112233", payments.paid.get(1).payPassword);
        assertEquals(6.6, payments.paid.get(1).redPacketMoney, 0);
    }

    @Test
    public void payingAfterClosingAnEarlyKeypadAsksForThePassword() {
        payingUser("10.00");
        CountDownLatch answer = new CountDownLatch(1);
        // Holds back the answer to whether a pay password is set, so the first tap happens before
        // the screen knows.
        holdAnswers("wallet/isSetPennyPayPwd", answer);
        PayOrderActivity pay = payScreen();
        BalancePayments payments = new BalancePayments();
        EventBus.getDefault().register(payments);
        // Tapped before the screen knows a password is set: the keypad to set one opens, and is closed.
        click(pay, R.id.immediately_pay_bt);
        assertEquals("请设置支付密码", payKeyboardTitle(pay));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.pay_keyboard_close_tv));
        // The latch opens only after the set-password keypad is closed, so the answer arrives
        // after the early tap.
        answer.countDown();
        // The next tap must ask for the existing password, and the payment goes through with
        // PAY_PWD.
        pay(pay, R.id.immediately_pay_bt, PAY_PWD);
        waitFor("payment", () -> payments.paid.size() == 1);
        assertEquals(PAY_PWD, payments.paid.get(0).payPassword);
    }

    @Test
    public void anUnreadableBalanceAnswerOnThePayScreenShowsANetworkError() {
        walletUser("10.00");
        // This path answers with an HTML body, so the pay screen cannot read the balance and shows
        // the network error toast.
        answerUnreadable("wallet/getPennyTotalAmount", "<html>502 Bad Gateway</html>");
        payScreen();
        waitForToast("网络连接失败，请检查网络后重试");
    }
}
