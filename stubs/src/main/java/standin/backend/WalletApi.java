/*
 * Part of the backend stand-in (see BackendServer): the wallet. The pocket-money ("penny") balance changes only by
 * what is recorded here (credit/debit, each a row of wallet/getPennyList); payments from it need the pay password and
 * answer a one-time serial number that the paid-for action (sending a packet, renting a territory...) then presents.
 * WeChat orders are created but never paid (the WeChat stand-in answers unpaid), so their order ids are refused.
 *
 * Withdrawals (wallet/outCash) go to the WeChat account whose open id the app got from the WeChat sign-in; the first
 * one binds that account (wallet/isBindWechatAlipay). The server checks the SMS code (type "outCash"), the pay
 * password, the single-withdrawal limits of seed.json "outCashLimit" and the balance, then takes the amount from the
 * balance and pays it out at once. The rule for a failed withdrawal: WeChat pays one user at most
 * outCashLimit.wxPerDayHighestAmounts a day, so a withdrawal that would take the day's paid-out total above it fails
 * (result 2) with that reason as its remark, and its amount goes back to the balance ("提现退回"); all others succeed
 * (result 1).
 * Bank cards: the holder name and ID number of the first card are the user's real name; later cards must name the
 * same person. Diamonds change only by creditDiamonds (nothing in the app earns them: the server grants them).
 * The rebates (wallet/getDividend*, wallet/acquireDiamondBonus) are in SettingsApi.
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
    /** The WeChat open id a user's withdrawals go to (bound by the first one). */
    private static final Map<Long, String> WX_OPEN_IDS = new HashMap<>();
    /** Withdrawals per user, oldest first: {id, result, createTime, orderAmountCny, remark}. */
    private static final Map<Long, List<Map<String, Object>>> OUT_CASH = new HashMap<>();
    /** Bound bank cards per user, oldest first: {bankName, bankAccId, bankAccName, identityNum, bankAccPhone}. */
    private static final Map<Long, List<Map<String, Object>>> BANK_CARDS = new HashMap<>();
    /** Diamond balance and its movements per user, oldest first: {type, absAmount, createTime}. */
    private static final Map<Long, BigDecimal> DIAMONDS = new HashMap<>();
    private static final Map<Long, List<Map<String, Object>>> DIAMOND_RECORDS = new HashMap<>();
    private static long nextOutCashId = 1;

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

    private static BigDecimal limit(String key) {
        return Store.get().seed.getJSONObject("outCashLimit").getBigDecimal(key);
    }

    /**
     * Pays out a checked withdrawal to the WeChat account: takes it from the balance and records it, failed (and
     * given back) when it would take the day's paid-out total above the daily limit. Answers the record.
     */
    public static Map<String, Object> outCash(User u, BigDecimal amount, String openId) {
        debit(u, amount, "提现");
        WX_OPEN_IDS.putIfAbsent(u.id, openId);
        List<Map<String, Object>> rows = OUT_CASH.computeIfAbsent(u.id, k -> new ArrayList<>());
        String createTime = now();
        BigDecimal paidToday = BigDecimal.ZERO;
        for (Map<String, Object> row : rows) {
            if ((int) row.get("result") == 1 && ((String) row.get("createTime")).startsWith(createTime.substring(0, 10))) {
                paidToday = paidToday.add(new BigDecimal((String) row.get("orderAmountCny")));
            }
        }
        BigDecimal perDay = limit("wxPerDayHighestAmounts");
        boolean paid = paidToday.add(amount).compareTo(perDay) <= 0;
        String remark = paid ? "" : "超出微信单日提现限额" + perDay.stripTrailingZeros().toPlainString()
                + "元(今日已提现" + paidToday.toPlainString() + "元),提现金额已退回零钱";
        Map<String, Object> row = Reply.obj("id", nextOutCashId++, "result", paid ? 1 : 2, "createTime", createTime,
                "orderAmountCny", amount.toPlainString(), "remark", remark);
        rows.add(row);
        if (!paid) {
            credit(u, amount, "提现退回");
        }
        return row;
    }

    /** Adds diamonds (a negative amount takes them), e.g. a reward the server grants. */
    public static void creditDiamonds(User u, BigDecimal amount, String type) {
        BigDecimal total = DIAMONDS.getOrDefault(u.id, BigDecimal.ZERO).add(amount);
        if (total.signum() < 0) {
            throw new Reply.Failure("钻石不足");
        }
        DIAMONDS.put(u.id, total);
        DIAMOND_RECORDS.computeIfAbsent(u.id, k -> new ArrayList<>()).add(Reply.obj("type", type,
                "absAmount", amount.abs().toPlainString(), "createTime", now()));
    }

    private static List<Map<String, Object>> newestFirst(Map<Long, List<Map<String, Object>>> map, User u) {
        List<Map<String, Object>> rows = new ArrayList<>(map.getOrDefault(u.id, List.of()));
        Collections.reverse(rows);
        return rows;
    }

    /** A card number of 12 to 19 digits whose last digit is its Luhn check digit. */
    private static boolean isCardNumber(String card) {
        if (!card.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = card.length() - 1, j = 0; i >= 0; i--, j++) {
            int d = card.charAt(i) - '0';
            if (j % 2 == 1) {
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
        }
        return sum % 10 == 0;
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
        route("wallet/resetPennyPayPwd", true, c -> {
            User u = c.me();
            String pwd = c.required("payPassword");
            if (!pwd.matches("\\d{6}")) {
                throw new Reply.Failure("支付密码须为6位数字");
            }
            Store.get().useSmsCode(u.mobile, "resetPennyPayPwd", c.param("smsCode"));
            u.payPassword = pwd;
            return Reply.okMsg("支付密码修改成功");
        });
        route("wallet/isBindWechatAlipay", true, c -> {
            String openId = WX_OPEN_IDS.get(c.me().id);
            return Reply.ok(Reply.obj("bindWechat", openId != null, "wxOpenId", openId == null ? "" : openId));
        });
        route("wallet/outCash", true, c -> {
            User u = c.me();
            BigDecimal amount = c.money("orderMoney");
            if (amount.compareTo(limit("wxSingleLowestAmounts")) < 0) {
                throw new Reply.Failure("提现金额不能小于" + limit("wxSingleLowestAmounts").toPlainString() + "元");
            }
            if (amount.compareTo(limit("wxSingleHighestAmounts")) > 0) {
                throw new Reply.Failure("提现金额不能大于" + limit("wxSingleHighestAmounts").toPlainString() + "元");
            }
            String openId = c.param("openId");
            if (openId == null || openId.isEmpty()) {
                throw new Reply.Failure("请先登录微信");
            }
            if (u.penny.compareTo(amount) < 0) {
                throw new Reply.Failure("零钱余额不足");
            }
            String code = c.param("smsCode");
            if (!u.mobile.equals(c.param("mobile")) || code == null
                    || !code.equals(Store.get().smsCode(u.mobile, "outCash"))) {
                throw new Reply.Failure("验证码错误");
            }
            checkPayPassword(u, c.param("payPassword"));
            Store.get().useSmsCode(u.mobile, "outCash", code);
            outCash(u, amount, openId);
            return Reply.okMsg("提现申请已提交");
        });
        route("wallet/outCashDetails", true, c -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : newestFirst(OUT_CASH, c.me())) {
                rows.add(Reply.obj("id", row.get("id"), "result", row.get("result"), "createTime", row.get("createTime"),
                        "orderAmountCny", row.get("orderAmountCny")));
            }
            return Reply.ok(Reply.page(rows, c));
        });
        route("wallet/outCashDetail", true, c -> {
            long id = c.longParam("id");
            for (Map<String, Object> row : OUT_CASH.getOrDefault(c.me().id, List.of())) {
                if ((long) row.get("id") == id) {
                    return Reply.ok(Reply.obj("createTime", row.get("createTime"), "remark", row.get("remark")));
                }
            }
            throw new Reply.Failure("提现记录不存在");
        });
        route("wallet/createNewBankInfo", true, c -> {
            User u = c.me();
            String name = c.required("bankAccName");
            String identityNum = c.required("identityNum");
            String card = c.required("bankAccId").replace(" ", "");
            String phone = c.required("bankAccPhone").replace(" ", "");
            if (!SettingsApi.validIdNumber(identityNum)) {
                throw new Reply.Failure("身份证号码无效");
            }
            if (!isCardNumber(card)) {
                throw new Reply.Failure("银行卡号无效");
            }
            List<Map<String, Object>> cards = BANK_CARDS.computeIfAbsent(u.id, k -> new ArrayList<>());
            if (!cards.isEmpty() && !(name.equals(cards.get(0).get("bankAccName"))
                    && identityNum.equalsIgnoreCase((String) cards.get(0).get("identityNum")))) {
                throw new Reply.Failure("持卡人须为本人");
            }
            for (Map<String, Object> bound : cards) {
                if (card.equals(bound.get("bankAccId"))) {
                    throw new Reply.Failure("该银行卡已绑定");
                }
            }
            Store.get().useSmsCode(phone, "addBankCard", c.param("smsCode"));
            cards.add(Reply.obj("bankName", c.required("bankName"), "bankAccId", card, "bankAccName", name,
                    "identityNum", identityNum, "bankAccPhone", phone));
            return Reply.okMsg("绑定成功");
        });
        route("wallet/myBankAccount", true, c -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> card : BANK_CARDS.getOrDefault(c.me().id, List.of())) {
                rows.add(Reply.obj("bankName", card.get("bankName"), "bankAccId", card.get("bankAccId")));
            }
            return Reply.ok(rows);
        });
        route("wallet/getDiamondTotalAmount", true, c -> {
            return Reply.ok(Reply.obj("amount", DIAMONDS.getOrDefault(c.me().id, BigDecimal.ZERO).toPlainString()));
        });
        route("wallet/getDiamondList", true, c -> Reply.ok(Reply.page(newestFirst(DIAMOND_RECORDS, c.me()), c)));
    }
}
