/*
 * Declares the roles for the user profile screen. The presenter's getUserInfo passes its parameter
 * map to the model with an IRequestCallback, and the resulting MyUserInfoEntity goes to the view's
 * showUserInfo. Call init before getUserInfo, and call detachView when the screen goes away.
 */
package com.altevex.xingtan.main.contract;

import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.main.entity.MyUserInfoEntity;

import java.util.Map;

public interface MyContract {
    interface View {
        /**
         * 显示被人信息
         *
         * @param myUserInfoEntity
         */
        void showUserInfo(MyUserInfoEntity myUserInfoEntity);
    }

    interface Presenter {
        /**
         * 给view赋值
         *
         * @param view 视图层对象
         */
        void init(View view);

        /**
         * 获取用户信息
         */
        void getUserInfo(Map<String, Object> params);

        /**
         * 销毁掉Presenter  防止view层持有Activity 导致内存泄露
         */
        void detachView();
    }

    interface Model {
        /**
         * 获取用户信息
         */
        void getUserInfo(Map<String, Object> params, IRequestCallback getUserInfoIRequestCallback);
    }
}
