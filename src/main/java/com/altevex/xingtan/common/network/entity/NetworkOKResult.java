/*
 * Carries a successful response body as text, with its headers copied into a string-to-string
 * HashMap. A flag, true unless changed through setNetworkRequest, tells whether the result came
 * from a network request.
 */
package com.altevex.xingtan.common.network.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;

public class NetworkOKResult implements Serializable {

    private static final long serialVersionUID = 2885738088788312566L;

    public boolean isNetworkRequest() {
        return mIsNetworkRequest;
    }


    private String mMessage = "";
    /**
     * Defaults to true, and setNetworkRequest is the only code here that changes it.
     */
    private boolean mIsNetworkRequest = true;
    private Map<String, String> mHeaders;

    public NetworkOKResult(String message, Headers headers) {
        // A null message becomes an empty string, so getMessage never returns null. Null headers
        // leave mHeaders null, and a repeated header name keeps one value.
        mMessage = (message == null ? "" : message);
        if (headers != null) {
            mHeaders = new HashMap<>();
            for (String name : headers.names()) {
                mHeaders.put(name, headers.get(name));
            }
        }
    }

    public String getMessage() {
        return mMessage;
    }


    public Map<String, String> getHeaders() {
        return mHeaders;
    }


    public void setNetworkRequest(boolean networkRequest) {
        mIsNetworkRequest = networkRequest;
    }
}
