/*
 * Declares the roles for checking whether a red packet can be claimed. The view's
 * showRobredPacketReceiveInfo receives the entity's ObjBean, and presenter and model add nothing
 * to their base interfaces.
 */
package com.altevex.xingtan.main.contract;

import com.altevex.xingtan.common.base.BaseModel;
import com.altevex.xingtan.common.base.BasePresenter;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.main.entity.RobredPacketReceiveInfoEntity;

/**
 * 进入抢红包的类
 */
public interface RobredPacketReceiveInfoContract {

    interface View extends BaseView {
        /**
         * 是否可以领取红包
         *
         */
        void showRobredPacketReceiveInfo(RobredPacketReceiveInfoEntity.ObjBean receiveInfo);
    }


    interface Presenter extends BasePresenter {

    }

    interface Model extends BaseModel {

    }
}
