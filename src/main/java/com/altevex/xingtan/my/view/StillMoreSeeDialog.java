/*
 * Shows a string rendered from HTML in a borderless, title-less dialog that a single close view
 * dismisses. The text is stored by setText and used only when onCreateView builds the layout, so
 * it must be set before the dialog is shown.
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
 * 查看更多VIP权益弹框。setText must be called before show; the equity text may contain HTML
 * tags.
 */
public class StillMoreSeeDialog extends DialogFragment {

    private String text;

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The transparent window background removes the default dialog frame, so only the
            // inflated layout is drawn.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(R.layout.dialog_still_more_see, container, false);
        TextView contentTv = (TextView) view.findViewById(R.id.still_more_see_content_tv);
        TextView closeTv = (TextView) view.findViewById(R.id.still_more_see_close_tv);
        // An unset or empty string shows an empty body instead of failing inside Html.fromHtml.
        contentTv.setText(Html.fromHtml(TextUtils.isEmpty(text) ? "" : text));
        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
