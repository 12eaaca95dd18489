/*
 * Stand-in for the Baidu search SDK (com.baidu.mapapi.search; not served by any registry here, and its service can't
 * be reached from here): what every search answer has, its error code.
 */
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND
    }

    public ERRORNO error;

    public SearchResult() {
    }
}
