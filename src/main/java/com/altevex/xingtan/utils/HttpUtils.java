/*
 * Performs blocking GET and POST calls with OkHttp and returns the response body as text. Both
 * request builders pass to execute, which runs the call on the calling thread through one shared
 * client with 30-second connect, read and write timeouts. Any exception while building or running
 * the request, and any non-2xx status, ends as null with an error log, so callers only need to
 * check for null.
 */
package com.altevex.xingtan.utils;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Describe:同步HTTP请求(须在子线程调用)，失败时返回null
 */
public final class HttpUtils {

    private static final MediaType JSON_TYPE = MediaType.parse("application/json;charset=utf-8");

    /**
     * The client is shared by every call, so they reuse its connection pool and use the same
     * timeouts.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    private HttpUtils() {
        //no instance
    }

    /**
     * GET请求，返回响应内容
     */
    public static String requestGet(String url) {
        try {
            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("Accept", "application/json;charset=utf-8")
                    .get()
                    .build();
            return execute(request);
        } catch (Exception e) {
            LogUtils.e("requestGet失败: " + e.getMessage());
            return null;
        }
    }

    /**
     * POST请求，请求体为JSON，返回响应内容
     */
    public static String requestPost(String url, String json) {
        try {
            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("Accept", "application/json;charset=utf-8")
                    .post(RequestBody.create(JSON_TYPE, json == null ? "" : json))
                    .build();
            return execute(request);
        } catch (Exception e) {
            LogUtils.e("requestPost失败: " + e.getMessage());
            return null;
        }
    }

    private static String execute(Request request) throws Exception {
        // Throws on network failure or timeout. The catch in requestGet or requestPost turns that
        // into null.
        Response response = CLIENT.newCall(request).execute();
        try {
            // close in finally runs on every path, including this early null return, and releases
            // the connection. The body is read into a string before the close happens.
            if (!response.isSuccessful() || response.body() == null) {
                LogUtils.e("请求失败: " + request.url() + " code == " + response.code());
                return null;
            }
            String text = response.body().string();
            LogUtils.d("url == " + request.url() + "   response == " + text);
            return text;
        } finally {
            response.close();
        }
    }
}
