/* Part of the backend stand-in (see BackendServer): SMS codes, captcha, register, login, passwords, own profile. */
package standin.backend;

import com.alibaba.fastjson.JSON;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static standin.backend.BackendServer.route;

public final class AccountApi {

    private static final Set<String> CHALLENGES = new HashSet<>();
    private static final Set<String> VCODES = new HashSet<>();

    private AccountApi() {
    }

    /** The member object of the login answers (MemberEntity.obj). */
    public static Map<String, Object> member(User u) {
        return Reply.obj("token", u.token, "rongCloudToken", u.imToken, "mobile", u.mobile, "nickname", u.nickname,
                "headImg", u.headImg, "userId", u.id);
    }

    /** The profile object of editUserInfo/personalCenter and editUserInfo/index. */
    static Map<String, Object> profile(User u) {
        return Reply.obj("avatar", u.headImg, "nickName", u.displayName(), "sex", u.sex, "city", u.city,
                "province", u.province, "signature", u.signature, "userId", u.id,
                "isVip", u.vip ? 1 : 0, "isLeader", u.leader ? 1 : 0);
    }

    static void install() {
        Store s = Store.get();
        route("captcha/sendSmsCode1", false, c -> {
            String mobile = c.required("mobile");
            String type = c.required("type");
            if (!mobile.matches("1\\d{10}")) {
                throw new Reply.Failure("手机号码格式错误");
            }
            User known = s.userByMobile(mobile);
            if ("register".equals(type) && known != null) {
                throw new Reply.Failure("该手机号已注册");
            }
            if ("resetPwd".equals(type) && known == null) {
                throw new Reply.Failure("该手机号未注册");
            }
            s.newSmsCode(mobile, type);
            return Reply.okMsg("发送成功");
        });
        route("captcha/getGeetestApi1", false, c -> {
            String challenge = s.hex(16);
            CHALLENGES.add(challenge);
            String api1 = JSON.toJSONString(Reply.obj("success", 1, "gt", "gt-" + c.param("type"),
                    "challenge", challenge, "new_captcha", true));
            return Reply.ok(api1);
        });
        route("captcha/verifyGeetestCode", false, c -> {
            String challenge = c.required("challenge");
            String validate = c.required("validate");
            boolean solved = CHALLENGES.remove(challenge)
                    && validate.equals(Store.digest("MD5", challenge + "|solved"))
                    && (validate + "|jordan").equals(c.param("seccode"));
            if (!solved) {
                return Reply.ok(Reply.obj("status", "fail", "vcode", ""));
            }
            String vcode = s.hex(4);
            VCODES.add(vcode);
            return Reply.ok(Reply.obj("status", "success", "vcode", vcode));
        });
        route("user/register1", false, c -> {
            String mobile = c.required("mobile");
            String password = c.required("password");
            if (!VCODES.remove(c.required("verifyCode"))) {
                throw new Reply.Failure("人机验证失败,请重新验证");
            }
            if (s.userByMobile(mobile) != null) {
                throw new Reply.Failure("该手机号已注册");
            }
            String invite = c.param("parentUserId");
            if (invite == null || invite.trim().isEmpty()) {
                throw new Reply.Failure("请输入邀请码");
            }
            User parent = null;
            try {
                parent = s.user(Long.parseLong(invite.trim().replace("xingtan-", "")));
            } catch (NumberFormatException ignored) {
                // not a user id
            }
            if (parent == null) {
                throw new Reply.Failure("邀请码不存在");
            }
            s.useSmsCode(mobile, "register", c.required("smsCode"));
            User u = s.newUser(mobile, password);
            u.parentUserId = parent.id;
            s.logIn(u);
            return Reply.ok("注册成功", member(u));
        });
        route("user/login", false, c -> {
            User u = s.userByMobile(c.required("mobile"));
            if (u == null) {
                throw new Reply.Failure("该账号未注册");
            }
            if (!u.password.equals(c.required("password"))) {
                throw new Reply.Failure("账号或密码错误");
            }
            s.logIn(u);
            return Reply.ok("登录成功", member(u));
        });
        route("user/resetPwd", false, c -> {
            String mobile = c.required("mobile");
            User u = s.userByMobile(mobile);
            if (u == null) {
                throw new Reply.Failure("该手机号未注册");
            }
            s.useSmsCode(mobile, "resetPwd", c.required("smsCode"));
            u.password = c.required("password");
            return Reply.okMsg("密码重置成功");
        });
        route("user/changePassword", true, c -> {
            User u = c.me();
            if (!u.password.equals(c.required("oldPassword"))) {
                throw new Reply.Failure("原密码错误");
            }
            u.password = c.required("newPassword");
            return Reply.okMsg("密码已修改");
        });
        route("user/getOpenId", true, c ->
                Reply.okMsg("o" + Store.digest("SHA-1", c.required("code")).substring(0, 27)));
        route("editUserInfo/personalCenter", true, c -> Reply.ok(profile(c.me())));
        route("editUserInfo/index", true, c -> Reply.ok(profile(c.me())));
    }
}
