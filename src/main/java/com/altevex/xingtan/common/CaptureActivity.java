/*
 * Reads a QR code from an image, returns its text to the caller through setResult, then finishes.
 * The image comes either from the launch intent's data URI, handled in initData, or from a picker
 * opened by the button, handled in onActivityResult; both paths go through decodeImage. loadBitmap
 * downsamples large images until both sides are within 1024 pixels. decode tries ZXing's hybrid
 * binarizer first and its global histogram binarizer second. The result code is always RESULT_OK;
 * success or failure is carried in the result_type extra.
 */
package com.altevex.xingtan.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.utils.LogUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.io.InputStream;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * 识别二维码图片: 用户从相册选择(或启动时传入)一张二维码图片，识别后返回结果
 * extras: result_type 1成功/2失败，result_string 二维码内容
 */
public class CaptureActivity extends BaseActivity implements View.OnClickListener {

    public static final String RESULT_TYPE = "result_type";
    public static final String RESULT_STRING = "result_string";
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILED = 2;

    /**
     * Used only to recognise the picker's reply in onActivityResult.
     */
    private static final int SELECT_IMAGE_REQUEST_CODE = 0x31;
    // 解码时图片的最大边长(像素)
    private static final int MAX_DECODE_SIZE = 1024;

    private ImageView qrcodeImageIv;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_capture;
    }

    @Override
    protected void initView() {
        setToolbarTitle("扫一扫");
        qrcodeImageIv = find(R.id.qrcode_image_iv);
        Button selectImageBt = find(R.id.select_image_bt);
        selectImageBt.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // 启动时带了图片就直接识别
        Uri imageUri = getIntent().getData();
        if (imageUri != null) {
            decodeImage(imageUri);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.select_image_bt) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(intent, SELECT_IMAGE_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty pick is ignored and the screen stays open for another try, whereas
        // a failed decode replies RESULT_FAILED and closes.
        if (requestCode == SELECT_IMAGE_REQUEST_CODE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            decodeImage(data.getData());
        }
    }

    private void decodeImage(Uri imageUri) {
        Bitmap bitmap = loadBitmap(imageUri);
        String text = null;
        if (bitmap != null) {
            qrcodeImageIv.setImageBitmap(bitmap);
            text = decode(bitmap);
        }
        Bundle bundle = new Bundle();
        // A null text covers both an image that could not be read and an image with no QR code
        // found; result_string is then an empty string, not absent.
        if (text == null) {
            bundle.putInt(RESULT_TYPE, RESULT_FAILED);
            bundle.putString(RESULT_STRING, "");
        } else {
            bundle.putInt(RESULT_TYPE, RESULT_SUCCESS);
            bundle.putString(RESULT_STRING, text);
        }
        Intent resultIntent = new Intent();
        resultIntent.putExtras(bundle);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /**
     * 读取图片(大图按比例缩小)
     */
    private Bitmap loadBitmap(Uri imageUri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions, so the full image is not loaded just to
            // choose a sample size. The stream is opened again below because this one has been
            // consumed.
            options.inJustDecodeBounds = true;
            InputStream boundsInput = getContentResolver().openInputStream(imageUri);
            BitmapFactory.decodeStream(boundsInput, null, options);
            if (boundsInput != null) {
                boundsInput.close();
            }
            int sampleSize = 1;
            // The sample size doubles until both sides fit; e.g. 4000x3000 becomes 2000x1500 at 2,
            // then 1000x750 at 4.
            while (options.outWidth / sampleSize > MAX_DECODE_SIZE || options.outHeight / sampleSize > MAX_DECODE_SIZE) {
                sampleSize *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            InputStream input = getContentResolver().openInputStream(imageUri);
            Bitmap bitmap = BitmapFactory.decodeStream(input, null, options);
            if (input != null) {
                input.close();
            }
            return bitmap;
        } catch (Exception e) {
            LogUtils.e("读取二维码图片失败: " + e.getMessage());
            return null;
        }
    }

    /**
     * 识别二维码，识别不了时返回null
     */
    private String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        // Pixels are copied into an int array for ZXing; its size is width*height ints, kept
        // within bounds by the downsampling in loadBitmap.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // Only QR_CODE is searched for, and TRY_HARDER trades speed for a more thorough search.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (Exception e) {
            // reset clears the reader's state between the two attempts; the hints set above stay
            // in use, because decodeWithState reuses them.
            reader.reset();
        }
        try {
            // The second attempt uses a global histogram threshold, which can find codes the local
            // hybrid threshold missed.
            Result result = reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
            return result.getText();
        } catch (Exception e) {
            LogUtils.d("未识别到二维码");
            return null;
        }
    }
}
