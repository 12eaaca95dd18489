/*
 * Shows a full-screen VIP agreement dialog. It has a WebView that loads a bundled HTML page, a red
 * and black "read and agree" label, a checkbox that controls the "next" button, and a cancel
 * button. All views and listeners are set up in onCreate, so they exist only once the dialog is
 * first shown. Ticking the box enables and restyles "next". Tapping "next" dismisses the dialog,
 * finishes the host when it is a BaseActivity, and then opens BecomeVipDetailsActivity with the
 * same context.
 */
package com.altevex.xingtan.my.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.my.ui.BecomeVipDetailsActivity;
import com.altevex.xingtan.utils.UIUtil;
import com.altevex.xingtan.view.cbox.SmoothCheckBox;

public class ProtocolContentDialog extends Dialog {
    /**
     * Kept because inflating the layout, the BaseActivity check and starting the next screen all
     * need the context the dialog was built with.
     */
    private Context context;

    public ProtocolContentDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The transparent background drops the default dialog frame so the layout's own background
        // shows, and MATCH_PARENT on both axes makes the window fill the screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        View view = View.inflate(context, R.layout.dialog_vip_protocol, null);

        WebView contentVw = (WebView) view.findViewById(R.id.content_vw);
        TextView readMallProtocolTv = (TextView) view.findViewById(R.id.read_mall_protocol_tv);
        final TextView cancelTv = (TextView) view.findViewById(R.id.cance);
        final SmoothCheckBox readStatueCbox = (SmoothCheckBox) view.findViewById(R.id.read_statue_cbox);
        final TextView nextTv = (TextView) view.findViewById(R.id.next_tv);

        // Starts unchecked each time the dialog is created, so the user has to tick it again on
        // every showing.
        readStatueCbox.setChecked(false);
        // Alternates black and red font runs; the &#60 and &#62 entities render as literal angle
        // brackets around the agreement name instead of being parsed as tags.
        String txt = "<font color='black'>我已</font><font color='red'>阅读</font><font color='black'>并</font><font color='red'>同意&#60&#60VIP协议&#62&#62</font>";
        Spanned text;
        // The two-argument fromHtml only exists from API 24 (N); older devices fall back to the
        // single-argument form, and FROM_HTML_MODE_LEGACY keeps the older parsing behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            text = Html.fromHtml(txt, Html.FROM_HTML_MODE_LEGACY);
        } else {
            text = Html.fromHtml(txt);
        }

        readMallProtocolTv.setText(text);
        // Shows the page at 100 percent, and the settings below turn off pinch zoom and the
        // on-screen zoom buttons so the page stays at that scale.
        contentVw.setInitialScale(100);
        WebSettings webSettings = contentVw.getSettings();
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);

        // The checkbox state is the only thing that changes "next": checked enables it with red
        // text and the "true" border, unchecked disables it with gray text and the "false" border.
        readStatueCbox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                if (isChecked) {
                    nextTv.setEnabled(true);
                    nextTv.setTextColor(UIUtil.getColor(R.color.red));
                    nextTv.setBackgroundResource(R.drawable.owner_mall_protocol_true_border);
                } else {
                    nextTv.setEnabled(false);
                    nextTv.setTextColor(UIUtil.getColor(R.color.gray));
                    nextTv.setBackgroundResource(R.drawable.owner_mall_protocol_false_border);
                }
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing guard means a repeated tap does not call dismiss on a dialog that
                // is already closed.
                if (isShowing()) {
                    dismiss();
                }
            }
        });

        nextTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the host activity is finished so it does not
                // outlive that activity.
                if (isShowing()) {
                    dismiss();
                }
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).finish();
                }
                BecomeVipDetailsActivity.start(context);
            }
        });

        // Loads the page from the app's assets under web/, into the WebView inflated above.
        contentVw.loadUrl("file:///android_asset/web/vip_protocol.html");
        setContentView(view);
    }
}
