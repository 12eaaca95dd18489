/*
 * Contract for a user details page offering friend removal and blacklisting. The view supplies the
 * friend id, the presenter's actions call the model with a request map, and results return through
 * an IRequestCallback.
 */
package com.altevex.xingtan.contacts.contract;

import com.altevex.xingtan.common.base.BaseModel;
import com.altevex.xingtan.common.base.BasePresenter;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.common.network.IRequestCallback;

import java.util.Map;

/**
 * 描述：用户详情的合约类
 */

public interface UserDetailsContract
{
    interface View extends BaseView
    {
        String getFriendId();
    }

    interface Model extends BaseModel
    {
        void deleteFriend(final Map<String, Object> requestArgsMap, final IRequestCallback callback);

        void addInBlackList(final Map<String, Object> requestArgsMap, final IRequestCallback callback);
    }

    interface Presenter extends BasePresenter
    {
        void deleteFriend(String friendId);

        void addInBlackList();

        /**
         * Takes an Android view, written fully qualified because View inside this contract names
         * the nested interface.
         */
        void showPopWindows(android.view.View v);
    }
}
