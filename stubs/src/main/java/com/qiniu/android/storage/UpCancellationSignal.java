/*
 * Stand-in for the Qiniu upload SDK (com.qiniu.android; not served by any registry here, and its cloud storage
 * can't be reached from here): asked while the file's bytes are sent;
 * true stops the upload, which then completes with ResponseInfo.Cancelled.
 */
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
