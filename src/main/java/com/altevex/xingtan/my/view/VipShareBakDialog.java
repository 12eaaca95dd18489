/*
 * Wraps a caller-supplied view in a centered dialog and forwards clicks on the given share image
 * to a Callback. The constructor sets the content view and centering right away, so the view and
 * image must already exist. setCallback must be called before the image can be tapped, because the
 * click listener calls the callback directly.
 */
package com.altevex.xingtan.my.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.altevex.xingtan.R;

public class VipShareBakDialog extends Dialog {
    /**
     * Never changed in the shown code, so every show() applies the window animation style.
     */
    private boolean isPlayAnimate = true;
    private Context mContext;
    private VipShareBakDialog.Callback callback;
    private VipShareBakDialog noticeDialog;
    private ImageView shareIv;
    private View view;

    /**
     * The private constructor takes any theme; the public one always passes notice_dialog_style.
     */
    private VipShareBakDialog(@NonNull Context context, @StyleRes int themeResId, View view, ImageView shareIv) {
        super(context, themeResId);
        this.mContext = context;
        this.view = view;
        this.shareIv = shareIv;
        init();
    }

    public VipShareBakDialog(@NonNull Context context, View view, ImageView shareIv) {
        this(context, R.style.notice_dialog_style, view, shareIv);
    }

    public void setCallback(VipShareBakDialog.Callback callback) {
        this.callback = callback;
    }

    public void setNoticeDialog(VipShareBakDialog dialog) {
        this.noticeDialog = dialog;
    }

    @Override
    public void show() {
        super.show();
        if (isPlayAnimate) {
            startAnimate();
        }
    }

    //*****************************************************
    //对话框初始化控制设置
    //******************************************************

    void init() {
        setContentView(view);
        setMargin();

        shareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick(v);
            }
        });
    }

    //播放动画
    private void startAnimate() {
        Window window = getWindow();
        // Reuses the same style resource as the dialog theme for the window's enter and exit
        // animations.
        window.setWindowAnimations(R.style.notice_dialog_style);
    }

    //对话框居中显示
    private void setMargin() {
        Window mWindow = getWindow();
        mWindow.getAttributes();
        // Gravity CENTER places the window in the middle of the screen.
        mWindow.setGravity(Gravity.CENTER);
    }

    public interface Callback {
        void onClick(View view);
    }

}
