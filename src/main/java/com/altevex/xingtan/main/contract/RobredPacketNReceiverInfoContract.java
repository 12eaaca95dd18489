/*
 * Declares the roles for the screen that summarises a packet's sender and receivers. Only the view
 * adds a method, showDataInfo, which receives the entity's ObjBean; presenter and model stay
 * empty.
 */
package com.altevex.xingtan.main.contract;

import com.altevex.xingtan.common.base.BaseModel;
import com.altevex.xingtan.common.base.BasePresenter;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.main.entity.RobredPacketNReceiverInfoEntity;

/**
 * 发送红包的人的信息和接收红包的人简单信息
 */
public interface RobredPacketNReceiverInfoContract {

    interface View extends BaseView{

        void showDataInfo(RobredPacketNReceiverInfoEntity.ObjBean dataInfo);
    }


    interface Presenter extends BasePresenter{

    }

    interface Model extends BaseModel{

    }

}
