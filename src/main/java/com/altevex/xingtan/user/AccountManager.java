/*
 * Keeps the logged-in member in two places: SharedPreferences under "user_info" and the static
 * cache BaseApplication.memberEntity, plus a separate boolean preference "user_is_login".
 * getUserInfo reads the cache first and fills it from preferences on a miss. isLogin needs both a
 * stored user and a true flag, and isExistToken adds a non-empty token on top of that. Saving
 * writes to both the preference and the cache.
 */
package com.altevex.xingtan.user;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.altevex.xingtan.common.base.BaseApplication;
import com.altevex.xingtan.common.entity.user.MemberEntity;
import com.altevex.xingtan.common.entity.user.UserInfoEntity;
import com.altevex.xingtan.utils.SPUtil;

public class AccountManager {
    /**
     * 将用户信息(JSON字符串)转化为对象后保存到SharePreference
     */
    public static void saveUserInfo(String loginInformation) {
        // Parses the JSON with fastjson, then routes through the object overload so the cache is
        // updated as well.
        MemberEntity loginBean = JSON.parseObject(loginInformation, MemberEntity.class);
        saveUserInfo(loginBean);
    }

    /**
     * 根据key写入SharePreference
     */
    public static void saveUserInfo(MemberEntity user) {
        SPUtil.saveObject(BaseApplication.getInstance(), "user_info", user);
        BaseApplication.memberEntity = user;
    }

    /**
     * 根据key清除SharePreference
     */
    public static void clearLoginUserInfo() {
        // Removes only the stored copy; the static cache and the login flag keep their current
        // values.
        SPUtil.delete(BaseApplication.getInstance(), "user_info");
    }

    /**
     * 判断是否登录
     */
    public static boolean isLogin() {
        return getUserInfo() != null && SPUtil.readBoolean("user_is_login");
    }

    public static void saveLoginStatus(boolean isLogin) {
        // Deletes the old flag before writing the new value.
        SPUtil.delete("user_is_login");
        SPUtil.writeBoolean("user_is_login", isLogin);
    }

    /**
     * 获取用户信息(POJO实体)
     */
    public static MemberEntity getUserInfo() {
        // A cache hit skips deserializing; on a miss, a null read from preferences is cached as
        // null, so the next call reads preferences again.
        if (BaseApplication.memberEntity != null) {
            return BaseApplication.memberEntity;
        } else {
            MemberEntity user = (MemberEntity) SPUtil.getObject(BaseApplication.getInstance(), "user_info");
            BaseApplication.memberEntity = user;
            return BaseApplication.memberEntity;
        }
    }

    /**
     * 是否存在身份令牌
     */
    public static boolean isExistToken() {
        // 是否已登录
        boolean isLogin = isLogin();
        if (!isLogin) {
            return false;
        }

        // 身份令牌是否存在
        UserInfoEntity userInfo = getUserInfo().getObj();
        return !TextUtils.isEmpty(userInfo.getToken());
    }

    /**
     * 更新用户手机号
     *
     * @param mobilePhone
     */
    public static void updateMobilePhone(String mobilePhone) {
        // A null or empty number is ignored. Otherwise the cached object is changed in place and
        // then written back with clear followed by save.
        if (!TextUtils.isEmpty(mobilePhone)) {
            MemberEntity memberEntity = AccountManager.getUserInfo();
            UserInfoEntity userInfoEntity = memberEntity.getObj();
            userInfoEntity.setMobile(mobilePhone);
            // 重新保存用户信息
            AccountManager.clearLoginUserInfo();
            AccountManager.saveUserInfo(memberEntity);
        }
    }
}
