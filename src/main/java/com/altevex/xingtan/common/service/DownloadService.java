/*
 * Downloads an update package through the system DownloadManager and opens the installer when it
 * finishes. A client binds with the URL in the download_url extra, and onBind starts the download.
 * The returned DownloadBinder hands back the service so the client can set an OnProgressListener.
 * Progress comes from polling the download's row every 500 ms on the main thread, and each poll
 * schedules the next until success, failure, a missing row or an exception. downloadId stays -1
 * whenever no download is being tracked.
 */
package com.altevex.xingtan.common.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.updateversion.common.CommonCons;
import com.altevex.xingtan.utils.LogUtils;
import com.altevex.xingtan.utils.ToastUtil;

import java.io.File;

/**
 * 下载新版本安装包(系统DownloadManager)，绑定时开始下载，通过OnProgressListener报告进度，下载完成后打开安装界面
 */
public class DownloadService extends Service {

    private static final String DOWNLOAD_URL_KEY = "download_url";
    private static final String FILEPROVIDER_PATH = "com.altevex.xingtan.fileprovider";
    // 查询下载进度的间隔(毫秒)
    private static final long PROGRESS_INTERVAL = 500;

    private final DownloadBinder binder = new DownloadBinder();
    /**
     * Bound to the main looper, so polls and listener callbacks run on the main thread.
     */
    private final Handler progressHandler = new Handler(Looper.getMainLooper());
    private DownloadManager downloadManager;
    /**
     * -1 means nothing is tracked. Success, failure and cancel reset it, so later polls and
     * cancels do nothing.
     */
    private long downloadId = -1;
    private File apkFile;
    private OnProgressListener onProgressListener;

    /**
     * Posted after each interval. Each run decides whether to post itself again.
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            queryProgress();
        }
    };

    public class DownloadBinder extends Binder {
        /**
         * Returns the service instance itself, which lets a client in the same process call its
         * methods directly.
         */
        public DownloadService getService() {
            return DownloadService.this;
        }
    }

    /**
     * 下载进度监听
     */
    public interface OnProgressListener {
        /**
         * @param fraction 进度0~1，下载完成时为1
         */
        void onProgress(float fraction);
    }

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A null intent is treated like a missing URL.
        String downloadUrl = intent == null ? null : intent.getStringExtra(DOWNLOAD_URL_KEY);
        startDownload(downloadUrl);
        // The binder is returned even when the download did not start, so the client still
        // connects but receives no progress.
        return binder;
    }

    private void startDownload(String downloadUrl) {
        if (TextUtils.isEmpty(downloadUrl)) {
            ToastUtil.showCentertoast("下载地址为空");
            return;
        }
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        apkFile = new File(dir, CommonCons.SAVE_APP_NAME);
        // A leftover file from an earlier download at the same path is removed. The file that
        // installApk later finds is then the one this download writes.
        if (apkFile.exists()) {
            apkFile.delete();
        }
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
            request.setTitle(getString(R.string.app_name));
            request.setMimeType("application/vnd.android.package-archive");
            request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, CommonCons.SAVE_APP_NAME);
            downloadId = downloadManager.enqueue(request);
            // The first poll runs after one interval. A listener set before then receives every
            // update; earlier reports with no listener are simply dropped.
            progressHandler.postDelayed(progressRunnable, PROGRESS_INTERVAL);
        } catch (Exception e) {
            LogUtils.e("下载失败: " + e.getMessage());
            ToastUtil.showCentertoast("下载失败");
        }
    }

    private void queryProgress() {
        // Nothing to poll when the download never started or has already ended.
        if (downloadManager == null || downloadId == -1) {
            return;
        }
        Cursor cursor = null;
        try {
            cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
            // With no row for the id, the method returns without scheduling another poll, so
            // polling ends.
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            long soFar = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            long total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                // Reset before installing, so a later cancel does not remove the finished
                // download.
                downloadId = -1;
                notifyProgress(1.0f);
                installApk();
                return;
            }
            if (status == DownloadManager.STATUS_FAILED) {
                downloadId = -1;
                ToastUtil.showCentertoast("下载失败");
                return;
            }
            // Skipped while the total size is not yet positive, which also avoids dividing by
            // zero. For example, 5,000,000 of 10,000,000 bytes reports 0.5, and all bytes with the
            // status still running reports 0.99.
            if (total > 0) {
                // 未完成时不报告1
                notifyProgress(Math.min((float) soFar / total, 0.99f));
            }
            // Reached only while the download is neither successful nor failed, which keeps the
            // loop going.
            progressHandler.postDelayed(progressRunnable, PROGRESS_INTERVAL);
        } catch (Exception e) {
            // An exception ends polling, since no further poll is scheduled.
            LogUtils.e("查询下载进度失败: " + e.getMessage());
        } finally {
            // The cursor is closed on every path, including the early returns inside the try
            // block.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void notifyProgress(float fraction) {
        if (onProgressListener != null) {
            onProgressListener.onProgress(fraction);
        }
    }

    private void installApk() {
        // No install when no download was started here or the file is gone.
        if (apkFile == null || !apkFile.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the activity is started from a service context, which has no task of its
        // own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri apkUri = Uri.fromFile(apkFile);
        // From API level N a file URI cannot be shared with another app. A FileProvider content
        // URI is used instead, with a read grant for the installer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match the provider declared for the app, or this call throws.
            apkUri = FileProvider.getUriForFile(this, FILEPROVIDER_PATH, apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        try {
            startActivity(intent);
        } catch (Exception e) {
            LogUtils.e("打开安装界面失败: " + e.getMessage());
        }
    }

    /**
     * 取消下载
     */
    public void stopDownloadManger() {
        // Stops polling first, so no poll runs against a removed download.
        progressHandler.removeCallbacks(progressRunnable);
        if (downloadManager != null && downloadId != -1) {
            // Removing the entry also cancels a transfer that is still running.
            downloadManager.remove(downloadId);
            downloadId = -1;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops polling and drops the listener, so no callback reaches a client after the service
        // is gone.
        progressHandler.removeCallbacks(progressRunnable);
        onProgressListener = null;
    }
}
