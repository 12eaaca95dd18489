package com.altevex.xingtan.common.base;

/**
 * BaseView
 */
public interface BaseView {

    /**
     * 获取Activity类
     *
     * @return Activity类
     */
    BaseActivity getActivity();

}
