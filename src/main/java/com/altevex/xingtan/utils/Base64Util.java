/*
 * Converts between Android Bitmaps and Base64 text. bitmapToBase64 compresses the bitmap to JPEG
 * at quality 100 and encodes the bytes with Base64.DEFAULT. base64ToBitmap decodes with the same
 * flag and hands the bytes to BitmapFactory.
 */
package com.altevex.xingtan.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class Base64Util {

    private Base64Util() {
        //no instance
    }


    /**
     * bitmap转base64
     *
     * @param bitmap
     * @return base64 String
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        // Stays null when the bitmap is null, or when flushing or closing the stream throws.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                // DEFAULT wraps the output with line breaks, which Base64.decode in base64ToBitmap
                // accepts.
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * base64转bitmap
     *
     * @param base64Data
     * @return bitmap
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        // Base64.decode throws IllegalArgumentException on malformed text.
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        // Returns null if the bytes do not form a decodable image.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
