/*
 * Connects SettingRemarksActivity to its layout. The constructor looks up the title text view and
 * the remark edit box and stores them in the activity's fields. It sends clicks on the title text
 * and on the page root to the activity's single onClick, which tells them apart by the view passed
 * in. unbind undoes all of this and may run once per binding.
 */
package com.altevex.xingtan.contacts.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevex.xingtan.R;

/**
 * Binds the title text and the remark box, and routes clicks on the title text and the page to
 * onClick.
 */
public class SettingRemarksActivity_ViewBinding implements Unbinder {
  private SettingRemarksActivity target;

  private View refundProjectTitleView;
  private View csettingRemarksCltView;

  @UiThread
  public SettingRemarksActivity_ViewBinding(SettingRemarksActivity target) {
    // With no explicit root, views are searched from the window's decor view, so the activity's
    // content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingRemarksActivity_ViewBinding(final SettingRemarksActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_refund_project_title, "field 'refundProjectTitleTv' and method 'onClick'");
    target.refundProjectTitleTv = Utils.castView(view, R.id.tv_refund_project_title, "field 'refundProjectTitleTv'", TextView.class);
    refundProjectTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.inputRemarksEdit = Utils.findRequiredViewAsType(source, R.id.input_remarks_edit, "field 'inputRemarksEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.csetting_remarks_clt, "method 'onClick'");
    csettingRemarksCltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingRemarksActivity target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refundProjectTitleTv = null;
    target.inputRemarksEdit = null;

    // Detaching the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    refundProjectTitleView.setOnClickListener(null);
    refundProjectTitleView = null;
    csettingRemarksCltView.setOnClickListener(null);
    csettingRemarksCltView = null;
  }
}
