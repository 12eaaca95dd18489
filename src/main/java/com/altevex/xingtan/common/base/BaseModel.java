package com.altevex.xingtan.common.base;

import com.altevex.xingtan.common.network.IRequestCallback;

import java.util.Map;

/**
 * BaseModel
 */
public interface BaseModel {

    /**
     * 请求信息
     *
     * @param argsMap        请求参数
     * @param requestHandler 请求回调
     */
    void request(Map<String, Object> argsMap, IRequestCallback requestHandler);

}
