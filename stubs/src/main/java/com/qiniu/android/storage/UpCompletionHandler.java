/*
 * Stand-in for the Qiniu upload SDK (com.qiniu.android; not served by any registry here, and its cloud storage
 * can't be reached from here): called on the main looper when an
 * upload ends, with the key given to UploadManager.put.
 */
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {
    /** response: the server's answer ({"key":...,"hash":...}) when info.isOK(), else null. */
    void complete(String key, ResponseInfo info, JSONObject response);
}
