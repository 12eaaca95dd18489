/*
 * Stand-in for the Qiniu upload SDK (com.qiniu.android; not served by any registry here, and its cloud storage
 * can't be reached from here): the outcome of one upload. The stand-in uploads to the backend stand-in
 * (standin.backend.StartupApi); statusCode is its HTTP status, or a negative code (see UploadManager) when no
 * answer came.
 */
package com.qiniu.android.http;

public final class ResponseInfo {

    private final int statusCode;
    /** Why it failed; null when it did not. */
    private final String error;
    /** The path of the upload request. */
    public final String path;

    public ResponseInfo(int statusCode, String error, String path) {
        this.statusCode = statusCode;
        this.error = error;
        this.path = path;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "{ResponseInfo: status:" + statusCode + ", error:" + error + ", path:" + path + "}";
    }
}
