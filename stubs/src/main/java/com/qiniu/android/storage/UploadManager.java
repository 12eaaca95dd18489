/*
 * Stand-in for the Qiniu upload SDK (com.qiniu.android; not served by any registry here, and its cloud storage
 * can't be reached from here): uploads a file with OkHttp to the backend stand-in (standin.backend.StartupApi):
 * POST multipart/form-data to {xingtan.api}qiniu/upload with the parts token, key and file; HTTP 200 answers
 * {"key":...,"hash":...}. The backend address is the JVM system property xingtan.api, read at each upload; when it
 * is unset the upload fails as a network error. Progress and completion are delivered on the main looper, the
 * completion with the key given to put.
 */
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

public final class UploadManager {

    /** No answer: the server could not be reached (or no server address is set). */
    private static final int NETWORK_ERROR = -1;
    /** The UpCancellationSignal stopped the upload. */
    private static final int CANCELLED = -2;
    /** The file is missing or can't be read. */
    private static final int INVALID_FILE = -3;
    /** No upload token was given. */
    private static final int INVALID_TOKEN = -5;
    /** The file is empty. */
    private static final int ZERO_SIZE_FILE = -6;

    private static final String UPLOAD_PATH = "qiniu/upload";

    private final Configuration config;
    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UploadManager(Configuration config) {
        this.config = config != null ? config : new Configuration.Builder().build();
        this.client = new OkHttpClient.Builder()
                .connectTimeout(this.config.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(this.config.responseTimeout, TimeUnit.SECONDS)
                .writeTimeout(this.config.responseTimeout, TimeUnit.SECONDS)
                .build();
    }

    /** Uploads file under key with token; completionHandler runs on the main looper. */
    public void put(File file, final String key, String token, final UpCompletionHandler completionHandler,
                    UploadOptions options) {
        if (completionHandler == null) {
            throw new IllegalArgumentException("no UpCompletionHandler");
        }
        final UploadOptions opts = options != null ? options : new UploadOptions(null, null, false, null, null);
        String base = System.getProperty("xingtan.api");
        if (base == null || base.trim().isEmpty()) {
            complete(completionHandler, key, NETWORK_ERROR, "network error: no server address (xingtan.api)", null, null);
            return;
        }
        HttpUrl url = HttpUrl.parse(base.trim() + UPLOAD_PATH);
        if (url == null) {
            complete(completionHandler, key, NETWORK_ERROR, "network error: bad server address " + base, null, null);
            return;
        }
        final String path = url.encodedPath();
        if (file == null || !file.isFile() || !file.canRead()) {
            complete(completionHandler, key, INVALID_FILE, "invalid file: " + file, path, null);
            return;
        }
        if (file.length() == 0) {
            complete(completionHandler, key, ZERO_SIZE_FILE, "file is empty: " + file, path, null);
            return;
        }
        if (token == null || token.isEmpty()) {
            complete(completionHandler, key, INVALID_TOKEN, "no upload token", path, null);
            return;
        }
        if (isCancelled(opts)) {
            complete(completionHandler, key, CANCELLED, "cancelled by user", path, null);
            return;
        }

        MediaType fileType = MediaType.parse(opts.mimeType != null ? opts.mimeType : "application/octet-stream");
        MultipartBody.Builder body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", token);
        if (key != null) {
            body.addFormDataPart("key", key);
        }
        if (opts.params != null) {
            for (Map.Entry<String, String> param : opts.params.entrySet()) {
                if (param.getKey() != null && param.getKey().startsWith("x:") && param.getValue() != null) {
                    body.addFormDataPart(param.getKey(), param.getValue());
                }
            }
        }
        body.addFormDataPart("file", key != null && !key.isEmpty() ? key : file.getName(),
                new FileBody(file, fileType, key, opts));
        Request request = new Request.Builder().url(url).post(body.build()).build();

        // Each failure is reported at once, with no second try. The real Qiniu SDK retries a
        // failed request up to the Configuration's retryMax times, a setting this stub does not
        // have.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (isCancelled(opts)) {
                    complete(completionHandler, key, CANCELLED, "cancelled by user", path, null);
                } else {
                    complete(completionHandler, key, NETWORK_ERROR, "network error: " + e, path, null);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text;
                try {
                    text = response.body() != null ? response.body().string() : "";
                } finally {
                    response.close();
                }
                JSONObject json = null;
                try {
                    json = new JSONObject(text);
                } catch (JSONException ignored) {
                    // not JSON: reported below
                }
                int code = response.code();
                if (code == 200 && json != null) {
                    complete(completionHandler, key, code, null, path, json);
                } else {
                    String error = json != null ? json.optString("error", text) : "bad answer: " + text;
                    complete(completionHandler, key, code, error.isEmpty() ? "HTTP " + code : error, path, null);
                }
            }
        });
    }

    private static boolean isCancelled(UploadOptions opts) {
        return opts.cancellationSignal != null && opts.cancellationSignal.isCancelled();
    }

    private void complete(final UpCompletionHandler handler, final String key, int statusCode, String error,
                          String path, final JSONObject response) {
        final ResponseInfo info = new ResponseInfo(statusCode, error, path);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.complete(key, info, response);
            }
        });
    }

    private void progress(final UpProgressHandler handler, final String key, final double percent) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.progress(key, percent);
            }
        });
    }

    /** The file's bytes, sent chunkSize at a time with progress and cancellation between chunks. */
    private final class FileBody extends RequestBody {
        private final File file;
        private final MediaType type;
        private final String key;
        private final UploadOptions opts;

        FileBody(File file, MediaType type, String key, UploadOptions opts) {
            this.file = file;
            this.type = type;
            this.key = key;
            this.opts = opts;
        }

        @Override
        public MediaType contentType() {
            return type;
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = file.length();
            long sent = 0;
            byte[] buffer = new byte[Math.max(4096, config.chunkSize)];
            InputStream in = new FileInputStream(file);
            try {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (isCancelled(opts)) {
                        throw new IOException("cancelled by user");
                    }
                    sink.write(buffer, 0, read);
                    sent += read;
                    if (opts.progressHandler != null) {
                        progress(opts.progressHandler, key, total > 0 ? (double) sent / total : 1.0);
                    }
                }
            } finally {
                in.close();
            }
        }
    }
}
