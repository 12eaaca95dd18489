/*
 * Shows a notice in a title-less dialog whose text is parsed as HTML, and one confirm view
 * dismisses it. setShowText only stores the string, and onCreateView reads it once while it
 * inflates the layout.
 */
package com.altevex.xingtan.my.view;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.altevex.xingtan.R;

/**
 * 下级会员满员提示弹框。The text holds <br/> line breaks, so it is shown as HTML; setShowText
 * must be called before show.
 */
public class VipRequestUserEndDialog extends DialogFragment {

    private String showText;

    public void setShowText(String showText) {
        this.showText = showText;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The null check covers the case where the fragment is embedded without a dialog.
        // requestWindowFeature is valid only before the dialog's content is set, which comes after
        // this method returns.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(R.layout.dialog_vip_request_user_end, container, false);
        TextView showTv = (TextView) view.findViewById(R.id.vip_request_user_end_tv);
        TextView confirmTv = (TextView) view.findViewById(R.id.vip_request_user_end_confirm_tv);
        // HTML parsing turns markup into formatting; for example, "a<br/>b" is shown on two lines.
        // Null or empty input shows nothing.
        showTv.setText(Html.fromHtml(TextUtils.isEmpty(showText) ? "" : showText));
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
