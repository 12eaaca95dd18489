/*
 * Starts system activities for camera capture, gallery picking and cropping, and turns the Uri
 * that comes back into a Bitmap or a file path. The launchers only build an Intent and call
 * startActivityForResult, so each result arrives in the caller's onActivityResult under the
 * requestCode it passed. Both crop launchers share createCropIntent and differ only in the type of
 * the aspect extras. getPath tries a direct path first, then document and media-store lookups, and
 * falls back to copying the image into the cache when no existing file is found.
 */
package com.altevex.xingtan.utils;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Describe:拍照、相册选图、裁剪
 */
public final class PhotoUtils {

    private PhotoUtils() {
        //no instance
    }

    /**
     * 拍照，照片写入imageUri
     */
    public static void takePicture(Activity activity, Uri imageUri, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The grants let the camera app open a content Uri, such as one from a FileProvider, for
        // writing the photo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        // With EXTRA_OUTPUT set, the full-size photo is written to imageUri, so the caller should
        // read it from there rather than from the result Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开相册选择图片
     */
    public static void openPic(Activity activity, int requestCode) {
        // Any picker app can answer ACTION_GET_CONTENT with an image type; the chosen item comes
        // back as the result's data Uri, which getPath or getBitmapFromUri can resolve.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 按固定比例裁剪
     *
     * @param orgUri  原图
     * @param desUri  裁剪后的图片
     * @param aspectX 宽的比例
     * @param aspectY 高的比例
     * @param width   输出宽
     * @param height  输出高
     */
    public static void cropImageUri(Activity activity, Uri orgUri, Uri desUri, int aspectX, int aspectY, int width, int height, int requestCode) {
        Intent intent = createCropIntent(orgUri, desUri, width, height);
        // Integer ratios fix the crop box shape, e.g. 1 and 1 for a square; the cropped area is
        // then scaled to width by height.
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 裁剪框比例可自由调整
     */
    public static void freedomCropImageUri(Activity activity, Uri orgUri, Uri desUri, double aspectX, double aspectY, int width, int height, int requestCode) {
        Intent intent = createCropIntent(orgUri, desUri, width, height);
        // Same extras as cropImageUri, but the ratios are stored as double extras instead of int.
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Builds the request shared by both crop launchers: source image and type, output size,
     * scaling, destination Uri and JPEG format, with read access granted on orgUri from Android N.
     */
    private static Intent createCropIntent(Uri orgUri, Uri desUri, int width, int height) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(orgUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, desUri);
        // return-data false asks the cropper to write the result to desUri instead of returning a
        // bitmap inside the result Intent.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        return intent;
    }

    /**
     * 读取Uri对应的图片，失败时返回null
     */
    public static Bitmap getBitmapFromUri(Uri uri, Context context) {
        if (uri == null || context == null) {
            return null;
        }
        // The stream is closed in finally whether decoding succeeds or throws; any failure, such
        // as a missing file or denied access, is logged and yields null.
        InputStream input = null;
        try {
            input = context.getContentResolver().openInputStream(uri);
            return BitmapFactory.decodeStream(input);
        } catch (Exception e) {
            LogUtils.e("读取图片失败: " + e.getMessage());
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * 相册返回的Uri转为文件路径；无法得到路径时把图片复制到缓存目录并返回该文件路径
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String path = null;
        try {
            // File Uris carry the path directly; document Uris on KitKat and later need
            // provider-specific handling; other content Uris are queried for their DATA column.
            if ("file".equalsIgnoreCase(uri.getScheme())) {
                path = uri.getPath();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
                path = getDocumentPath(context, uri);
            } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                path = getDataColumn(context, uri, null, null);
            }
        } catch (Exception e) {
            LogUtils.e("getPath失败: " + e.getMessage());
        }
        // A path that is null or names no existing file, including after an exception above, falls
        // back to a cache copy; null is returned only when that copy also fails.
        if (path == null || !new File(path).exists()) {
            path = copyToCache(context, uri);
        }
        return path;
    }

    private static String getDocumentPath(Context context, Uri uri) {
        String docId = DocumentsContract.getDocumentId(uri);
        String authority = uri.getAuthority();
        if ("com.android.externalstorage.documents".equals(authority)) {
            String[] split = docId.split(":");
            // E.g. docId "primary:DCIM/a.jpg" splits into "primary" and "DCIM/a.jpg" and maps to
            // that path under external storage; any other volume returns null.
            if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
        } else if ("com.android.providers.downloads.documents".equals(authority)) {
            // The downloads docId is parsed as a number; a non-numeric id throws, which getPath
            // catches before falling back to the cache copy.
            Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
            return getDataColumn(context, contentUri, null, null);
        } else if ("com.android.providers.media.documents".equals(authority)) {
            String[] split = docId.split(":");
            if (split.length > 1) {
                // E.g. docId "image:42" queries the images table for _id 42; the prefix before the
                // colon is not checked, so the lookup is made against images whatever it says.
                return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=?", new String[]{split[1]});
            }
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            // Only the DATA column is projected; an empty result, a missing column or a query
            // error all give null, and the cursor is closed in every case.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (Exception e) {
            LogUtils.e("查询图片路径失败: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Streams the Uri's content to pick_photo.jpg in the external cache, or the internal cache
     * when external is unavailable. The name is fixed, so each call overwrites the previous copy
     * and an earlier returned path then shows the newest image.
     */
    private static String copyToCache(Context context, Uri uri) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        File file = new File(dir, "pick_photo.jpg");
        InputStream input = null;
        OutputStream output = null;
        try {
            input = context.getContentResolver().openInputStream(uri);
            if (input == null) {
                return null;
            }
            output = new FileOutputStream(file);
            // Copies in 8 KB chunks until read returns -1 at end of stream.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = input.read(buffer)) != -1) {
                output.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            LogUtils.e("复制图片失败: " + e.getMessage());
            return null;
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
