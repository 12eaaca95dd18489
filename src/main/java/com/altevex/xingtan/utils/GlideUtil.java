/*
 * Wraps Glide to load URLs into ImageViews, fetch bitmaps synchronously, and measure or clear the
 * image cache. Each load method first checks canLoad and then differs only in the request options
 * it applies. The public cache directory is computed once when the class loads, and getCacheSize
 * measures that folder. getBitmap and clearImageAllCache use the BaseApplication instance and
 * choose their path by whether they run on the main thread.
 */
package com.altevex.xingtan.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.altevex.xingtan.common.base.BaseApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

/**
 * Describe:图片加载(Glide)与图片缓存
 */
public final class GlideUtil {

    /**
     * 图片硬盘缓存目录(GlideCache使用)
     */
    public static String ImageExternalCatchDir = initCatchDir();

    // 同步获取图片的最长等待时间(秒)
    private static final long BITMAP_TIME_OUT = 10;

    private GlideUtil() {
        //no instance
    }

    /**
     * Uses the external cache directory first. It falls back to the internal cache when
     * getExternalCacheDir returns null, and to the JVM temp directory when no application instance
     * exists yet. The path always ends in image_catch. This runs during class initialization, so
     * BaseApplication must already be created to get an app-specific folder.
     */
    private static String initCatchDir() {
        Context context = BaseApplication.getInstance();
        File dir;
        if (context != null) {
            dir = context.getExternalCacheDir();
            if (dir == null) {
                dir = context.getCacheDir();
            }
        } else {
            dir = new File(System.getProperty("java.io.tmpdir"));
        }
        return new File(dir, "image_catch").getAbsolutePath();
    }

    /**
     * 界面已销毁时不再加载
     */
    private static boolean canLoad(Context context, ImageView imageView) {
        // Returns false for a null context or view. For an Activity it also returns false once the
        // activity is finishing or destroyed, because Glide.with rejects a destroyed Activity.
        // Other contexts, such as the application context, always pass.
        if (context == null || imageView == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    /**
     * 加载图片
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 加载圆形图片(头像)
     */
    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * 加载大图(完整显示，缓存原图)
     */
    public static void loadBigPicture(Context context, String url, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(url)
                .apply(RequestOptions.fitCenterTransform().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
    }

    /**
     * 按指定宽高加载图片，宽高无效(未排版的控件为0)时按控件大小加载
     */
    public static void loadImageSize(Context context, String url, ImageView imageView, int width, int height) {
        if (!canLoad(context, imageView)) {
            return;
        }
        // Both sides must be positive for the override to apply. For example, 200×0 uses the plain
        // load, sized from the view's own layout.
        if (width > 0 && height > 0) {
            Glide.with(context).load(url).apply(RequestOptions.overrideOf(width, height)).into(imageView);
        } else {
            Glide.with(context).load(url).into(imageView);
        }
    }

    /**
     * 同步获取图片，地址为空或获取失败时返回null
     */
    public static Bitmap getBitmap(final String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // Off the main thread, the Glide future is awaited directly on the caller's thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return requestBitmap(url);
        }
        // Glide不允许在主线程同步等待，交给子线程获取
        final Bitmap[] result = new Bitmap[1];
        // A one-element array carries the result out of the anonymous Runnable, because captured
        // locals must be effectively final.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                result[0] = requestBitmap(url);
            }
        }, "glide-bitmap");
        thread.start();
        try {
            // Waits one second longer than the Glide timeout, so requestBitmap normally finishes
            // (with a bitmap or null) before join gives up. On interrupt the flag is restored and
            // whatever is in result[0] is returned, possibly null.
            thread.join(TimeUnit.SECONDS.toMillis(BITMAP_TIME_OUT + 1));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return result[0];
    }

    private static Bitmap requestBitmap(String url) {
        try {
            // submit().get blocks for up to BITMAP_TIME_OUT seconds. A timeout, a failed load or
            // an interrupt all end in the catch and return null.
            return Glide.with(BaseApplication.getInstance()).asBitmap().load(url).submit().get(BITMAP_TIME_OUT, TimeUnit.SECONDS);
        } catch (Exception e) {
            LogUtils.e("获取图片失败: " + e.getMessage());
            return null;
        }
    }

    /**
     * 图片缓存大小，如"1.25MB"
     */
    public static String getCacheSize() {
        return formatSize(getFolderSize(new File(ImageExternalCatchDir)));
    }

    /**
     * 清除图片缓存，返回时缓存已清空(硬盘缓存在子线程清除，主线程等待其完成)
     */
    public static void clearImageAllCache() {
        final Context context = BaseApplication.getInstance();
        Runnable clearDisk = new Runnable() {
            @Override
            public void run() {
                try {
                    Glide.get(context).clearDiskCache();
                } catch (Exception e) {
                    LogUtils.e("清除图片缓存失败: " + e.getMessage());
                }
            }
        };
        // Glide requires clearDiskCache off the main thread and clearMemory on it. A background
        // caller therefore clears only the disk cache, synchronously.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            clearDisk.run();
            return;
        }
        // Memory is cleared first, on the main thread, and then the disk work moves to a separate
        // thread.
        Glide.get(context).clearMemory();
        Thread thread = new Thread(clearDisk, "glide-clear");
        thread.start();
        try {
            // The caller waits at most BITMAP_TIME_OUT seconds. If clearing takes longer, the
            // method returns while the thread is still running.
            thread.join(TimeUnit.SECONDS.toMillis(BITMAP_TIME_OUT));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Sums file lengths recursively. A missing path gives 0, and a directory whose listFiles
     * returns null, for example because it is unreadable, adds nothing.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Picks the largest unit whose value is at least 1 and prints two decimals. For example,
     * 1310720 bytes is 1280 KB, which is 1.25 MB, so the result is "1.25MB". Anything under 1024
     * bytes gives "0KB".
     */
    private static String formatSize(long size) {
        DecimalFormat format = new DecimalFormat("#0.00");
        double kb = size / 1024.0;
        if (kb < 1) {
            return "0KB";
        }
        double mb = kb / 1024.0;
        if (mb < 1) {
            return format.format(kb) + "KB";
        }
        double gb = mb / 1024.0;
        if (gb < 1) {
            return format.format(mb) + "MB";
        }
        return format.format(gb) + "GB";
    }
}
