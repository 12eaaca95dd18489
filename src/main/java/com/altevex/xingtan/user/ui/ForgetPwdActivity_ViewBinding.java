/*
 * Connects the reset-password layout to ForgetPwdActivity. The constructor looks up each required
 * view under the source root, stores the typed views in the activity's fields, and attaches
 * listeners that pass taps on three views to the activity's onClick. Those three clickable views
 * are also kept in this object so that unbind can remove their listeners. unbind must be called
 * once, after which the activity's view fields are null again.
 */
package com.altevex.xingtan.user.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevex.xingtan.R;

/**
 * Binds the reset-password form and routes taps on the background, send-code and confirm views
 * to onClick.
 */
public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  private View view2131296876;
  private View view2131296657;
  private View view2131296880;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // With no explicit root, the window's decor view is searched, so every id in the activity's
    // whole view tree can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source. The description string is used
    // only in that error message.
    view = Utils.findRequiredView(source, R.id.forget_pwd_clt, "field 'forgetPwdClt' and method 'onClick'");
    target.forgetPwdClt = Utils.castView(view, R.id.forget_pwd_clt, "field 'forgetPwdClt'", ViewGroup.class);
    view2131296876 = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first has been handled,
    // so onClick is not run twice by a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userAccountEdit = Utils.findRequiredViewAsType(source, R.id.user_account_edit, "field 'userAccountEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_sms_code_tv, "field 'sendSmsCodeTv' and method 'onClick'");
    target.sendSmsCodeTv = Utils.castView(view, R.id.send_sms_code_tv, "field 'sendSmsCodeTv'", TextView.class);
    view2131296657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.inputCodeEdit = Utils.findRequiredViewAsType(source, R.id.input_code_edit, "field 'inputCodeEdit'", EditText.class);
    target.inputPwdEdit = Utils.findRequiredViewAsType(source, R.id.input_pwd_edit, "field 'inputPwdEdit'", EditText.class);
    // No field for the confirm button; the view is kept only so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.forget_pwd_bt, "method 'onClick'");
    view2131296880 = view;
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
    ForgetPwdActivity target = this.target;
    // A second unbind call fails here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forgetPwdClt = null;
    target.userAccountEdit = null;
    target.sendSmsCodeTv = null;
    target.inputCodeEdit = null;
    target.inputPwdEdit = null;

    // Removing the listeners releases the anonymous classes that still reference the activity
    // through the captured target.
    view2131296876.setOnClickListener(null);
    view2131296876 = null;
    view2131296657.setOnClickListener(null);
    view2131296657 = null;
    view2131296880.setOnClickListener(null);
    view2131296880 = null;
  }
}
