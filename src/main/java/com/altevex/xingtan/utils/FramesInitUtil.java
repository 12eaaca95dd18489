/*
 * Initialises three SDKs before use: RongIM messaging with its listeners, Baidu Map, and Umeng
 * analytics. Each method is independent and keeps no state here.
 */
package com.altevex.xingtan.utils;

import android.content.Context;

import com.baidu.mapapi.SDKInitializer;
import com.altevex.xingtan.common.base.BaseApplication;
import com.altevex.xingtan.common.rongyun.MyConnectionStatusListener;
import com.altevex.xingtan.common.rongyun.MyConversationListBehaviorListener;
import com.altevex.xingtan.common.rongyun.MyReceiveMessageListener;
import com.altevex.xingtan.common.rongyun.MyResultCallbackListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import io.rong.imkit.RongIM;
import io.rong.push.common.RongException;

/**
 * 调用第三方或自己写的框架前进行的初始化
 */

public class FramesInitUtil {

    private FramesInitUtil() {
        //no instance
    }

    /**
     * 融云
     */
    public static void rongYun(Context context) throws RongException {
        // RongIM is set up only in the app's main process (process name equal to the package name)
        // or in the "io.rong.push" process; other processes skip it.
        if (context.getApplicationInfo().packageName.equals(OtherUtil.getCurProcessName(context)) || "io.rong.push".equals(OtherUtil.getCurProcessName(context))) {
            // init must run before the listeners are registered below.
            RongIM.init(context);
            RongIM.setOnReceiveMessageListener(new MyReceiveMessageListener());//设置消息监听
            RongIM.setConnectionStatusListener(new MyConnectionStatusListener());//设置连接状态监听器
            RongIM.getInstance().setOnReceiveMessageListener(new MyResultCallbackListener());//替换为新的消息监听
            RongIM.setConversationListBehaviorListener(new MyConversationListBehaviorListener());//设置会话列表行为监听
        }
    }

    /**
     * 百度地图
     * @param context
     */
    public static void baiduMap(Context context){
        // Passing the application context keeps the SDK from holding an Activity.
        SDKInitializer.initialize(context.getApplicationContext());
    }

    /**
     * 友盟
     * @param context
     */
    public static void umeng(Context context){
        //设置Log开启
        UMConfigure.setLogEnabled(BaseApplication.IS_DEBUG);
        // The push secret argument is null.
        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, null);

        //捕获程序崩溃日志，并在下次进程启动时发送的服务器。
        MobclickAgent.setCatchUncaughtExceptions(true);
        // 禁止默认的页面统计方式
        MobclickAgent.openActivityDurationTrack(false);
        // 普通统计场景
        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL);
        // 2 * 60 * 1000 = 120000 ms, a two-minute session continuation interval.
        UMGameAgent.setSessionContinueMillis(2 * 60 * 1000);
    }
}
