/*
 * Shows a caller-built view as the whole dialog content, using the given theme resource; the view
 * is set once in the constructor.
 */
package com.altevex.xingtan.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;

/**
 * 以调用方传入的View为内容、使用指定主题的对话框(地图上抢红包的弹框)
 */
public class CustomDialog extends Dialog {

    public CustomDialog(@NonNull Context context, View contentView, @StyleRes int themeResId) {
        super(context, themeResId);
        setContentView(contentView);
    }
}
