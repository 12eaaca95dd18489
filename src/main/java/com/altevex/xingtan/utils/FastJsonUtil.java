/*
 * Converts between JSON text and objects with fastjson. Parsing is guarded, so bad input produces
 * null and an error log instead of an exception.
 */
package com.altevex.xingtan.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

/**
 * Describe:JSON与实体互转(fastjson)
 */
public final class FastJsonUtil {

    private FastJsonUtil() {
        //no instance
    }

    /**
     * JSON字符串转实体，空字符串或格式错误时返回null
     */
    public static <T> T fromBean(String json, Class<T> cls) {
        // Empty text or a null class returns before fastjson is called at all.
        if (TextUtils.isEmpty(json) || cls == null) {
            return null;
        }
        try {
            return JSON.parseObject(json, cls);
        } catch (Exception e) {
            LogUtils.e("json解析失败: " + e.getMessage());
            return null;
        }
    }

    /**
     * 实体(或Map)转JSON字符串，null转为"null"
     */
    public static String BeanToJson(Object object) {
        return JSON.toJSONString(object);
    }
}
