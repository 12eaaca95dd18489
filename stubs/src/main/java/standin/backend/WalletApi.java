/*
 * Part of the backend stand-in (see BackendServer): the wallet. The pocket-money ("penny") balance changes only by
 * what is recorded here (credit/debit, each a row of wallet/getPennyList); payments from it need the pay password and
 * answer a one-time serial number that the paid-for action (sending a packet, renting a territory...) then presents.
 * WeChat orders are created but never paid (the WeChat stand-in answers unpaid), so their order ids are refused.
 */
package standin.backend;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static standin.backend.BackendServer.route;

public final class WalletApi {

    /** Balance movements per user, oldest first. */
    private static final Map<Long, List<Map<String, Object>>> PENNY_RECORDS = new HashMap<>();
    /** Serial numbers of payments from the balance that were not used yet: serial -> [userId, amount]. */
    private static final Map<String, Object[]> PAID_SERIALS = new HashMap<>();
    /** WeChat orders: orderId -> userId (never paid). */
    private static final Map<String, Long> WX_ORDERS = new HashMap<>();

    private WalletApi() {
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static void record(User u, String getOrPay, BigDecimal amount, String amountType) {
        PENNY_RECORDS.computeIfAbsent(u.id, k -> new ArrayList<>()).add(Reply.obj("getOrPay", getOrPay,
                "createTime", now(), "amount", amount.toPlainString(), "amountType", amountType));
    }

    /** Adds to the balance, e.g. a robbed red packet. */
    public static void credit(User u, BigDecimal amount, String amountType) {
        u.penny = u.penny.add(amount);
        record(u, "收入", amount, amountType);
    }

    /** Takes from the balance; fails when it is too small. */
    public static void debit(User u, BigDecimal amount, String amountType) {
        if (u.penny.compareTo(amount) < 0) {
            throw new Reply.Failure("零钱余额不足");
        }
        u.penny = u.penny.subtract(amount);
        record(u, "支出", amount, amountType);
    }

    /** Fails unless a pay password is set and equals the one given. */
    public static void checkPayPassword(User u, String payPassword) {
        if (u.payPassword == null) {
            throw new Reply.Failure("请先设置支付密码");
        }
        if (!u.payPassword.equals(payPassword)) {
            throw new Reply.Failure("支付密码错误");
        }
    }

    /** Pays from the balance with the pay password; answers the serial number of the payment. */
    public static String payByPenny(User u, String payPassword, BigDecimal amount, String amountType) {
        checkPayPassword(u, payPassword);
        if (amount.signum() <= 0) {
            throw new Reply.Failure("金额不正确");
        }
        debit(u, amount, amountType);
        String serial = "P" + System.currentTimeMillis() + Store.get().hex(3);
        PAID_SERIALS.put(serial, new Object[]{u.id, amount});
        return serial;
    }

    /**
     * Uses up the serial number of a payment this user made; answers the amount paid. An unknown, used or unpaid
     * (WeChat) serial fails.
     */
    public static BigDecimal useSerial(User u, String serial) {
        Object[] paid = serial == null ? null : PAID_SERIALS.get(serial);
        if (paid == null || (long) paid[0] != u.id) {
            throw new Reply.Failure(WX_ORDERS.containsKey(serial) ? "订单未支付" : "支付流水号无效");
        }
        PAID_SERIALS.remove(serial);
        return (BigDecimal) paid[1];
    }

    static void install() {
        route("wallet/isSetPennyPayPwd", true, c -> Reply.okMsg(String.valueOf(c.me().payPassword != null)));
        route("wallet/setPennyPayPwd", true, c -> {
            String pwd = c.required("payPassword");
            if (!pwd.matches("\\d{6}")) {
                throw new Reply.Failure("支付密码须为6位数字");
            }
            User u = c.me();
            if (u.payPassword != null) {
                throw new Reply.Failure("支付密码已设置");
            }
            u.payPassword = pwd;
            return Reply.okMsg("支付密码设置成功");
        });
        route("wallet/getPennyTotalAmount", true, c -> Reply.ok(Reply.obj("amount", c.me().penny.toPlainString())));
        route("wallet/getPennyList", true, c -> {
            List<Map<String, Object>> rows = new ArrayList<>(PENNY_RECORDS.getOrDefault(c.me().id, List.of()));
            Collections.reverse(rows);
            return Reply.ok(Reply.page(rows, c));
        });
        route("wallet/wxCreatePayOrder", true, c -> {
            BigDecimal money = c.money("orderMoney");
            if (money.signum() <= 0) {
                throw new Reply.Failure("金额不正确");
            }
            Store s = Store.get();
            String orderId = "WX" + System.currentTimeMillis() + s.hex(3);
            WX_ORDERS.put(orderId, c.me().id);
            return Reply.ok(Reply.obj("appId", "wx-stand-in", "partnerId", "stand-in", "prePayId", "prepay-" + s.hex(8),
                    "nonceStr", s.hex(8), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "packageStr", "Sign=WXPay", "sign", s.hex(16), "orderId", orderId));
        });
    }
}
