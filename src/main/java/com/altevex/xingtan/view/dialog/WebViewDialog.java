/*
 * Full-screen dialog showing an agreement page from the app's assets, with a checkbox that must be
 * ticked before the next button opens the payment screen. onCreate inflates the layout, fills the
 * agreement label with colored HTML text, loads the local page into a WebView that cannot zoom,
 * and wires three clicks. The checkbox listener copies its state into readStatueFlag and into
 * nextTv's look; the next button then checks priceText and starts PayOrderActivity with the parsed
 * amount and territoryId before dismissing. Both setter values are read only when the next button
 * is tapped, so they can be set before or after show.
 */
package com.altevex.xingtan.view.dialog;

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
import com.altevex.xingtan.common.pay.PayOrderActivity;
import com.altevex.xingtan.utils.RegexUtil;
import com.altevex.xingtan.utils.ToastUtil;
import com.altevex.xingtan.utils.UIUtil;
import com.altevex.xingtan.view.cbox.SmoothCheckBox;

public class WebViewDialog extends Dialog {
    private String priceText;
    private int territoryId;

    public WebViewDialog(@NonNull Context context) {
        super(context);
        // Kept because the layout is inflated with it and it is later cast to BaseActivity, so the
        // dialog must be created with a BaseActivity context for the next button to work.
        this.context = context;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public void setterritoryId(int territoryId) {
        this.territoryId = territoryId;
    }

    private Context context;

    /**
     * Starts true and is updated only by the checkbox listener; the next button does nothing while
     * it is false.
     */
    boolean readStatueFlag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent background plus a MATCH_PARENT layout lets the inflated layout fill the
        // whole screen without the default dialog background.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        View view = View.inflate(context, R.layout.dialog_owner_mall_protocol, null);
        WebView web = (WebView) view.findViewById(R.id.content_vw);
        TextView readMallProtocolTv = (TextView) view.findViewById(R.id.read_mall_protocol_tv);
        String html = "<font color='black'>我已</font><font color='red'>阅读</font><font color='black'>并" +
                "</font><font color='red'>同意&#60&#60盟主协议&#62&#62</font>";
        Spanned spanned;
        // Html.fromHtml(String) is deprecated from API 24; FROM_HTML_MODE_LEGACY keeps the same
        // parsing there. The &#60 and &#62 entities render as angle brackets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml(html);
        }
        readMallProtocolTv.setText(spanned);
        // Scale 100 with every zoom option turned off keeps the page at its natural size.
        web.setInitialScale(100);
        WebSettings webSettings = web.getSettings();
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        web.loadUrl("file:///android_asset/web/owner_mall_protocol.html");
        SmoothCheckBox readStatueCbox = (SmoothCheckBox) view.findViewById(R.id.read_statue_cbox);
        final TextView nextTv = (TextView) view.findViewById(R.id.next_tv);
        readStatueCbox.setChecked(false);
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
                readStatueFlag = isChecked;
            }
        });
        nextTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (readStatueFlag) {
                    // For example, if isMoney accepts priceText "12.50", parseDouble yields 12.5
                    // and a territoryId of 7 is passed as "7"; a rejected price shows a centered
                    // toast and leaves the dialog open.
                    if (!RegexUtil.isMoney(priceText)) {
                        ToastUtil.showCentertoast("金额不正确");
                    } else {
                        double priceMoney = Double.parseDouble(priceText);
                        PayOrderActivity.start((BaseActivity) context, priceMoney, null, "3",
                                true, String.valueOf(territoryId));
                        dismiss();
                    }
                }
            }
        });

        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel only dismisses the dialog; no payment is started.
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        setContentView(view);
    }
}
