/*
 * Lets a subclass pick a picture from the camera or the gallery, crop it, show it and upload it to
 * Qiniu cloud storage. Permission checks run first, then the camera or gallery intent starts.
 * onActivityResult passes the picked picture to a crop into fileCropUri. The cropped result is
 * scaled down, shown in imageLogoIv if a subclass set one, and its file name is posted to a
 * background HandlerThread. That thread uploads the cropped file with the subclass-supplied token
 * and passes the stored key to uploadSucessCallback.
 */
package com.altevex.xingtan.common.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.ImageView;

import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.user.AccountManager;
import com.altevex.xingtan.utils.LogUtils;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.PhotoUtils;
import com.altevex.xingtan.utils.ToastUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.json.JSONObject;

/**
 * 拍照，相册，七牛图片上传
 */
public class PhotoActivity extends BaseActivity {
    /**
     * FileProvider authority; getUriForFile accepts it only if it matches the provider declared in
     * the manifest.
     */
    private static final String FILEPROVIDER_PATH = "com.altevex.xingtan.fileprovider";
    // 拍照相关的static变量
    public static final int CODE_GALLERY_REQUEST = 0xa0;
    /**
     * These request codes tell apart the camera, gallery and crop results in onActivityResult.
     */
    public static final int CODE_CAMERA_REQUEST = 0xa1;
    public static final int CODE_RESULT_REQUEST = 0xa2;
    /**
     * These codes match permission answers to the camera or gallery flow in
     * onRequestPermissionsResult.
     */
    public static final int CAMERA_PERMISSIONS_REQUEST_CODE = 0x03;
    public static final int STORAGE_PERMISSIONS_REQUEST_CODE = 0x04;
    // 裁剪后图片的宽(X)和高(Y)，480 X 480的正方形。
    private static int output_X = 480;
    private static int output_Y = 480;
    // 指定拍照后返回获取图片根据这个Uri去取，否则不会返回图片。
    private Uri imageUri;
    // 裁剪图片的存放路径
    private Uri cropImageUri;
    // 拍照和裁剪图片和缓存图片，这几个文件因为是在sd卡上所以要申请读写sd卡的权限
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    /**
     * Holds both the crop output and the file that is uploaded; the upload sends this file from
     * disk, not the scaled bitmap.
     */
    protected File fileCropUri = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");
    // 七牛SDK获取在自己服务器上获取到的token
    protected String token;
    // 七牛SDK上传完成的回调接口
    protected UploadSucessCallback uploadSucessCallback;
    // 图片允许最大空间大小，单位：KB
    double maxSize = 400.00;
    // 七牛上传所用的Handler
    private Handler uploadHandler = initHandler();
    // 由initHandler()赋值，不能在此处再置为null
    private HandlerThread handlerThread;
    /**
     * Set by a subclass; when null the cropped picture is still uploaded but not shown.
     */
    protected ImageView imageLogoIv;
    // 是否允许裁剪框随意移动
    protected boolean isFreedomFlag = false;

    @Override
    protected int getLayoutResId() {
        // This class supplies no layout of its own and returns 0.
        return 0;
    }

    /**
     * 调用系统相机的权限管理
     */
    public void autoObtainCameraPermission() {
        // The camera starts only when both camera and storage-read access are granted; otherwise
        // both are requested and the answer arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED&&ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (OtherUtil.hasSdcard()) {
                imageUri = Uri.fromFile(fileUri);
                //通过FileProvider创建一个content类型的Uri
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageUri = FileProvider.getUriForFile(PhotoActivity.this, FILEPROVIDER_PATH, fileUri);
                }
                PhotoUtils.takePicture(PhotoActivity.this, imageUri, CODE_CAMERA_REQUEST);
            } else {
                ToastUtil.showCentertoast("设备没有SD卡！");
            }

        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                // 拒绝过一次
                ToastUtil.showCentertoast("您已经拒绝过一次");
            }
            //申请权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE}, CAMERA_PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * 调用系统相册的权限管理
     */
    public void autoObtainStoragePermission() {
        // With read access already granted the gallery opens at once; otherwise it opens from the
        // permission callback.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //申请READ_EXTERNAL_STORAGE权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSIONS_REQUEST_CODE);
        } else {
            PhotoUtils.openPic(PhotoActivity.this, CODE_GALLERY_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA_PERMISSIONS_REQUEST_CODE:
                //调用系统相机申请拍照权限回调
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (OtherUtil.hasSdcard()) {
                        imageUri = Uri.fromFile(fileUri);
                        //通过FileProvider创建一个content类型的Uri
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            imageUri = FileProvider.getUriForFile(mContext, FILEPROVIDER_PATH, fileUri);
                        }
                        PhotoUtils.takePicture(PhotoActivity.this, imageUri, CODE_CAMERA_REQUEST);
                    } else {
                        ToastUtil.showCentertoast("设备没有SD卡！");
                    }
                } else {
                    ToastUtil.showBottomtoast("请允许打开相机！！");
                }
                break;
            case STORAGE_PERMISSIONS_REQUEST_CODE:
                //调用系统相册申请Sdcard权限回调
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhotoUtils.openPic(PhotoActivity.this, CODE_GALLERY_REQUEST);
                } else {
                    ToastUtil.showBottomtoast("请允许打开SD权限");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CODE_GALLERY_REQUEST:
                    if (OtherUtil.hasSdcard()) {
                        cropImageUri = Uri.fromFile(fileCropUri);
                        // The picked item is turned into a path by PhotoUtils and wrapped in a
                        // FileProvider Uri on N and later, for the same reason as the camera Uri.
                        Uri newUri = Uri.parse(PhotoUtils.getPath(this, data.getData()));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            newUri = FileProvider.getUriForFile(this, FILEPROVIDER_PATH,
                                    new File(newUri.getPath()));
                        }
                        // Free mode passes 0.1 and 0.1 as the crop's aspect arguments; otherwise 1
                        // and 1 keep the crop box square.
                        if (isFreedomFlag) {
                            PhotoUtils.freedomCropImageUri(this, newUri, cropImageUri, 0.1, 0.1, output_X, output_Y, CODE_RESULT_REQUEST);
                        } else {
                            PhotoUtils.cropImageUri(this, newUri, cropImageUri, 1, 1, output_X, output_Y, CODE_RESULT_REQUEST);
                        }
                    } else {
                        ToastUtil.showCentertoast("设备没有SD卡！");
                    }
                    break;
                case CODE_CAMERA_REQUEST:
                    // The camera wrote its photo to imageUri, so that same Uri is the crop input.
                    cropImageUri = Uri.fromFile(fileCropUri);
                    if (isFreedomFlag) {
                        PhotoUtils.freedomCropImageUri(this, imageUri, cropImageUri, 0.1, 0.1, output_X, output_Y, CODE_RESULT_REQUEST);
                    } else {
                        PhotoUtils.cropImageUri(this, imageUri, cropImageUri, 1, 1, output_X, output_Y, CODE_RESULT_REQUEST);
                    }
                    break;
                case CODE_RESULT_REQUEST:
                    //这里得到了裁剪后的图片了。
                    Bitmap bitmap = PhotoUtils.getBitmapFromUri(cropImageUri, this);
                    // 对图片进行压缩限制
                    if (bitmap != null) {
                        // imageZoom may recycle the bitmap it is given, so only the returned
                        // bitmap is used from here on.
                        bitmap = imageZoom(bitmap);
                        if (imageLogoIv != null) {
                            imageLogoIv.setBackground(null);
                            imageLogoIv.setImageBitmap(bitmap);
                            System.gc();
                        }

                        // 在这里进行七牛的上传操作
                        if (fileCropUri != null && fileCropUri.exists()) {
                            // Assumes a logged-in user; the mobile number goes into the upload
                            // name.
                            String mobileText = AccountManager.getUserInfo().getObj().getMobile();
                            // 上传时候用的图片的命名：手机号 + 上传的当前时间作为命名
                            String fileName = mobileText + "_" + System.currentTimeMillis() + ".jpg";
                            Message message = uploadHandler.obtainMessage();
                            message.obj = fileName;
                            // The upload runs on the background thread's looper, not on the UI
                            // thread.
                            uploadHandler.sendMessage(message);
                        } else {
                            ToastUtil.showCentertoast("文件不能为空");
                        }
                    }
                // The result case has no break and falls into default, which only breaks.
                default:
                    break;
            }
        }
    }

    /**
     * 等比例压缩图片
     */
    private Bitmap imageZoom(Bitmap bitMap) {
        // Size is measured as a quality-100 JPEG encoding in memory, not as the bitmap's pixel
        // memory.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitMap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] b = baos.toByteArray();
        //将字节换成KB
        double sizeKb = b.length / 1024;
        //判断bitmap占用空间是否大于允许最大空间  如果大于则压缩 小于则不压缩
        if (sizeKb > maxSize) {
            //获取bitmap大小 是允许最大大小的多少倍
            double multiple = sizeKb / maxSize;
            //开始压缩  此处用到平方根 将宽带和高度压缩掉对应的平方根倍 （1.保持刻度和高度和原bitmap比率一致，压缩后也达到了最大大小占用空间的大小）
            return zoomImage(bitMap, bitMap.getWidth() / Math.sqrt(multiple), bitMap.getHeight() / Math.sqrt(multiple));
        }
        // At or under maxSize the same bitmap is returned and is not recycled.
        return bitMap;
    }

    /**
     * 压缩图片
     */
    public static Bitmap zoomImage(Bitmap bgimage, double newWidth, double newHeight) {
        // 获取这个图片的宽和高
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scaleWidth = ((float) newWidth) / width;
        // Separate factors for width and height allow a non-uniform scale; imageZoom passes equal
        // ratios, so the aspect is kept.
        float scaleHeight = ((float) newHeight) / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        // The true argument turns on filtering while scaling.
        Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, (int) width, (int) height, matrix, true);
        if (!bgimage.isRecycled()) {
            // The source bitmap is recycled here, so callers must not use the bitmap they passed
            // in after this call.
            bgimage.recycle();
            System.gc();
        }
        return bitmap;
    }

    /**
     * 上传回调函数
     */
    public interface UploadSucessCallback {
        /**
         * Receives the storage key of a finished upload; it is called only for a successful upload
         * with a non-empty key.
         */
        void request(String url);
    }

    /**
     * Handler初始化
     */
    private Handler initHandler() {
        // Runs from a field initializer, so the thread starts and the upload manager is built when
        // the activity object is created.
        handlerThread = new HandlerThread("upload thread");
        handlerThread.setPriority(Thread.NORM_PRIORITY);
        handlerThread.start();

        //自定义上传配置
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)        // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时，单位秒
                .responseTimeout(60)          // 服务器响应超时，单位秒
                .build();
        // 上传管理器准备...
        final UploadManager uploadManager = new UploadManager(config);
        // The Handler is bound to the background thread's looper, so handleMessage and each upload
        // start run off the UI thread.
        Handler handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                String fileName;
                if (msg.obj != null) {
                    fileName = msg.obj.toString();
                } else {
                    // A message without a file name still triggers an upload, using an empty name.
                    fileName = "";
                }
                // 正式上传操作
                uploadManager.put(fileCropUri, fileName, token,
                        new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                if (info.isOK()) {
                                    LogUtils.i("Upload Success");
                                    if (uploadSucessCallback != null && !TextUtils.isEmpty(key)) {
                                        uploadSucessCallback.request(key);
                                    }
                                } else {
                                    ToastUtil.showCentertoast("上传失败,请重新上传");
                                    LogUtils.e("Upload Fail");
                                }
                                // Logged for both success and failure.
                                LogUtils.i(key + ",\r\n " + info + ",\r\n " + info.path);
                            }
                        }, new UploadOptions(null, null, false,
                        new UpProgressHandler() {
                            public void progress(String key, double percent) {
                            }
                        }, new UpCancellationSignal() {
                    // Always returns false, so an upload is never cancelled from here.
                    public boolean isCancelled() {
                        return false;
                    }
                }));
            }
        };
        return handler;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (fileUri != null) {
            fileUri = null;
        }
        if (imageUri != null) {
            imageUri = null;
        }
        if (fileCropUri != null) {
            fileCropUri = null;
        }
        if (cropImageUri != null) {
            cropImageUri = null;
        }
        if (imageLogoIv != null) {
            imageLogoIv = null;
        }
        if (handlerThread != null) {
            // Quitting the looper stops any later queued upload messages from being handled.
            handlerThread.quit();
            handlerThread = null;
        }
        if (uploadHandler != null) {
            uploadHandler = null;
        }
        if (uploadSucessCallback != null) {
            uploadSucessCallback = null;
        }
    }
}
