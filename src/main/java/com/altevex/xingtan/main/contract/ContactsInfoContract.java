/*
 * Declares the roles for the contacts list screen. The presenter loads or searches contacts
 * through the model with a parameter map and an IRequestCallback, then updates the view. init must
 * hand over the view first, and detachView drops it.
 */
package com.altevex.xingtan.main.contract;

import android.simple.toolbox.widget.CornerImageView;

import com.altevex.xingtan.common.base.BaseFragment;
import com.altevex.xingtan.common.network.IRequestCallback;

import java.util.List;
import java.util.Map;

public interface ContactsInfoContract {
    interface View {
        /**
         * 显示联系人信息列表
         */
        void showContactsInfo();

        /**
         * Takes a raw List, so the contract does not fix the element type.
         */
        void visibleView(List list);

        BaseFragment getFragment();

        int getHeadIndex();
    }

    interface Presenter {

        void init(View view);

        /**
         * 加载联系人信息列表
         *
         * @param params
         */
        void loadContactsInfo(Map<String, Object> params);

        void searchContactsInfo(Map<String, Object> params);

        String getNewFriendText();

        /**
         * Shows or hides the image view it is given, according to visible.
         */
        void isVisibleappendFriendIv(CornerImageView appendFriendIv, boolean visible);

        void detachView();
    }

    interface Model {
        /**
         * 联系人信息列表
         *
         * @param params
         * @param mRequestCallback
         */
        void loadContactsInfo(Map<String, Object> params, IRequestCallback mRequestCallback);

        /**
         * 搜索联系人信息
         *
         * @param params
         * @param mRequestCallback
         */
        void searchContactsInfo(Map<String, Object> params, IRequestCallback mRequestCallback);
    }
}
