package com.altevex.xingtan.common.base;

import com.altevex.xingtan.common.network.IRequestCallback;

import java.util.Map;

/**
 * BaseFView
 */
public interface BaseFView {

    interface Model {
        /**
         * 请求信息
         *
         * @param argsMap        请求参数
         * @param requestHandler 请求回调
         */
        void request(Map<String, Object> argsMap, IRequestCallback requestHandler);
    }

    interface Presenter {
        /**
         * 初始化View
         *
         * @param fView baseView
         */
        void init(View fView);

        /**
         * 请求信息
         *
         * @param argsMap 请求参数
         */
        void request(Map<String, Object> argsMap);

        /**
         * 释放内存
         */
        void detachView();

    }

    interface View {
        /**
         * 获取BaseFragment类
         *
         * @return BaseFragment类
         */
        BaseFragment getBaseFragment();


    }
}
