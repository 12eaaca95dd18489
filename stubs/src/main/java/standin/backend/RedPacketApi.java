/*
 * Part of the backend stand-in (see BackendServer): red packets. A packet is paid from the penny balance first
 * (wallet/sendRedPacketByPenny answers a serial number), then created with that serial (redPacket/getAuthRecordList);
 * a packet that can't be created gives the payment back. Each packet keeps its amount, count, text, image, link, scope
 * (range 0 nationwide, 1 city, 2 district, 3 within km of its position) and what is left of it. A position is offered
 * the ids of the packets in scope that its user has not robbed yet (not the user's own); robbing one takes a random
 * share (at least 0.01, at most twice the mean of what is left; the last one takes the rest) into the robber's penny
 * balance. Robbers may comment. Histories and receiver lists are read from the same records.
 */
package standin.backend;

import com.alibaba.fastjson.JSONArray;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static standin.backend.BackendServer.route;

public final class RedPacketApi {

    /** Limits of a packet in yuan, inclusive (redPacket/getRedPacketLimit). */
    static final BigDecimal MIN_AMOUNT = new BigDecimal("1.00");
    static final BigDecimal MAX_AMOUNT = new BigDecimal("2000.00");
    static final BigDecimal SINGLE_MIN_AMOUNT = new BigDecimal("0.10");
    static final BigDecimal SINGLE_MAX_AMOUNT = new BigDecimal("200.00");
    /** The distances a range-3 packet may reach, in km. */
    private static final Set<Integer> KMS = Set.of(1, 5, 10, 20);
    private static final double EARTH_RADIUS_KM = 6371.0;

    /** One robbed share, or one comment (amount null). */
    private static final class Entry {
        final long userId;
        final BigDecimal amount;
        final String text;
        final String date = WalletApi.now();

        Entry(long userId, BigDecimal amount, String text) {
            this.userId = userId;
            this.amount = amount;
            this.text = text;
        }
    }

    private static final class Packet {
        int id;
        long senderId;
        BigDecimal gross;
        int number;
        String text;
        String picture;
        String detailsLink;
        int advertisingType;
        int range;
        int km;
        /** range 0 "中国", 1 and 2 the city, 3 the latitude. */
        String latitude;
        /** range 2 the district, 3 the longitude, else "". */
        String longitude;
        final String date = WalletApi.now();
        long leftCents;
        int leftCount;
        final List<Entry> robs = new ArrayList<>();
        final List<Entry> comments = new ArrayList<>();

        Entry robOf(long userId) {
            for (Entry e : robs) {
                if (e.userId == userId) {
                    return e;
                }
            }
            return null;
        }
    }

    /** All packets by id, in the order sent. */
    private static final Map<Integer, Packet> PACKETS = new LinkedHashMap<>();
    /** Ids of the packets each user was offered on the map (a rob sends no position, so range 3 is checked here). */
    private static final Map<Long, Set<Integer>> OFFERED = new HashMap<>();
    private static int nextId = 1;

    private RedPacketApi() {
    }

    static void install() {
        Store s = Store.get();
        route("redPacket/getRedPacketLimit", true, c -> Reply.ok(Reply.obj("minAmount", MIN_AMOUNT,
                "maxAmount", MAX_AMOUNT, "singleMinAmount", SINGLE_MIN_AMOUNT, "singleMaxAmount", SINGLE_MAX_AMOUNT)));
        route("wallet/sendRedPacketByPenny", true, c -> {
            BigDecimal money = c.money("redPacketMoney");
            if (money.compareTo(MIN_AMOUNT) < 0 || money.compareTo(MAX_AMOUNT) > 0) {
                throw new Reply.Failure("红包金额须在" + MIN_AMOUNT + "元到" + MAX_AMOUNT + "元之间");
            }
            return Reply.okMsg(WalletApi.payByPenny(c.me(), c.param("payPassword"), money, "发红包"));
        });
        route("redPacket/getAuthRecordList", true, c -> {
            User me = c.me();
            Packet p = new Packet();
            String problem = fill(p, c);
            BigDecimal paid = WalletApi.useSerial(me, c.param("serialNumber"));
            if (problem == null && paid.compareTo(p.gross) != 0) {
                problem = "支付金额与红包金额不符";
            }
            if (problem != null) {
                WalletApi.credit(me, paid, "红包退款");
                throw new Reply.Failure(problem + ",支付金额已退回零钱");
            }
            p.id = nextId++;
            p.senderId = me.id;
            p.leftCents = cents(p.gross);
            p.leftCount = p.number;
            PACKETS.put(p.id, p);
            return Reply.okMsg("红包已发送");
        });
        route("redPacket/requestRobRedPacket", true, c -> {
            User me = c.me();
            double lat = number(c.param("latitude"));
            double lng = number(c.param("longitude"));
            String city = c.param("city");
            String area = c.param("area");
            List<Integer> ids = new ArrayList<>();
            for (Packet p : PACKETS.values()) {
                if (p.senderId != me.id && p.leftCount > 0 && p.robOf(me.id) == null
                        && inScope(p, city, area, lat, lng)) {
                    ids.add(0, p.id);
                }
            }
            OFFERED.computeIfAbsent(me.id, k -> new HashSet<>()).addAll(ids);
            return Reply.ok(ids);
        });
        route("redPacket/requestRobRedPacketDetails", true, c -> {
            User me = c.me();
            Packet p = packet(c);
            if (p.senderId == me.id) {
                throw new Reply.Failure("不能抢自己发的红包");
            }
            if (p.robOf(me.id) != null) {
                throw new Reply.Failure("你已经抢过这个红包了");
            }
            if (p.leftCount <= 0) {
                throw new Reply.Failure("手慢了,红包已被抢完");
            }
            boolean offered = OFFERED.getOrDefault(me.id, Set.of()).contains(p.id);
            if (p.range == 3 ? !offered : !inScope(p, c.param("city"), c.param("area"), Double.NaN, Double.NaN)) {
                throw new Reply.Failure("不在红包范围内");
            }
            long share = p.leftCents;
            if (p.leftCount > 1) {
                long most = Math.min(2 * p.leftCents / p.leftCount, p.leftCents - (p.leftCount - 1));
                share = 1 + (long) (s.random.nextDouble() * most);
                share = Math.min(share, most);
            }
            p.leftCents -= share;
            p.leftCount--;
            BigDecimal amount = BigDecimal.valueOf(share, 2);
            p.robs.add(new Entry(me.id, amount, null));
            WalletApi.credit(me, amount, "抢红包");
            User sender = s.user(p.senderId);
            return Reply.ok(Reply.obj("id", p.id, "userId", String.valueOf(sender.id), "nickname", sender.displayName(),
                    "sex", sender.sex, "headImg", sender.headImg, "headImg2", sender.headImg, "amount", amount,
                    "advertisingType", p.advertisingType, "picture", p.picture, "detailsLink", p.detailsLink,
                    "text", p.text, "getNum", p.robs.size(), "messageNum", p.comments.size(),
                    "friend", s.areFriends(me.id, sender.id)));
        });
        route("redPacket/leaveWord", true, c -> {
            User me = c.me();
            Packet p = packet(c);
            String text = c.required("text");
            if (p.robOf(me.id) == null) {
                throw new Reply.Failure("抢到红包后才能评论");
            }
            p.comments.add(new Entry(me.id, null, text));
            return Reply.okMsg("评论成功");
        });
        route("redPacket/checkSendRedPacket", true, c -> {
            User me = c.me();
            List<Map<String, Object>> rows = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO.setScale(2);
            for (Packet p : PACKETS.values()) {
                if (p.senderId == me.id) {
                    rows.add(0, Reply.obj("id", p.id, "date", p.date, "amount", p.gross));
                    total = total.add(p.gross);
                }
            }
            return Reply.ok(withTotal(Reply.page(rows, c), total));
        });
        route("redPacket/checkRobRedPacket", true, c -> {
            User me = c.me();
            List<Map<String, Object>> rows = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO.setScale(2);
            for (Packet p : PACKETS.values()) {
                Entry rob = p.robOf(me.id);
                if (rob != null) {
                    rows.add(Reply.obj("id", p.id, "date", rob.date, "amount", rob.amount));
                    total = total.add(rob.amount);
                }
            }
            rows.sort((a, b) -> ((String) b.get("date")).compareTo((String) a.get("date")));
            return Reply.ok(withTotal(Reply.page(rows, c), total));
        });
        route("redPacket/checkRobRedPacketDetails", true, c -> {
            Packet p = packet(c);
            Entry rob = p.robOf(c.me().id);
            if (rob == null) {
                throw new Reply.Failure("你没有抢到这个红包");
            }
            return Reply.ok(Reply.obj("headImg", s.user(p.senderId).headImg, "amount", rob.amount,
                    "picture", p.picture, "messageNum", p.comments.size(), "text", p.text,
                    "detailsLink", p.detailsLink, "advertisingType", p.advertisingType));
        });
        route("redPacket/checkSendRedPacketDetails", true, c -> {
            User me = c.me();
            Packet p = myPacket(c, me);
            List<Map<String, Object>> comments = new ArrayList<>();
            for (Entry e : p.comments) {
                User u = s.user(e.userId);
                comments.add(0, Reply.obj("headImg", u.headImg, "nickName", u.displayName(), "text", e.text,
                        "userId", u.id, "date", e.date));
            }
            return Reply.ok(Reply.obj("headImg", me.headImg, "nickName", me.displayName(), "getNum", p.robs.size(),
                    "number", p.number, "amount", p.gross, "text", p.text, "advertisingType", p.advertisingType,
                    "picture", p.picture, "detailsLink", p.detailsLink, "range", p.range,
                    "pageVO", Reply.obj("records", comments)));
        });
        route("redPacket/checkSendRedPacketRobbedList", true, c -> {
            Packet p = myPacket(c, c.me());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Entry e : p.robs) {
                User u = s.user(e.userId);
                rows.add(0, Reply.obj("headImg", u.headImg, "nickName", u.displayName(), "date", e.date,
                        "amount", e.amount));
            }
            return Reply.ok(Reply.page(rows, c));
        });
    }

    /** Reads the packet's fields from the send request; answers what is wrong with them, or null. */
    private static String fill(Packet p, Call c) {
        try {
            p.text = c.param("text");
            if (p.text == null || p.text.trim().isEmpty()) {
                return "红包文字不能为空";
            }
            JSONArray pictures = c.body.getJSONArray("picture");
            p.picture = pictures == null || pictures.isEmpty() ? null : pictures.getString(pictures.size() - 1);
            if (p.picture == null || p.picture.isEmpty()) {
                return "红包图片不能为空";
            }
            p.detailsLink = c.param("detailsLink") == null ? "" : c.param("detailsLink");
            p.advertisingType = c.intParam("advertisingType", 1);
            p.gross = c.money("grossAmount");
            p.number = c.intParam("number", 0);
            if (p.number < 1) {
                return "红包个数不正确";
            }
            if (p.gross.compareTo(MIN_AMOUNT) < 0 || p.gross.compareTo(MAX_AMOUNT) > 0) {
                return "红包金额须在" + MIN_AMOUNT + "元到" + MAX_AMOUNT + "元之间";
            }
            BigDecimal single = p.gross.divide(BigDecimal.valueOf(p.number), 4, BigDecimal.ROUND_HALF_UP);
            if (single.compareTo(SINGLE_MIN_AMOUNT) < 0 || single.compareTo(SINGLE_MAX_AMOUNT) > 0) {
                return "单个红包须在" + SINGLE_MIN_AMOUNT + "元到" + SINGLE_MAX_AMOUNT + "元之间";
            }
            p.range = c.intParam("range", -1);
            p.latitude = c.param("latitude") == null ? "" : c.param("latitude").trim();
            p.longitude = c.param("longitude") == null ? "" : c.param("longitude").trim();
            boolean placed;
            switch (p.range) {
                case 0:
                    placed = true;
                    break;
                case 1:
                    placed = !p.latitude.isEmpty();
                    break;
                case 2:
                    placed = !p.latitude.isEmpty() && !p.longitude.isEmpty();
                    break;
                case 3:
                    p.km = c.intParam("km", 0);
                    if (!KMS.contains(p.km)) {
                        return "红包范围不正确";
                    }
                    placed = !Double.isNaN(number(p.latitude)) && !Double.isNaN(number(p.longitude));
                    break;
                default:
                    return "红包范围不正确";
            }
            return placed ? null : "请选择红包的位置";
        } catch (Reply.Failure f) {
            return f.getMessage();
        }
    }

    /** Whether a user at this city/district (and position, NaN when unknown) is inside the packet's scope. */
    private static boolean inScope(Packet p, String city, String area, double lat, double lng) {
        switch (p.range) {
            case 0:
                return true;
            case 1:
                return p.latitude.equals(city);
            case 2:
                return p.latitude.equals(city) && p.longitude.equals(area);
            case 3:
                return !Double.isNaN(lat) && !Double.isNaN(lng) && (lat != 0 || lng != 0)
                        && distanceKm(lat, lng, number(p.latitude), number(p.longitude)) <= p.km;
            default:
                return false;
        }
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }

    /** A decimal number, or NaN when the text is none. */
    private static double number(String text) {
        try {
            return text == null ? Double.NaN : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static long cents(BigDecimal yuan) {
        return yuan.movePointRight(2).longValueExact();
    }

    private static Packet packet(Call c) {
        Packet p = PACKETS.get(c.intParam("id", -1));
        if (p == null) {
            throw new Reply.Failure("红包不存在");
        }
        return p;
    }

    private static Packet myPacket(Call c, User me) {
        Packet p = packet(c);
        if (p.senderId != me.id) {
            throw new Reply.Failure("不是你发的红包");
        }
        return p;
    }

    private static Map<String, Object> withTotal(Map<String, Object> page, BigDecimal total) {
        page.put("totalAmount", total.toPlainString());
        return page;
    }
}
