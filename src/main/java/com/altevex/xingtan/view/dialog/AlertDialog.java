/*
 * builder() must run first: it inflates the layout, hides the message, both buttons and the
 * divider, and creates the Dialog. The setters change text and listeners and record which buttons
 * were requested. show() then sets button and divider visibility from those flags. Without
 * setTitle, the title keeps the layout's own text.
 */
package com.altevex.xingtan.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.altevex.xingtan.R;

/**
 * 确认对话框:标题、可选的内容、取消/确定两个按钮。
 * 用法:new AlertDialog(context).builder().setTitle(..).setPositiveButton(..).setNegativeButton(..).show();
 * 点击按钮先关闭对话框,再回调对应的监听器。
 */
public class AlertDialog {

    private Context context;
    private Dialog dialog;
    private TextView titleTv;
    private TextView msgTv;
    private TextView negativeBt;
    private TextView positiveBt;
    private View buttonLineVw;
    /**
     * Set by the button setters and read only in show(), so visibility is decided at display time.
     */
    private boolean showPositiveBt = false;
    private boolean showNegativeBt = false;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_alert_dialog, null);
        titleTv = (TextView) view.findViewById(R.id.alert_title_tv);
        msgTv = (TextView) view.findViewById(R.id.alert_msg_tv);
        negativeBt = (TextView) view.findViewById(R.id.alert_negative_bt);
        positiveBt = (TextView) view.findViewById(R.id.alert_positive_bt);
        buttonLineVw = view.findViewById(R.id.alert_button_line_vw);
        msgTv.setVisibility(View.GONE);
        negativeBt.setVisibility(View.GONE);
        positiveBt.setVisibility(View.GONE);
        buttonLineVw.setVisibility(View.GONE);

        dialog = new Dialog(context, R.style.common_dialog_style);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            // 宽度为屏幕的80%
            WindowManager.LayoutParams lp = window.getAttributes();
            // Example: a 1080 px wide screen gives a dialog 864 px wide.
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
            window.setAttributes(lp);
        }
        return this;
    }

    public AlertDialog setTitle(String title) {
        // A null or empty title falls back to the default label.
        titleTv.setText(TextUtils.isEmpty(title) ? "提示" : title);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        msgTv.setVisibility(View.VISIBLE);
        msgTv.setText(msg);
        return this;
    }

    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        showPositiveBt = true;
        // A null or empty text falls back to the default label.
        positiveBt.setText(TextUtils.isEmpty(text) ? "确定" : text);
        positiveBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs; with a null listener the button only
                // closes the dialog.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return this;
    }

    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        showNegativeBt = true;
        negativeBt.setText(TextUtils.isEmpty(text) ? "取消" : text);
        negativeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return this;
    }

    public void show() {
        // 没有设置任何按钮时给一个关闭用的"确定"
        if (!showPositiveBt && !showNegativeBt) {
            // This sets showPositiveBt, so the visibility lines below show this button.
            setPositiveButton("确定", null);
        }
        positiveBt.setVisibility(showPositiveBt ? View.VISIBLE : View.GONE);
        negativeBt.setVisibility(showNegativeBt ? View.VISIBLE : View.GONE);
        // The divider appears only when both buttons are visible.
        buttonLineVw.setVisibility(showPositiveBt && showNegativeBt ? View.VISIBLE : View.GONE);
        dialog.show();
    }
}
