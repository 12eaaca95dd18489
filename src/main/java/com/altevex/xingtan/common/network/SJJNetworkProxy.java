/*
 * Process-wide entry point that forwards every request and option to one OkHttpProxy. The holder
 * class creates the single instance on the first getInstance call, with thread safety from class
 * initialisation. Shared headers, query parameters and the one-shot cache and encoding options are
 * therefore common to the whole app.
 */
package com.altevex.xingtan.common.network;

import java.io.File;
import java.util.Map;

public class SJJNetworkProxy implements ISJJNetworkProxy {

    /**
     * The one delegate that every method below forwards to.
     */
    ISJJNetworkProxy mProxy = new OkHttpProxy();

    private SJJNetworkProxy() {
    }

    private void setProxy(ISJJNetworkProxy proxy) {
        this.mProxy = proxy;
    }

    /**
     * The first call loads ProxyHolder, which builds the instance and, with it, the OkHttpProxy.
     */
    public static SJJNetworkProxy getInstance() {
        return ProxyHolder.sSJJNetworkProxy;
    }

    @Override
    public ISJJNetworkProxy addHeader(String name, String value) {
        mProxy.addHeader(name, value);
        // Returns the facade and not the delegate, so chained calls keep going through the
        // singleton.
        return this;
    }

    @Override
    public ISJJNetworkProxy addQueryParam(String name, String value) {
        mProxy.addQueryParam(name, value);
        return this;
    }

    @Override
    public ISJJNetworkProxy setMaxAge(int maxAge) {
        mProxy.setMaxAge(maxAge);
        return this;
    }

    @Override
    public ISJJNetworkProxy alreadyEncode(boolean alreadyEncode) {
        mProxy.alreadyEncode(alreadyEncode);
        return this;
    }

    @Override
    public void get(String url, Map<String, String> headers, IRequestCallback callback) {
        mProxy.get(url, headers, null, callback);
    }

    @Override
    public void get(String url, Map<String, String> headers, Map<String, String> queries, IRequestCallback callback) {
        mProxy.get(url, headers, queries, callback);
    }

    @Override
    public void post(String url, Map<String, String> headers, String jsonString, IRequestCallback callback) {
        mProxy.post(url, headers, jsonString, callback);
    }

    @Override
    public void post(String url, Map<String, String> headers, String jsonString, Map<String, String> queries, IRequestCallback callback) {
        mProxy.post(url, headers, jsonString, queries, callback);
    }

    @Override
    public void putImage(String url, Map<String, String> headers, File file, IRequestCallback callback) {
        mProxy.putImage(url, headers, file, callback);
    }

    @Override
    public void cancel() {
        mProxy.cancel();
    }

    private static class ProxyHolder {
        private static SJJNetworkProxy sSJJNetworkProxy = new SJJNetworkProxy();
    }

}
