/*
 * Stores max and progress in fields and routes every update through refresh, which draws at once
 * on the main thread and posts to the main looper otherwise. showProgress does nothing until
 * onCreate has bound the views, and onCreate then draws the stored values, so setters called
 * before show() still take effect. The cancel button hands control to the listener when one is
 * set, and only dismisses the dialog when none is.
 */
package com.altevex.xingtan.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.altevex.xingtan.R;

/**
 * 下载新版本的进度对话框:进度条、百分比和"取消下载"按钮。
 * setMax/setProgress可在show()之前调用,也可在任意线程调用(在主线程刷新界面)。
 */
public class CommonProgressDialog extends Dialog {

    private ProgressBar progressPb;
    private TextView percentTv;
    private int max = 100;
    private int progress = 0;
    private OnOkAndCancelListener onOkAndCancelListener;
    /**
     * Bound to the main looper so updates from worker threads are applied on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public CommonProgressDialog(@NonNull Context context) {
        super(context, R.style.common_dialog_style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog runs onCreate on first show, so the views stay null until then.
        setContentView(R.layout.dialog_common_progress);
        progressPb = (ProgressBar) findViewById(R.id.common_progress_pb);
        percentTv = (TextView) findViewById(R.id.common_progress_percent_tv);
        findViewById(R.id.common_progress_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener set, the dialog does not close itself here; the listener must
                // dismiss it.
                if (onOkAndCancelListener != null) {
                    onOkAndCancelListener.onCancel(v);
                } else {
                    dismiss();
                }
            }
        });
        // Draws values set before the views existed.
        showProgress();
    }

    public void setMax(int max) {
        // A zero or negative max becomes 100, which keeps the percentage division in showProgress
        // from dividing by zero.
        this.max = max > 0 ? max : 100;
        refresh();
    }

    public void setProgress(int progress) {
        // Stored unclamped; showProgress clamps it when drawing.
        this.progress = progress;
        refresh();
    }

    public void setOnOkAndCancelListener(OnOkAndCancelListener onOkAndCancelListener) {
        this.onOkAndCancelListener = onOkAndCancelListener;
    }

    private void refresh() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showProgress();
        } else {
            // The posted runnable reads the fields when it runs, so it draws the latest values,
            // not the ones set when it was posted.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showProgress();
                }
            });
        }
    }

    private void showProgress() {
        // 界面还没创建时只记下数值,onCreate时再显示
        if (progressPb == null) {
            return;
        }
        // Clamped into 0..max: with max 100, progress 150 shows as 100 and -5 as 0.
        int value = Math.max(0, Math.min(progress, max));
        progressPb.setMax(max);
        progressPb.setProgress(value);
        // Integer division truncates: value 37 with max 120 gives 3700 / 120 = 30%.
        percentTv.setText(value * 100 / max + "%");
    }

    public interface OnOkAndCancelListener {
        void onCancel(View v);
    }
}
