/*
 * Shows short messages through a single shared Toast, placed either near the bottom of the screen
 * or in the center. Every public method ignores empty text or a zero resource id, lazily creates
 * one Handler on the main looper and posts its work there, so callers on any thread end up
 * touching the Toast on the main thread. The first post creates the Toast and measures the bottom
 * offset; later posts reuse that Toast and only replace the text and reset the gravity.
 */
package com.altevex.xingtan.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.base.BaseApplication;

public class ToastUtil {

    /**
     * Shared by all four show paths and created only once, so the duration given at creation stays
     * in effect: later calls only call setText and never change the duration.
     */
    private static Toast        toast   = null;
    /**
     * Bottom offset in pixels, read from widget_size_64 when the Toast is created; a value of 0
     * makes the bottom variants fall back to 200 px.
     */
    private static int          intY    = 0;
    private static Handler      handler = null;

    public static void showBottomtoast(String msg) {
        showBottomtoast(msg, Toast.LENGTH_SHORT);
    }

    public static void showBottomtoast(final String msg, final int duration) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (handler == null){
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (toast == null) {
                    toast = Toast.makeText(BaseApplication.getInstance(), msg, duration);
                    intY = BaseApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.widget_size_64);
                } else {
                    toast.setText(msg);
                }
                // Gravity is set on every call because the same Toast may last have been centered
                // by showCentertoast.
                toast.setGravity(Gravity.BOTTOM, 0, intY == 0 ? 200 : intY);
                toast.show();
            }
        });
    }

    public static void showBottomtoast(final int resId) {
        if (resId == 0) {
            return;
        }
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(new Runnable() {

            @Override
            public void run() {
                if (toast == null) {
                    toast = Toast.makeText(BaseApplication.getInstance(), resId, Toast.LENGTH_SHORT);
                    intY = BaseApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.widget_size_64);
                } else {
                    toast.setText(resId);
                }
                toast.setGravity(Gravity.BOTTOM, 0, intY == 0 ? 200 : intY);
                toast.show();
            }
        });
    }

    public static void showCentertoast(final int resId) {
        if (resId == 0) {
            return;
        }
        if (handler == null){
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(new Runnable() {

            @Override
            public void run() {
                if (toast == null) {
                    toast = Toast.makeText(BaseApplication.getInstance(), resId, Toast.LENGTH_SHORT);
                    intY = BaseApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.widget_size_64);
                } else {
                    toast.setText(resId);
                }
                // The center variants pass zero offsets, so intY matters only to the bottom
                // variants even though it is measured here too.
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }

    public static void showCentertoast(String msg) {
        showCentertoast(msg, Toast.LENGTH_SHORT);
    }

    public static void showCentertoast(final String msg, final int duration) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (handler == null){
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (toast == null) {
                    toast = Toast.makeText(BaseApplication.getInstance(), msg, duration);
                    intY = BaseApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.widget_size_64);
                } else {
                    toast.setText(msg);
                }
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }
}
