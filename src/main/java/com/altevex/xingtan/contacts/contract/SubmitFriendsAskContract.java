/*
 * Contract for sending a friend request, made of three interfaces that add no methods to BaseView,
 * BaseModel and BasePresenter.
 */
package com.altevex.xingtan.contacts.contract;

import com.altevex.xingtan.common.base.BaseModel;
import com.altevex.xingtan.common.base.BasePresenter;
import com.altevex.xingtan.common.base.BaseView;

/**
 * 描述：添加好友申请的合约类
 */

public interface SubmitFriendsAskContract
{
    interface View extends BaseView
    {
    }

    interface Model extends BaseModel
    {
    }

    interface Presenter extends BasePresenter
    {

    }
}
