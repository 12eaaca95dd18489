/*
 * Gathers screen measurements, renders a View offscreen into a Bitmap, and saves Bitmaps as JPEG
 * files. saveImageToGallery writes into a Pictures subfolder of public storage, switches to the
 * app's own pictures folder when that write fails, then asks the media scanner to index the file
 * so galleries can list it.
 */
package com.altevex.xingtan.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Describe:屏幕尺寸、截图和保存图片
 */
public final class SystemUtils {

    private static final String IMAGE_DIR_NAME = "xingtan";

    private SystemUtils() {
        //no instance
    }

    /**
     * 窗口尺寸
     */
    public static DisplayMetrics getWindowDisplayMetrics(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    /**
     * 状态栏高度(像素)
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the platform dimen by name; when it does not exist the identifier is 0 and 0 is
        // returned.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 标题栏高度(像素)
     */
    public static int getActionBarHeight(Context context) {
        TypedValue typedValue = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            // actionBarSize is a packed dimension, converted to pixels with the current display
            // metrics; a theme without it gives 0.
            return TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }

    /**
     * 把(未显示的)View按指定宽高排版后绘制成图片
     */
    public static Bitmap generateImageFromView(View view, int width, int height) {
        // Bitmap.createBitmap rejects zero or negative sizes, so both are raised to at least 1.
        width = Math.max(width, 1);
        height = Math.max(height, 1);
        // EXACTLY specs force the given size; measure and layout must both run before draw, or a
        // view never attached to a window has zero size and draws nothing.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 保存图片到相册，返回文件路径，失败时返回null
     */
    public static String saveImageToGallery(Context context, Bitmap bitmap) {
        if (context == null || bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        // getGalleryDir can be null or unwritable; writeImage then returns null and the app
        // directory is tried.
        File file = writeImage(getGalleryDir(), bitmap);
        if (file == null) {
            // 公共相册目录不可写时保存到应用目录
            file = writeImage(getAppImageDir(context), bitmap);
        }
        if (file == null) {
            return null;
        }
        try {
            // 通知媒体库扫描，让相册显示新图片
            MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        } catch (Exception e) {
            LogUtils.e("scanFile失败: " + e.getMessage());
        }
        return file.getAbsolutePath();
    }

    private static File getGalleryDir() {
        try {
            return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), IMAGE_DIR_NAME);
        } catch (Exception e) {
            return null;
        }
    }

    private static File getAppImageDir(Context context) {
        // When external app storage is unavailable, a Pictures folder inside internal files is
        // used.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        return dir;
    }

    private static File writeImage(File dir, Bitmap bitmap) {
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            return null;
        }
        // The millisecond timestamp gives each save its own name, so earlier images are not
        // overwritten.
        File file = new File(dir, IMAGE_DIR_NAME + "_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Quality 100 keeps the most detail at the cost of size; on failure the partial file
            // is deleted so no broken image is left.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            return file;
        } catch (Exception e) {
            LogUtils.e("保存图片失败: " + e.getMessage());
            file.delete();
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
