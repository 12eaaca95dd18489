/*
 * Shows a feedback explanation in a title-less dialog. The body is a string rendered from HTML,
 * and one confirm view closes the dialog. The string set through setText is read only in
 * onCreateView, so calling setText again does not change a view that is already built.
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
 * 回馈说明弹框。setText must be called before show; the text is applied when the view is
 * created and may contain HTML tags.
 */
public class FeedbackExplainDialog extends DialogFragment {

    private String text;

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog is null when the fragment is added as an ordinary view instead of being shown
        // as a dialog. The title feature must be requested here, before the dialog gets its
        // content view.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(R.layout.dialog_feedback_explain, container, false);
        TextView contentTv = (TextView) view.findViewById(R.id.feedback_explain_content_tv);
        TextView confirmTv = (TextView) view.findViewById(R.id.feedback_explain_confirm_tv);
        // Null or empty text becomes an empty string, so Html.fromHtml always receives a non-null
        // input.
        contentTv.setText(Html.fromHtml(TextUtils.isEmpty(text) ? "" : text));
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
