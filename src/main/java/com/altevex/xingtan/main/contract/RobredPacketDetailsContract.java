/*
 * Declares the roles for the red-packet detail screen and its discussion list. The presenter sizes
 * the ListView, loads friend info through the model and holds the discussion entity. The view only
 * exposes addDiscussCount.
 */
package com.altevex.xingtan.main.contract;

import android.widget.ListView;

import com.altevex.xingtan.common.base.BaseModel;
import com.altevex.xingtan.common.base.BasePresenter;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.main.entity.RobredPacketDiscussEntity;

import java.util.Map;

public interface RobredPacketDetailsContract {

    interface View extends BaseView {
        /**
         * 增加评论数
         */
        void addDiscussCount();
    }

    interface Presenter extends BasePresenter {
        /**
         * 设置ListView的高度  因为ScrollView嵌套ListView不显露低下的ListView
         *
         * @param listView
         */
        void setListViewHeightBasedOnChildren(ListView listView);

        /**
         * 获取好友信息
         */
        void getFriendInfo( Map<String, Object> params);

        /**
         * Gives the presenter the discussion data it works with.
         */
        void setRobredPacketDiscussEntity(RobredPacketDiscussEntity
                robredPacketDiscussEntity);
    }

    interface Model extends BaseModel {
        /**
         * Takes the same parameter map as the presenter's getFriendInfo, and the result arrives in
         * the callback.
         */
        void getFriendInfo(Map<String, Object> params,IRequestCallback requestCallback);

    }
}
