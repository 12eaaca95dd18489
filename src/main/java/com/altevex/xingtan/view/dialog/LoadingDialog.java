/*
 * Shows a centered ProgressBar inside a separate styled Dialog held by one shared static
 * LoadingDialog instance. The static show and hide entry points lock on the class, fetch or create
 * that instance and forward to the instance methods, which open or dismiss the inner mDialog.
 * Hiding dismisses and drops both the inner dialog and the shared instance, so the next show
 * builds a new one with the caller's current context.
 */
package com.altevex.xingtan.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.altevex.xingtan.R;

public class LoadingDialog extends Dialog {

    public LoadingDialog(@NonNull Context context) {
        super(context);
        // The outer LoadingDialog acts as a holder; this inner Dialog, using dialog_style, is the
        // window that showDialog and hideDialog open and close.
        mDialog = new Dialog(context, R.style.dialog_style);
        mDialog.setContentView(initView(context));
    }

    /**
     * Shared instance; it is null until getInstance is called with a non-null context, and it
     * becomes null again after hide.
     */
    static LoadingDialog sDialog;

    Dialog mDialog;

    private void showDialog() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    private void hideDialog() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = null;
        }
    }

    private View initView(Context context) {
        ProgressBar pb = new ProgressBar(context);
        RelativeLayout container = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        container.addView(pb, lp);
        return container;
    }

    /**
     * Returns the existing instance whatever context is passed; a new one is built only when none
     * exists and the context is non-null.
     */
    static LoadingDialog getInstance(Context context) {
        if (sDialog == null && context != null) {
            sDialog = new LoadingDialog(context);
        }
        return sDialog;
    }

    @Override
    public void show() {
        if (sDialog != null && !sDialog.isShowing()) {
            sDialog.showDialog();
        }
    }

    @Override
    public void hide() {
        if (sDialog != null || sDialog.isShowing()) {
            sDialog.hideDialog();
            sDialog = null;
        }
    }

    public static void show(Context context) {
        if (context == null) {
            return;
        }
        synchronized (LoadingDialog.class) {
            final LoadingDialog dialog = LoadingDialog.getInstance(context);
            if (dialog == null || dialog.isShowing()) {
                return;
            }
            synchronized (LoadingDialog.class) {
                if (context != null) {
                    dialog.show();
                }
                return;
            }
        }
    }

    public static void hide(final Context context) {
        if (context == null) {
            return;
        }
        synchronized (LoadingDialog.class) {
            final LoadingDialog dialog = LoadingDialog.getInstance(context);
            if (dialog != null || dialog.isShowing()) {
                dialog.hide();
                return;
            }
        }
    }
}
