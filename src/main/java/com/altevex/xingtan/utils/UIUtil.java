/*
 * Resolves colors, pixel dimensions and drawables from resource ids through the application
 * context, so no Activity is needed, but BaseApplication must already be created.
 */
package com.altevex.xingtan.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.altevex.xingtan.common.base.BaseApplication;

/**
 * Describe:读取资源(使用Application的Context)
 */
public final class UIUtil {

    private UIUtil() {
        //no instance
    }

    /**
     * Application的Context
     */
    public static Context getContext() {
        return BaseApplication.getInstance().getApplicationContext();
    }

    /**
     * 颜色值
     */
    public static int getColor(int colorResId) {
        // ContextCompat picks the right color lookup for the platform version.
        return ContextCompat.getColor(getContext(), colorResId);
    }

    /**
     * 尺寸(像素)
     */
    public static int getDimens(int dimenResId) {
        return getContext().getResources().getDimensionPixelSize(dimenResId);
    }

    public static Drawable getDrawable(int drawableResId) {
        return ContextCompat.getDrawable(getContext(), drawableResId);
    }
}
