/*
 * Declares the view, presenter and model roles for the red-packet map and chat screen. The view
 * asks the presenter for nearby red packets and their details. The presenter hands the network
 * calls to the model with an IRequestCallback, and the results come back to the view, for example
 * as the integer list passed to showRobRedPacket. init must supply the view before other presenter
 * calls, and detachView releases it.
 */
package com.altevex.xingtan.main.contract;

import android.content.Intent;

import com.baidu.mapapi.map.Marker;
import com.altevex.xingtan.common.BaiduView;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.main.ui.ChatFragment;
import com.altevex.xingtan.view.dialog.CustomDialog;

import io.rong.imkit.fragment.ConversationListFragment;

import java.util.List;
import java.util.Map;

/**
 * 抢红包行业链契约类
 */
public interface ChatContract {
    /**
     * Implemented by the screen, which also exposes the chat fragment and the conversation-list
     * fragment it hosts.
     */
    interface View {
        /**
         * 显示所有发红包的点
         */
        void showRobRedPacket(List<Integer> integerList);

        /**
         * 查询附近的可以抢的红包
         */
        void requestRobredPacket();

        /**
         * 得到聊天Fragment
         *
         * @return
         */
        ChatFragment getChatFragment();

        /**
         * 得到消息Fragment
         *
         * @return
         */
        ConversationListFragment getConversationListFragment();

        /**
         * 查询抢红包的详细信息
         *
         * @param marker
         */
        void requestRobRedPacketDetails(Marker marker, CustomDialog mCustomDialog, Map<String, Object> objectMap);
    }

    /**
     * randomSetRobRedPacket receives the map view, a centre latitude and longitude, and the
     * integer list to place on the map.
     */
    interface Presenter {
        /**
         * 给view赋值
         *
         * @param view 视图层对象
         */
        void init(View view);

        /**
         * 判断重启
         *
         * @param intent
         */
        void isReconnect(Intent intent);

        /**
         * 显示所有发红包的点
         */
        void randomSetRobRedPacket(BaiduView baiduView, double lat, double lng, List<Integer> integerList);

        /**
         * 查询附近的可以抢的红包
         */
        void requestRobRedPacket(Map<String, Object> objectMap);

        /**
         * 查询抢红包的详细信息
         */
        void requestRobRedPacketDetails(Marker marker, CustomDialog mCustomDialog, Map<String, Object> objectMap);

        /**
         * 销毁掉Presenter  防止view层持有Activity 导致内存泄露
         */
        void detachView();
    }

    /**
     * Both requests take the presenter's parameter map and report only through the callback, so
     * neither returns a result directly.
     */
    interface Model {
        /**
         * 查询附近的可以抢的红包
         */
        void requestRobRedPacket(Map<String, Object> objectMap, IRequestCallback callback);

        /**
         * 查询抢红包的详细信息
         */
        void requestRobRedPacketDetails(Map<String, Object> objectMap, IRequestCallback callback);
    }
}
