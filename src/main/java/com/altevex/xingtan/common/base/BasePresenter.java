package com.altevex.xingtan.common.base;

import java.util.Map;

/**
 * BasePresenter
 */
public interface BasePresenter {

    /**
     * 初始化View
     *
     * @param baseView baseView
     */
    void init(BaseView baseView);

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
