/*
 * Null-safe emptiness checks for collections and maps, so callers can skip a separate null test
 * before they iterate.
 */
package com.altevex.xingtan.utils;

import java.util.Collection;
import java.util.Map;

/**
 * Describe:集合判空
 */
public final class CollectionUtil {

    private CollectionUtil() {
        //no instance
    }

    /**
     * null或没有元素时为true
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * null或没有键值对时为true
     */
    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
