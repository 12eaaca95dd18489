/*
 * Wraps a view built by the caller in a centered dialog that uses the notice_dialog_style theme.
 * The constructor stores the view and the image, then init wires two clicks: the close image found
 * inside the view dismisses the dialog and clears the stored callback and noticeDialog reference,
 * while taps on the notice image go to the Callback if one is set. show applies the same style as
 * the window animation each time, since isPlayAnimate is never changed in this class.
 */
package com.altevex.xingtan.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.altevex.xingtan.R;

public class NoticeDialog extends Dialog {

    private Context mContext;
    private View view;
    private ImageView noticeImgIv;
    private boolean isPlayAnimate = true;
    private NoticeDialog noticeDialog;
    private Callback callback;

    private NoticeDialog(@NonNull Context context, @StyleRes int themeResId, View view, ImageView noticeImgIv) {
        super(context, themeResId);
        this.mContext = context;
        this.view = view;
        this.noticeImgIv = noticeImgIv;
        init();
    }

    public NoticeDialog(@NonNull Context context, View view, ImageView noticeImgIv) {
        this(context, R.style.notice_dialog_style, view, noticeImgIv);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onClick(View v);
    }

    public void setNoticeDialog(NoticeDialog noticeDialog) {
        this.noticeDialog = noticeDialog;
    }

    @Override
    public void show() {
        super.show();
        if (isPlayAnimate) startAnimate();
    }

    /**
     * The view must contain showdown_dialog_iv and noticeImgIv must be non-null, or setting up the
     * listeners throws a NullPointerException.
     */
    void init() {
        ImageView showdownIv = (ImageView) view.findViewById(R.id.showdown_dialog_iv);
        showdownIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()){
                    // Because the callback is cleared after dismiss, taps on the image do nothing
                    // until setCallback is called again.
                    NoticeDialog.this.dismiss();
                    NoticeDialog.this.noticeDialog = null;
                    NoticeDialog.this.callback = null;
                }

            }
        });
        noticeImgIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (NoticeDialog.this.callback != null){
                    NoticeDialog.this.callback.onClick(v);
                }
            }
        });
        this.setContentView(view);
        setMargin();
    }

    private void startAnimate() {
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.notice_dialog_style);
    }

    private void setMargin() {
        Window dialogWindow = getWindow();
        dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
    }

}
