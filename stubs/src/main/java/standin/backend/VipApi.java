/*
 * Part of the backend stand-in (see BackendServer): VIP and leader ("盟主") territories.
 * VIP: paid from the pocket-money balance with the pay password (wallet/buyVipByPenny). Opening needs at least
 * VIP_LOWEST, every MEMBER_PRICE paid is one follower slot (propagableNum). Followers are the users whose
 * parentUserId is the VIP. When a follower pays for VIP, the inviting VIP earns VIP_REBATE of it and the leaders of
 * the territories in the follower's city earn LEADER_REBATE of it (both credited to their balance).
 * Territories: seeded per city and area (seed.json "territories"; id = position + 1). Renting one is a payment from
 * the balance (wallet/buyTerritoryByPenny answers its serial number) that territory/turnIntoLeader then uses up;
 * the renter becomes leader for a year. A return is filed (state 2, "待退款") with the unused part of the rent.
 */
package standin.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static standin.backend.BackendServer.route;

public final class VipApi {

    /** The least payment that opens VIP. */
    static final BigDecimal VIP_LOWEST = new BigDecimal("100.00");
    /** The price of one follower slot. */
    static final BigDecimal MEMBER_PRICE = new BigDecimal("50.00");
    static final BigDecimal VIP_REBATE = new BigDecimal("0.10");
    static final BigDecimal LEADER_REBATE = new BigDecimal("0.05");
    private static final long YEAR = TimeUnit.DAYS.toMillis(365);

    private static final class Vip {
        BigDecimal amount = BigDecimal.ZERO.setScale(2);
        int quota;
    }

    private static final class Territory {
        final int id;
        final String city;
        final String area;
        final BigDecimal price;
        final boolean forbidden;
        long owner;
        /** 1 owned, 2 return filed. */
        int ownState;
        long start;
        long end;
        long updateTime;

        Territory(int id, JSONObject seed) {
            this.id = id;
            city = seed.getString("city");
            area = seed.getString("area");
            price = seed.getBigDecimal("price").setScale(2, RoundingMode.HALF_UP);
            forbidden = seed.getIntValue("state") == 3;
        }

        String name() {
            return city + area;
        }

        /** As the mall shows it: 1 for rent, 2 rented, 3 not for rent. */
        int state() {
            return owner != 0 ? 2 : forbidden ? 3 : 1;
        }
    }

    private static final Map<Long, Vip> VIPS = new HashMap<>();
    /** Rows of vip/myEarningsList, territory/getLeaderProfitList, getBuyInfoList, getTerritoryReturnInfoList. */
    private static final Map<Long, List<Map<String, Object>>> EARNINGS = new HashMap<>();
    private static final Map<Long, List<Map<String, Object>>> PROFITS = new HashMap<>();
    private static final Map<Long, List<Map<String, Object>>> BUYS = new HashMap<>();
    private static final Map<Long, List<Map<String, Object>>> RETURNS = new HashMap<>();
    private static List<Territory> territories;

    private VipApi() {
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    /** Adds a row; lists answer newest first. */
    private static void add(Map<Long, List<Map<String, Object>>> rows, long userId, Map<String, Object> row) {
        rows.computeIfAbsent(userId, k -> new ArrayList<>()).add(0, row);
    }

    private static List<Map<String, Object>> rows(Map<Long, List<Map<String, Object>>> rows, User u) {
        return rows.getOrDefault(u.id, Collections.emptyList());
    }

    private static String conditionText() {
        return "开通VIP至少支付" + VIP_LOWEST.toBigInteger() + "星坛币,每" + MEMBER_PRICE.toBigInteger()
                + "星坛币可获得1个下级会员名额;已是VIP的充值可增加下级名额";
    }

    private static String rebateText() {
        return "下级会员开通或充值VIP时,您可获得其支付金额" + VIP_REBATE.movePointRight(2).intValue() + "%的收益";
    }

    /**
     * Makes the user VIP (or adds to the VIP) for a payment already taken: the slots it buys, and the rebates of the
     * inviting VIP and the city's leaders.
     */
    public static void becomeVip(User u, BigDecimal money) {
        Vip vip = VIPS.computeIfAbsent(u.id, k -> new Vip());
        String type = u.vip ? "下级充值VIP" : "下级开通VIP";
        vip.amount = vip.amount.add(money);
        vip.quota += money.divideToIntegralValue(MEMBER_PRICE).intValue();
        u.vip = true;
        long now = System.currentTimeMillis();
        User parent = Store.get().user(u.parentUserId);
        if (parent != null && parent.vip) {
            BigDecimal earning = money.multiply(VIP_REBATE).setScale(2, RoundingMode.HALF_UP);
            WalletApi.credit(parent, earning, "VIP收益");
            add(EARNINGS, parent.id, Reply.obj("createTime", format("HH:mm", now), "date", format("yyyy-MM-dd", now),
                    "amount", earning.toPlainString(), "type", type));
        }
        for (Territory t : territories()) {
            if (t.owner != 0 && t.city.equals(u.city)) {
                BigDecimal profit = money.multiply(LEADER_REBATE).setScale(2, RoundingMode.HALF_UP);
                WalletApi.credit(Store.get().user(t.owner), profit, "盟主收益");
                add(PROFITS, t.owner, Reply.obj("date", format("yyyy-MM-dd HH:mm", now),
                        "amount", profit.toPlainString()));
            }
        }
    }

    private static List<Territory> territories() {
        if (territories == null) {
            territories = new ArrayList<>();
            JSONArray seed = Store.get().seed.getJSONArray("territories");
            for (int i = 0; i < seed.size(); i++) {
                territories.add(new Territory(i + 1, seed.getJSONObject(i)));
            }
        }
        return territories;
    }

    private static Territory territory(long id) {
        for (Territory t : territories()) {
            if (t.id == id) {
                return t;
            }
        }
        throw new Reply.Failure("领土不存在");
    }

    /** The user's territory that can still be returned. */
    private static Territory returnable(Call c) {
        Territory t = territory(c.longParam("territoryId"));
        if (t.owner != c.me().id || t.ownState != 1) {
            throw new Reply.Failure("该领土不可退还");
        }
        return t;
    }

    /** The unused part of the rent, by days left. */
    private static BigDecimal refund(Territory t) {
        long left = Math.max(0, t.end - System.currentTimeMillis());
        return t.price.multiply(BigDecimal.valueOf(left))
                .divide(BigDecimal.valueOf(t.end - t.start), 2, RoundingMode.HALF_UP);
    }

    /** Rents the territory of this city and area to the user for a year (the rent paid elsewhere). */
    public static void rent(User u, String city, String area) {
        for (Territory t : territories()) {
            if (t.city.equals(city) && t.area.equals(area)) {
                rent(u, t);
                return;
            }
        }
        throw new Reply.Failure("领土不存在");
    }

    private static void rent(User u, Territory t) {
        t.owner = u.id;
        t.ownState = 1;
        t.start = System.currentTimeMillis();
        t.end = t.start + YEAR;
        t.updateTime = t.start;
        u.leader = true;
        add(BUYS, u.id, Reply.obj("name", t.name(), "date", format("yyyy-MM-dd HH:mm", t.start),
                "amount", t.price.toPlainString()));
    }

    static void install() {
        Store s = Store.get();
        route("vip/getVipCondition", false, c -> Reply.okMsg(conditionText()));
        route("notice/getVipInfo", false, c -> Reply.ok("<h3>VIP会员</h3><p>" + conditionText() + "。</p><p>"
                + rebateText() + "。</p><p>邀请好友扫描您的VIP二维码注册,即成为您的下级会员。</p>"));
        route("wallet/buyVipByPenny", true, c -> {
            User u = c.me();
            BigDecimal money = c.money("vipMoney");
            if (!u.vip && money.compareTo(VIP_LOWEST) < 0) {
                throw new Reply.Failure("开通VIP至少支付" + VIP_LOWEST.toBigInteger() + "星坛币");
            }
            if (money.compareTo(MEMBER_PRICE) < 0) {
                throw new Reply.Failure("每" + MEMBER_PRICE.toBigInteger() + "星坛币增加1个下级名额");
            }
            String serial = WalletApi.payByPenny(u, c.param("payPassword"), money, u.vip ? "VIP充值" : "开通VIP");
            WalletApi.useSerial(u, serial);
            becomeVip(u, money);
            return Reply.okMsg("支付成功");
        });
        route("vip/myVipInfo", true, c -> {
            User u = c.me();
            Vip vip = VIPS.get(u.id);
            if (vip == null) {
                throw new Reply.Failure("您还不是VIP");
            }
            int followers = 0;
            for (User f : s.users()) {
                followers += f.parentUserId == u.id ? 1 : 0;
            }
            BigDecimal earnings = BigDecimal.ZERO.setScale(2);
            for (Map<String, Object> row : rows(EARNINGS, u)) {
                earnings = earnings.add(new BigDecimal((String) row.get("amount")));
            }
            return Reply.ok(Reply.obj("headImg", u.headImg, "leader", u.leader, "nickName", u.displayName(),
                    "userId", String.valueOf(u.id), "amount", vip.amount.toPlainString(), "propagableNum", vip.quota,
                    "promotedNum", followers, "equity", rebateText(), "myEarnings", earnings.toPlainString(),
                    "specificEquity", "1、" + conditionText() + "<br/>2、" + rebateText()
                            + "<br/>3、盟主所在城市的用户开通VIP时,盟主可获得其支付金额"
                            + LEADER_REBATE.movePointRight(2).intValue() + "%的收益",
                    "shareUrl", SettingsApi.inviteUrl(u)));
        });
        route("vip/myEarningsList", true, c -> Reply.ok(Reply.page(rows(EARNINGS, c.me()), c)));
        route("vip/myFansList", true, c -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (User f : s.users()) {
                if (f.parentUserId == c.me().id) {
                    rows.add(0, Reply.obj("createTime", format("HH:mm", f.createTime),
                            "date", format("yyyy-MM-dd", f.createTime), "headImg", f.headImg,
                            "nickName", f.displayName()));
                }
            }
            return Reply.ok(Reply.page(rows, c));
        });

        route("territory/leaderStore", true, c -> {
            for (Territory t : territories()) {
                if (t.city.equals(c.param("city")) && t.area.equals(c.param("area"))) {
                    User owner = s.user(t.owner);
                    long start = t.owner != 0 ? t.start : System.currentTimeMillis();
                    return Reply.ok(Reply.obj("id", t.id, "headImg", owner != null ? owner.headImg : "",
                            "price", t.price, "time", format("yyyy.MM.dd", start) + "-"
                                    + format("yyyy.MM.dd", t.owner != 0 ? t.end : start + YEAR), "state", t.state()));
                }
            }
            return Reply.ok(null);
        });
        route("wallet/buyTerritoryByPenny", true, c -> {
            Territory t = territory(c.longParam("territoryId"));
            if (t.state() != 1) {
                throw new Reply.Failure("该领土不可出租");
            }
            if (c.money("territoryMoney").compareTo(t.price) != 0) {
                throw new Reply.Failure("金额不正确");
            }
            return Reply.okMsg(WalletApi.payByPenny(c.me(), c.param("payPassword"), t.price, "租用领土"));
        });
        route("territory/turnIntoLeader", true, c -> {
            User u = c.me();
            Territory t = territory(c.longParam("territoryId"));
            if (t.state() != 1) {
                throw new Reply.Failure("该领土不可出租");
            }
            BigDecimal paid = WalletApi.useSerial(u, c.param("serialNumber"));
            if (paid.compareTo(t.price) != 0) {
                WalletApi.credit(u, paid, "租用领土退款");
                throw new Reply.Failure("支付金额与租金不符");
            }
            rent(u, t);
            return Reply.okMsg("购买成功");
        });
        route("territory/getMyTerritoryInfoList", true, c -> {
            List<Territory> owned = new ArrayList<>();
            for (Territory t : territories()) {
                if (t.owner == c.me().id) {
                    owned.add(t);
                }
            }
            owned.sort((a, b) ->
                    a.updateTime != b.updateTime ? Long.compare(b.updateTime, a.updateTime) : b.id - a.id);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Territory t : owned) {
                rows.add(Reply.obj("id", t.id, "date", format("yyyy-MM-dd", t.start), "name", t.name(),
                        "state", t.ownState));
            }
            return Reply.ok(Reply.page(rows, c));
        });
        route("territory/returnTerritory", true, c -> {
            Territory t = returnable(c);
            return Reply.ok(Reply.obj("amount", refund(t).toPlainString(),
                    "startTime", format("yyyy-MM-dd", t.start), "endTime", format("yyyy-MM-dd", t.end)));
        });
        route("territory/verifyReturnTerritory", true, c -> {
            Territory t = returnable(c);
            t.ownState = 2;
            t.updateTime = System.currentTimeMillis();
            add(RETURNS, t.owner, Reply.obj("status", 1, "time", format("yyyy-MM-dd HH:mm", t.updateTime),
                    "name", t.name(), "transferAmount", refund(t).toPlainString()));
            return Reply.okMsg("已提交退还申请");
        });
        route("territory/getBuyInfoList", true, c -> Reply.ok(Reply.page(rows(BUYS, c.me()), c)));
        route("territory/getLeaderProfitList", true, c -> Reply.ok(Reply.page(rows(PROFITS, c.me()), c)));
        route("territory/getTerritoryReturnInfoList", true, c -> Reply.ok(Reply.page(rows(RETURNS, c.me()), c)));
    }
}
