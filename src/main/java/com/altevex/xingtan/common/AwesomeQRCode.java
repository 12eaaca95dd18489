/*
 * Encodes a string as a QR code with ZXing and paints it onto a square white bitmap, with an
 * optional rounded logo in the centre. Renderer is a fluent builder: each setter stores an option
 * and returns this. renderAsync runs render on a new thread and posts either the bitmap or the
 * exception to the callback on the main thread. render clamps size and margin, asks ZXing for the
 * bare module matrix at error correction level H, and scales each dark module into a square;
 * drawLogo runs last, so the logo covers the modules under it.
 */
package com.altevex.xingtan.common;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * 生成二维码图片(ZXing编码)，中间可放logo
 */
public class AwesomeQRCode {

    /**
     * 二维码生成结果回调(主线程)
     */
    public interface Callback {
        /**
         * Runs on the main thread; the renderer is passed back so one callback can serve several
         * renderers.
         */
        void onRendered(Renderer renderer, Bitmap bitmap);

        void onError(Renderer renderer, Exception e);
    }

    public static class Renderer {
        private String contents;
        private int size = 800;
        private int margin = 20;
        private float dotScale = 1f;
        private int logoRadius = 8;
        private Bitmap logo;
        private float logoScale = 0.2f;

        /**
         * 二维码内容
         */
        public Renderer contents(String contents) {
            this.contents = contents;
            return this;
        }

        /**
         * 图片边长(像素)
         */
        public Renderer size(int size) {
            this.size = size;
            return this;
        }

        /**
         * 白边宽度(像素)
         */
        public Renderer margin(int margin) {
            this.margin = margin;
            return this;
        }

        /**
         * 码点大小比例(0~1，1为填满)
         */
        public Renderer dotScale(float dotScale) {
            this.dotScale = dotScale;
            return this;
        }

        /**
         * logo圆角半径(像素)
         */
        public Renderer logoRadius(int logoRadius) {
            this.logoRadius = logoRadius;
            return this;
        }

        /**
         * 中间的logo，null时不画
         */
        public Renderer logo(Bitmap logo) {
            this.logo = logo;
            return this;
        }

        /**
         * logo边长占二维码的比例
         */
        public Renderer logoScale(float logoScale) {
            this.logoScale = logoScale;
            return this;
        }

        /**
         * 在子线程生成，结果在主线程回调
         */
        public void renderAsync(final Callback callback) {
            // The handler is bound to the main looper before the thread starts, so results always
            // arrive on the main thread, whichever thread called renderAsync.
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            // Each call starts its own thread; with a null callback the bitmap is still rendered
            // but then dropped.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final Bitmap bitmap = render();
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onRendered(Renderer.this, bitmap);
                                }
                            }
                        });
                    } catch (final Exception e) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onError(Renderer.this, e);
                                }
                            }
                        });
                    }
                }
            }, "qrcode-render").start();
        }

        private Bitmap render() throws Exception {
            if (contents == null || contents.length() == 0) {
                throw new IllegalArgumentException("二维码内容为空");
            }
            // Size is clamped to at least 1 and the margin to the range 0 to size/4, so innerSize
            // stays positive; e.g. size 800 with margin 300 gives border 200 and innerSize 400.
            int imageSize = Math.max(size, 1);
            int border = Math.max(0, Math.min(margin, imageSize / 4));
            int innerSize = imageSize - 2 * border;

            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // Width and height 0 with MARGIN 0 make ZXing return one cell per module with no quiet
            // zone; scaling and the white border are applied here instead.
            hints.put(EncodeHintType.MARGIN, 0);
            BitMatrix matrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, 0, 0, hints);
            int modules = matrix.getWidth();
            // A float module size lets the code fill innerSize exactly; e.g. 760 px across 25
            // modules gives 30.4 px per module.
            float moduleSize = (float) innerSize / modules;
            // A dotScale outside (0, 1] falls back to 1. dotInset is the gap left on each side of
            // a dot; e.g. scale 0.8 with 30.4 px modules leaves 3.04 px per side and a 24.32 px
            // dot.
            float scale = dotScale <= 0 || dotScale > 1 ? 1f : dotScale;
            float dotInset = moduleSize * (1 - scale) / 2;

            Bitmap bitmap = Bitmap.createBitmap(imageSize, imageSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            dotPaint.setColor(Color.BLACK);
            for (int y = 0; y < modules; y++) {
                for (int x = 0; x < modules; x++) {
                    if (matrix.get(x, y)) {
                        float left = border + x * moduleSize + dotInset;
                        float top = border + y * moduleSize + dotInset;
                        canvas.drawRect(left, top, left + moduleSize - 2 * dotInset, top + moduleSize - 2 * dotInset, dotPaint);
                    }
                }
            }
            // A recycled bitmap cannot be drawn, so it is skipped; a logoScale of 0 or below means
            // no logo.
            if (logo != null && !logo.isRecycled() && logoScale > 0) {
                drawLogo(canvas, imageSize, innerSize);
            }
            return bitmap;
        }

        private void drawLogo(Canvas canvas, int imageSize, int innerSize) {
            // The logo side is capped at 0.3 of the inner size; e.g. the default 0.2 on 760 px
            // gives 152 px, placed at offset (800 - 152) / 2 = 324 on both axes.
            float logoSize = innerSize * Math.min(logoScale, 0.3f);
            float left = (imageSize - logoSize) / 2;
            RectF logoRect = new RectF(left, left, left + logoSize, left + logoSize);
            // 白色底框
            float padding = logoSize * 0.05f;
            // The white pad reaches 5% of the logo side past it on every side, e.g. 7.6 px for a
            // 152 px logo.
            RectF backRect = new RectF(logoRect.left - padding, logoRect.top - padding, logoRect.right + padding, logoRect.bottom + padding);
            Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            backPaint.setColor(Color.WHITE);
            canvas.drawRoundRect(backRect, logoRadius, logoRadius, backPaint);
            // 圆角logo
            BitmapShader shader = new BitmapShader(logo, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            // The logo is scaled to logoSize on each axis separately, so its aspect ratio is not
            // kept, then moved onto logoRect. Drawing the rounded rect with this shader clips the
            // logo to rounded corners.
            matrix.setScale(logoSize / logo.getWidth(), logoSize / logo.getHeight());
            matrix.postTranslate(logoRect.left, logoRect.top);
            shader.setLocalMatrix(matrix);
            Paint logoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            logoPaint.setShader(shader);
            canvas.drawRoundRect(logoRect, logoRadius, logoRadius, logoPaint);
        }
    }
}
