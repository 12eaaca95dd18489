/*
 * Stand-in for the Qiniu upload SDK (com.qiniu.android; not served by any registry here, and its cloud storage
 * can't be reached from here): the options of one upload.
 */
package com.qiniu.android.storage;

import java.util.Map;

public final class UploadOptions {

    /** Extra form fields; only names starting with "x:" are sent. */
    final Map<String, String> params;
    /** The type of the file part; application/octet-stream when null. */
    final String mimeType;
    /** Kept; the stand-in's server answers a SHA-1 hash of the bytes instead of checking a CRC. */
    final boolean checkCrc;
    final UpProgressHandler progressHandler;
    final UpCancellationSignal cancellationSignal;

    public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc,
                         UpProgressHandler progressHandler, UpCancellationSignal cancellationSignal) {
        this.params = params;
        this.mimeType = mimeType;
        this.checkCrc = checkCrc;
        this.progressHandler = progressHandler;
        this.cancellationSignal = cancellationSignal;
    }
}
