/*
 * Logs each change in the RongIM connection status as a short Chinese message: connected,
 * disconnected, connecting, network unavailable, or pushed offline by a login on another device.
 * Other statuses pass through the switch without a log, and nothing here reconnects or tells the
 * user.
 */
package com.altevex.xingtan.common.rongyun;

import com.altevex.xingtan.utils.LogUtils;

import io.rong.imlib.RongIMClient;

public class MyConnectionStatusListener implements RongIMClient.ConnectionStatusListener {
    @Override
    public void onChanged(ConnectionStatus connectionStatus) {

        switch (connectionStatus) {
            case CONNECTED:
                LogUtils.d("连接成功");
                break;
            case DISCONNECTED:
                LogUtils.d("断开连接");
                break;
            case CONNECTING:
                LogUtils.d("连接中");
                break;
            case NETWORK_UNAVAILABLE:
                LogUtils.d("网络不可用");
                break;
            case KICKED_OFFLINE_BY_OTHER_CLIENT:
                LogUtils.d("用户账户在其他设备登录，本机会被踢掉线");
                break;
        }

    }
}
