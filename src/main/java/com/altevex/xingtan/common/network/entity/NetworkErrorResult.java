/*
 * Holds a failed request's error code and message, plus the response headers copied into a plain
 * string-to-string HashMap.
 */
package com.altevex.xingtan.common.network.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;

public class NetworkErrorResult implements Serializable {
    private static final long serialVersionUID = 4879724958565722007L;
    private int mErrorCode;
    private String mErrorMessage;
    private Map<String, String> mHeaders;

    public NetworkErrorResult(String errorMessage, int errorCode, Headers headers) {
        mErrorCode = errorCode;
        mErrorMessage = errorMessage;
        if (headers != null) {
            mHeaders = new HashMap<>();
            // With null headers, mHeaders stays null and getHeaders returns null. For a header
            // name that repeats, headers.get gives a single value, so only one value per name is
            // kept.
            for (String name : headers.names()) {
                mHeaders.put(name, headers.get(name));
            }
        }
    }


    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }
}
