/*
 * Part of the backend stand-in (see BackendServer): profile edits (editUserInfo/*, stored into the User fields that
 * editUserInfo/index shows), settings (systemSetting/*: privacy, real-name verification, change of mobile, about
 * page), invitations (share/*) and rebates.
 *
 * Privacy: the switches searchByAccount and searchByMobile hide the user from the contacts search (ContactsApi); the
 * addBy* switches are stored and shown only, as the app's friend request does not say how the user was found.
 * Invitations: one link per user (inviteUrl), on the invite screen and on the VIP poster alike.
 *
 * Rebate rule: every user who registered with this user's invite code (User.parentUserId = this user) earns this
 * user REBATE_PER_FOLLOWER yuan. Earned minus claimed is "unAcquiredBonus"; wallet/acquireDiamondBonus claims all of
 * it into the pocket-money balance (WalletApi.credit) and adds a row to wallet/getDividendList (newest first); the
 * claimed total is "hasAcquiredBonus".
 */
package standin.backend;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static standin.backend.BackendServer.route;

public final class SettingsApi {

    public static final BigDecimal REBATE_PER_FOLLOWER = new BigDecimal("1.00");
    /** Privacy switches in the order of their type codes 1..5; 0 = allowed, 1 = refused. */
    private static final String[] PRIVACY_NAMES = {"addByAccount", "addByBussiness", "addByMobile", "searchByAccount",
            "searchByMobile"};
    private static final Map<Long, int[]> PRIVACY = new HashMap<>();
    /** Real-name verification: user id -> {isAudit 1 pending / 2 passed / 3 refused, username, identityNum, keys}. */
    private static final Map<Long, Map<String, Object>> AUTHENTICATIONS = new HashMap<>();
    /** Claimed rebates per user, oldest first: {rebateDate, money}. */
    private static final Map<Long, List<Map<String, Object>>> CLAIMS = new HashMap<>();

    private SettingsApi() {
    }

    /** Whether the user allows what the privacy type (1..5, see PRIVACY_NAMES) is about; on unless switched off. */
    public static boolean allows(long userId, int type) {
        int[] flags = PRIVACY.get(userId);
        return flags == null || flags[type - 1] == 0;
    }

    /** The user's invite link: the share/invite page, with the code to register with ("xingtan-<id>"). */
    static String inviteUrl(User u) {
        return BackendServer.baseUrl() + "share/invite?inviteCode=" + URLEncoder.encode(ImApi.PREFIX + u.id,
                StandardCharsets.UTF_8);
    }

    /** The address the Qiniu stand-in serves an uploaded key (or "key?imageView2/..." path) under. */
    static String fileUrl(String path) {
        return path == null || path.isEmpty() ? "" : BackendServer.baseUrl() + "qiniu/file/" + path;
    }

    /** Fails unless the key (with or without its "?imageView2/..." suffix) names an uploaded file. */
    private static void checkUploaded(String path) {
        int q = path.indexOf('?');
        if (!Store.get().files.containsKey(q < 0 ? path : path.substring(0, q))) {
            throw new Reply.Failure("图片不存在,请重新上传");
        }
    }

    /** A QR code of the text as a Base64 PNG (no "data:" prefix). */
    static String qrCode(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240,
                Map.of(EncodeHintType.MARGIN, 1, EncodeHintType.CHARACTER_SET, "UTF-8"));
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    /** 18-digit resident ID numbers carry a check character (GB 11643); 15-digit ones are all digits. */
    static boolean validIdNumber(String id) {
        if (id.matches("\\d{15}")) {
            return true;
        }
        if (!id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    private static String money(BigDecimal amount) {
        return amount.signum() == 0 ? "0.0" : amount.setScale(2).toPlainString();
    }

    private static BigDecimal claimed(User u) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> claim : CLAIMS.getOrDefault(u.id, List.of())) {
            sum = sum.add(new BigDecimal((String) claim.get("money")));
        }
        return sum;
    }

    private static BigDecimal unclaimed(User u) {
        int followers = 0;
        for (User other : Store.get().users()) {
            if (other.parentUserId == u.id) {
                followers++;
            }
        }
        return REBATE_PER_FOLLOWER.multiply(BigDecimal.valueOf(followers)).subtract(claimed(u));
    }

    static void install() {
        Store s = Store.get();
        // ---- profile ----
        route("editUserInfo/updateNickName", true, c -> {
            String nickname = c.required("nickname");
            if (nickname.length() > 20) {
                throw new Reply.Failure("昵称不能超过20个字");
            }
            c.me().nickname = nickname;
            return Reply.okMsg("昵称修改成功");
        });
        route("editUserInfo/updateSex", true, c -> {
            String sex = c.required("sex");
            if (!sex.equals("1") && !sex.equals("2")) {
                throw new Reply.Failure("性别参数错误");
            }
            c.me().sex = Integer.parseInt(sex);
            return Reply.okMsg("更新成功");
        });
        // The app sends the picked city as "city" and the picked district under "province".
        route("editUserInfo/updateArea", true, c -> {
            User u = c.me();
            u.city = c.required("city");
            u.province = c.param("province") == null ? "" : c.param("province");
            return Reply.okMsg("修改成功");
        });
        route("editUserInfo/saveUserSignature", true, c -> {
            String signature = c.required("signature");
            if (signature.length() > 50) {
                throw new Reply.Failure("签名不能超过50个字");
            }
            c.me().signature = signature;
            return Reply.okMsg("保存成功");
        });
        route("editUserInfo/updateAvatar", true, c -> {
            String key = c.required("avatar");
            checkUploaded(key);
            User u = c.me();
            u.headImg = fileUrl(key);
            return Reply.ok("头像已更新", u.headImg);
        });
        // The card's QR code holds the user id, which the contacts scanner searches for.
        route("editUserInfo/bussinessCard", true, c -> Reply.okMsg(qrCode(String.valueOf(c.me().id))));

        // ---- settings ----
        route("systemSetting/getPrivacySetting", true, c -> {
            int[] flags = PRIVACY.getOrDefault(c.me().id, new int[PRIVACY_NAMES.length]);
            Map<String, Object> obj = Reply.obj();
            for (int i = 0; i < PRIVACY_NAMES.length; i++) {
                obj.put(PRIVACY_NAMES[i], flags[i]);
            }
            return Reply.ok(obj);
        });
        route("systemSetting/savePrivacySetting", true, c -> {
            int type = c.intParam("type", 0);
            String result = c.required("settingResult");
            if (type < 1 || type > PRIVACY_NAMES.length || !(result.equals("0") || result.equals("1"))) {
                throw new Reply.Failure("隐私设置参数错误");
            }
            PRIVACY.computeIfAbsent(c.me().id, k -> new int[PRIVACY_NAMES.length])[type - 1] = Integer.parseInt(result);
            return Reply.okMsg("设置成功");
        });
        route("systemSetting/authentication", true, c -> {
            Map<String, Object> a = AUTHENTICATIONS.get(c.me().id);
            if (a == null) {
                return Reply.ok(Reply.obj("isAudit", 0, "username", "", "identityNum", "", "identityFront", "",
                        "identityBack", ""));
            }
            return Reply.ok(Reply.obj("isAudit", a.get("isAudit"), "username", a.get("username"),
                    "identityNum", a.get("identityNum"), "identityFront", fileUrl((String) a.get("identityFront")),
                    "identityBack", fileUrl((String) a.get("identityBack"))));
        });
        route("systemSetting/saveAuthentication", true, c -> {
            User u = c.me();
            Map<String, Object> old = AUTHENTICATIONS.get(u.id);
            if (old != null && (int) old.get("isAudit") != 3) {
                throw new Reply.Failure("已提交实名认证,请勿重复提交");
            }
            String username = c.required("username");
            String identityNum = c.required("identityNum");
            if (!validIdNumber(identityNum)) {
                throw new Reply.Failure("身份证号码不正确");
            }
            String front = c.required("identityFront");
            String back = c.required("identityBack");
            checkUploaded(front);
            checkUploaded(back);
            AUTHENTICATIONS.put(u.id, Reply.obj("isAudit", 1, "username", username, "identityNum", identityNum,
                    "identityFront", front, "identityBack", back));
            return Reply.okMsg("已提交,待审核");
        });
        route("systemSetting/saveChangeMobile", true, c -> {
            User u = c.me();
            String newMobile = c.required("newMobile");
            if (!newMobile.matches("1\\d{10}")) {
                throw new Reply.Failure("手机号码格式错误");
            }
            if (s.userByMobile(newMobile) != null) {
                throw new Reply.Failure("该手机号已注册");
            }
            String oldCode = c.required("oldSmsCode");
            String newCode = c.required("newSmsCode");
            if (!oldCode.equals(s.smsCode(u.mobile, "changeMobile"))) {
                throw new Reply.Failure("原手机号验证码错误");
            }
            if (!newCode.equals(s.smsCode(newMobile, "changeMobile"))) {
                throw new Reply.Failure("新手机号验证码错误");
            }
            s.useSmsCode(u.mobile, "changeMobile", oldCode);
            s.useSmsCode(newMobile, "changeMobile", newCode);
            u.mobile = newMobile;
            return Reply.okMsg("手机号已更换为" + newMobile);
        });
        // Loaded by the app's WebView, which sends no token.
        route("systemSetting/aboutUs", false, c -> {
            User official = s.systemAccount();
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>关于我们</title></head><body>"
                    + "<h2>关于我们</h2><p>星坛: 聊天、交友、地图上抢现金红包。</p>"
                    + "<p>已有 " + (s.users().size() - 1) + " 位用户加入。</p>"
                    + "<p>官方账号: " + official.displayName() + " (邀请码 " + ImApi.PREFIX + official.id + ")</p>"
                    + "<p>客服电话: " + official.mobile + "</p></body></html>";
            return new Reply.Raw(200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });

        // ---- invitations ----
        route("share/shareToFriends", true, c -> {
            String code = ImApi.PREFIX + c.me().id;
            String url = inviteUrl(c.me());
            return Reply.ok(Reply.obj("shareCode", code, "shareQrCode", qrCode(url), "shareUrl", url));
        });
        // The page the invite link opens: who invites, with the code to register with.
        route("share/invite", false, c -> {
            User from = ContactsApi.userParam(c, "inviteCode");
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>邀请好友拿奖励</title></head><body>"
                    + "<h2>" + from.displayName() + " 邀请你抢现金红包</h2>"
                    + "<p>注册时填写邀请码: <b>" + ImApi.PREFIX + from.id + "</b></p></body></html>";
            return new Reply.Raw(200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });

        // ---- rebates ----
        route("notice/getRebateInfo", true, c -> Reply.ok("每邀请一位好友用你的邀请码注册,你得到回馈"
                + REBATE_PER_FOLLOWER.toPlainString() + "元。<br/>待领取回馈点\"领取\"后转入零钱。"));
        route("wallet/getDividendTotal", true, c -> Reply.ok(Reply.obj("hasAcquiredBonus", money(claimed(c.me())),
                "unAcquiredBonus", money(unclaimed(c.me())))));
        route("wallet/getDividendList", true, c -> {
            List<Map<String, Object>> rows = new ArrayList<>(CLAIMS.getOrDefault(c.me().id, List.of()));
            Collections.reverse(rows);
            return Reply.ok(Reply.page(rows, c));
        });
        route("wallet/acquireDiamondBonus", true, c -> {
            User u = c.me();
            BigDecimal amount = unclaimed(u);
            if (amount.signum() <= 0) {
                throw new Reply.Failure("暂无可领取的回馈");
            }
            if (amount.compareTo(c.money("unAcquiredBonus")) != 0) {
                throw new Reply.Failure("待领取回馈已变化,请刷新");
            }
            WalletApi.credit(u, amount, "回馈收益");
            CLAIMS.computeIfAbsent(u.id, k -> new ArrayList<>()).add(Reply.obj("rebateDate", WalletApi.now(),
                    "money", amount.setScale(2).toPlainString()));
            return Reply.okMsg("已领取");
        });
    }
}
