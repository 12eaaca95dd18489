/*
 * Declares the roles for the red-packet history screen. The presenter sends a parameter map to a
 * request path through the model, and the view shows the returned records and the total amount as
 * a string.
 */
package com.altevex.xingtan.main.contract;

import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.main.entity.RobredPacketHistroyEntity;

import java.util.List;
import java.util.Map;

public interface RobredPacketHistroyContract {
    interface View {
        /**
         * 显示红包的历史
         */
        void showRobredPacketHistroy(List<RobredPacketHistroyEntity.ObjBean.RecordsBean> recordsBean);

        /**
         * 显示总收入的
         */
        void showAggregateAmount(String amount);
    }

    interface Presenter {
        /**
         * 给view赋值
         *
         * @param view 视图层对象
         */
        void init(RobredPacketHistroyContract.View view);

        /**
         * 发送收到的红包
         *
         * @param params
         */
        void sendRobredPacketHistroy(Map<String, Object> params, String path);

        /**
         * 销毁掉Presenter  防止view层持有Activity 导致内存泄露
         */
        void detachView();
    }

    /**
     * Takes path first and params second, the reverse of the presenter's sendRobredPacketHistroy,
     * so the arguments must be swapped when the presenter calls it.
     */
    interface Model {
        /**
         * 发送收到的红包
         *
         * @param params
         */
        void sendRobredPacketHistroy(String path, Map<String, Object> params, IRequestCallback requestCallback);
    }
}
