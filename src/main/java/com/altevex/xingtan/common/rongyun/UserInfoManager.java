/*
 * Looks up RongIM user profiles for the provider in RongYun. getUserInfo first checks an in-memory
 * map and, on a hit, refreshes RongIM's cache at once. On a miss it posts the id to a handler on
 * its own background thread. There the "xingtan-" prefix is removed, and the numeric id is posted
 * as a one-element members list to the user-list endpoint. A successful reply becomes a UserInfo
 * built from the first member, with the note used before the nickname, and is pushed into RongIM's
 * cache. Results go only to RongIM, never back to the caller or into the map.
 */
package com.altevex.xingtan.common.rongyun;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.common.base.BaseIRequestCallback;
import com.altevex.xingtan.common.network.SJJNetworkProxy;
import com.altevex.xingtan.common.network.entity.NetworkOKResult;
import com.altevex.xingtan.common.rongyun.entity.RongYunUserInfoEntity;
import com.altevex.xingtan.utils.CollectionUtil;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.LogUtils;
import com.altevex.xingtan.utils.OtherUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class UserInfoManager {

    private static UserInfoManager userInfoManager;
    /**
     * Keyed by the RongIM user id; a value found here skips the network request.
     */
    private LinkedHashMap<String, UserInfo> mUserInfoCache;
    private Context context;

    private UserInfoManager(Context context) {
        this.context = context;
        mUserInfoCache = new LinkedHashMap<>();
    }

    /**
     * The instance is created on the first call, and the Context from that call is the one kept.
     */
    public static UserInfoManager getSingle(Context context) {
        if (userInfoManager == null) {
            userInfoManager = new UserInfoManager(context);
        }
        return userInfoManager;
    }

    /**
     * 根据userid得到用户的信息
     *
     * @param userid 用户的id
     */
    public void getUserInfo(String userid) {
        // A null or empty id does nothing.
        if (!TextUtils.isEmpty(userid)) {
            if (mUserInfoCache != null) {
                UserInfo userInfo = mUserInfoCache.get(userid);
                if (userInfo != null) {
                    RongIM.getInstance().refreshUserInfoCache(userInfo);
                    LogUtils.d(userid + " " + userInfo.getName() + " " + userInfo.getPortraitUri());
                    return;
                }
            }
            // The request is handed to the worker thread, so the caller only queues a message and
            // returns.
            Message message = mWorkHandler.obtainMessage();
            message.obj = userid;
            message.what = M_WORK_WATH;
            mWorkHandler.sendMessage(message);
        }
    }

    /**
     * Static initialisation starts the "get rongyun userinfo" thread when the class is first used;
     * initMworkHandler sets this same field itself and then returns it.
     */
    private static Handler mWorkHandler = initMworkHandler();


    /**
     * 获取用户信息的消息类型
     */
    public static final int M_WORK_WATH = 2;

    private static final Handler initMworkHandler() {
        HandlerThread mWorkThread = new HandlerThread("get rongyun userinfo");
        mWorkThread.start();

        mWorkHandler = new Handler(mWorkThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case M_WORK_WATH:
                        String userNo = msg.obj.toString();
                        long userIdLg = 0;
                        // "xingtan-1024" gives 1024, and an id without the prefix gives 0. A
                        // non-numeric remainder throws NumberFormatException on the worker thread.
                        if (userNo.contains("xingtan-")) {
                            userIdLg = Long.parseLong(userNo.replace("xingtan-", ""));
                        }
                        Long[] userId = new Long[]{userIdLg};
                        Map<String, Object> requestArgsMap = new HashMap<>(1);
                        // The server takes an array of member ids; here it always holds exactly
                        // one.
                        requestArgsMap.put("members", userId);
                        String requestText = FastJsonUtil.BeanToJson(requestArgsMap);
                        SJJNetworkProxy.getInstance().post(Constant.RequestArgs.GET_USER_LIST_URL, null, requestText, new BaseIRequestCallback() {
                            @Override
                            public void onSuccessful(NetworkOKResult result) {
                                String message = result.getMessage();
                                RongYunUserInfoEntity rongYunUserInfoEntity = FastJsonUtil.fromBean(message, RongYunUserInfoEntity.class);
                                if (OtherUtil.checkRequestStatus(rongYunUserInfoEntity)) {
                                    RongYunUserInfoEntity.ObjBean objBean = rongYunUserInfoEntity.getObj();
                                    // A missing object, an empty member list or a null first
                                    // member ends the lookup with no cache update.
                                    if (objBean == null) {
                                        return;
                                    }
                                    if (CollectionUtil.isEmpty(objBean.getMembers())) {
                                        return;
                                    }
                                    RongYunUserInfoEntity.ObjBean.MembersBean membersBean = objBean.getMembers().get(0);
                                    if (membersBean == null) {
                                        return;
                                    }
                                    String headImg = OtherUtil.checkEmptyDefault(membersBean.getHeadImg());

                                    // The note, if present, is used as the display name; otherwise
                                    // the nickname goes through OtherUtil.repMoblieText.
                                    String name = TextUtils.isEmpty(membersBean.getNotes()) ? OtherUtil.repMoblieText(membersBean.getNickname()).toString() : membersBean.getNotes();
                                    // The id is rebuilt as "xingtan-" plus friendId, the same form
                                    // the worker stripped.
                                    UserInfo userInfo = new UserInfo("xingtan-" + membersBean.getFriendId(),
                                            name,
                                            Uri.parse(headImg));
                                    RongIM.getInstance().refreshUserInfoCache(userInfo);
                                }
                            }
                        });
                        break;
                }
            }
        };

        return mWorkHandler;
    }
}
