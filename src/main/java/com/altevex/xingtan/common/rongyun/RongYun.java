/*
 * Static helpers that connect the RongIM client and publish the signed-in user's profile.
 * connectRongYun connects only in the main app process. On success it saves the RongIM user id in
 * ConsumerApplication and sets the user's own name and avatar. When login is true, it also saves
 * the account, opens MainActivity and finishes the other activities. setRongYunHeadImg registers
 * USER_INFO_PROVIDER, which returns null at once and asks UserInfoManager to look the user up in
 * the background. UserInfoManager then pushes the result into RongIM's cache later.
 */
package com.altevex.xingtan.common.rongyun;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.altevex.xingtan.ConsumerApplication;
import com.altevex.xingtan.common.AppManager;
import com.altevex.xingtan.common.entity.user.MemberEntity;
import com.altevex.xingtan.main.ui.MainActivity;
import com.altevex.xingtan.user.AccountManager;
import com.altevex.xingtan.utils.LogUtils;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.ToastUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

public final class RongYun {

    /**
     * 构造方法私有化
     */
    private RongYun() {
    }

    /**
     * 融云连接，将用户信息存储
     *
     * @param memberEntity 用户信息
     * @param token        融云的token
     * @param login        登录成功后，跳转主界面
     */
    public static void connectRongYun(final Activity baseActivity, final MemberEntity memberEntity, final String token, final boolean login) {
        // The connection happens only when the current process name equals the package name, so
        // other processes of the app skip it.
        if (baseActivity.getApplicationInfo().packageName.equals(OtherUtil.getCurProcessName(baseActivity.getApplicationContext()))) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    //Token过期或无效
                    ToastUtil.showCentertoast("融云Token过期或无效");
                }

                @Override
                public void onSuccess(String userid) {
                    //Connect 成功
                    LogUtils.d("LoginActivity", "--onSuccess" + userid);
                    ConsumerApplication.rongYunUserId = userid;
                    // memberEntity.getObj() must not be null; it supplies the nickname and avatar
                    // for the user's own profile.
                    setRongYunHeadImg(userid, memberEntity.getObj().getNickname(), memberEntity.getObj().getHeadImg());
                    if (login) {
                        //保存用户信息
                        AccountManager.saveUserInfo(memberEntity);
                        AccountManager.saveLoginStatus(true);
                        /*********************跳转主界面*************************/
                        MainActivity.start(baseActivity);
                        // The main screen is started first, and then the existing activity stack
                        // is finished.
                        AppManager.getAppManager().finishAllActivity();
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    // If the error has an empty message, no toast is shown.
                    String msg = errorCode.getMessage();
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtil.showCentertoast(msg);
                    }
                    // No reconnect from here: an attempt at once with the same token would fail
                    // the same way, over and over. The next login, or the welcome screen coming
                    // back, connects again.
                }
            });
        }
    }

    /**
     * Every lookup returns null, so RongIM gets nothing at that moment; the name and avatar arrive
     * later through refreshUserInfoCache once UserInfoManager's request completes.
     */
    private static final RongIM.UserInfoProvider USER_INFO_PROVIDER = new RongIM.UserInfoProvider() {
        @Override
        public UserInfo getUserInfo(String userId) {
            UserInfoManager userInfoManager = UserInfoManager.getSingle(ConsumerApplication.getInstance());
            userInfoManager.getUserInfo(userId);
            return null;
        }
    };

    public static void setRongYunHeadImg(String rongYunUserId, String nickName, String headImg) {
        // A null or empty avatar becomes "", because Uri.parse throws on null.
        String imgUrl = TextUtils.isEmpty(headImg) ? "" : headImg;
        UserInfo userInfo = new UserInfo(rongYunUserId, OtherUtil.repMoblieText(nickName).toString(), Uri.parse(imgUrl));
        if (RongIM.getInstance() != null) {
            RongIM.setUserInfoProvider(USER_INFO_PROVIDER, true);// 用户信息从后台拿
        }
        // 缓存用户的信息
        RongIM.getInstance().setCurrentUserInfo(userInfo);
        RongIM.getInstance().refreshUserInfoCache(userInfo);
        // Outgoing messages carry the sender's user info.
        RongIM.getInstance().setMessageAttachedUserInfo(true);
    }
}
