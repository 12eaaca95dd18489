/*
 * Hosts a PayKeyboardView in a title-less dialog pinned full width to the screen bottom. The title
 * and keyboard listener are kept in fields so they can be set before the view exists. onCreateView
 * and the setters push them into the views when those exist, and onDestroyView drops the view
 * references so later setter calls only update the fields. The close button and the keyboard's
 * cancel key both go to the listener's onBack, so a set listener must dismiss the dialog itself.
 */
package com.altevex.xingtan.view.paypwd;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.altevex.xingtan.R;

/**
 * 从底部弹出的支付密码输入框:标题(支持html,如红色的错误提示)、关闭按钮和PayKeyboardView。
 * 用activity.getFragmentManager()显示。
 */
public class PayKeyboardFragment extends DialogFragment {

    private String title = "";
    private TextView titleTv;
    private PayKeyboardView panel;
    private PayKeyboardView.OnKeyboardListener onKeyboardListener;

    public PayKeyboardFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE drops the dialog title bar; theme 0 keeps the default theme for that
        // style.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pay_keyboard, container, false);
        titleTv = (TextView) view.findViewById(R.id.pay_keyboard_title_tv);
        panel = (PayKeyboardView) view.findViewById(R.id.pay_keyboard_view);
        panel.setOnKeyboardListener(onKeyboardListener);
        view.findViewById(R.id.pay_keyboard_close_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener, the dialog stays open and closing is left to onBack; without
                // one, it dismisses itself.
                if (onKeyboardListener != null) {
                    onKeyboardListener.onBack();
                } else {
                    dismiss();
                }
            }
        });
        showTitle();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // 底部全宽显示
            Window window = dialog.getWindow();
            // Done in onStart, when getDialog() has its window; the white background fills the
            // full-width area behind the content.
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        titleTv = null;
        panel = null;
    }

    /**
     * 显示前或显示中都可以设置,支持html
     */
    public void setTitle(String title) {
        // Null becomes an empty string, so fromHtml always gets text.
        this.title = title == null ? "" : title;
        showTitle();
    }

    private void showTitle() {
        if (titleTv == null) {
            return;
        }
        Spanned spanned;
        // On Android N and later the mode flag is passed, because the single-argument form is
        // deprecated there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml(title);
        }
        titleTv.setText(spanned);
    }

    public void setOnKeyboardListener(PayKeyboardView.OnKeyboardListener onKeyboardListener) {
        this.onKeyboardListener = onKeyboardListener;
        if (panel != null) {
            panel.setOnKeyboardListener(onKeyboardListener);
        }
    }

    /**
     * 密码面板,界面创建前为null
     */
    public PayKeyboardView getPanel() {
        return panel;
    }

    /**
     * 允许在保存状态后关闭;宿主Activity销毁后(已脱离FragmentManager)调用时不做处理
     */
    @Override
    public void dismiss() {
        // A fragment without a manager has nothing to dismiss; the state-loss variant avoids the
        // exception raised when dismissing after onSaveInstanceState.
        if (getFragmentManager() == null) {
            return;
        }
        dismissAllowingStateLoss();
    }
}
