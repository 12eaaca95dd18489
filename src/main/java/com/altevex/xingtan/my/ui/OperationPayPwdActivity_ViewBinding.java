/*
 * Binds OperationPayPwdActivity's views into its fields, routes taps on the send-code view to its
 * onClick, and undoes both in unbind. The one-argument constructor searches the activity window's
 * decor view; the two-argument one searches any given root. Each lookup is required, so a missing
 * id or a view of the wrong type fails at bind time, with the quoted field name in the message.
 */
package com.altevex.xingtan.my.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevex.xingtan.R;

public class OperationPayPwdActivity_ViewBinding implements Unbinder {
  private OperationPayPwdActivity target;

  /**
   * Kept so unbind can remove the listener after the activity's own field has been cleared.
   */
  private View sendSmsCodeTvView;

  @UiThread
  public OperationPayPwdActivity_ViewBinding(OperationPayPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperationPayPwdActivity_ViewBinding(final OperationPayPwdActivity target, View source) {
    this.target = target;

    View view;
    target.submitBt = Utils.findRequiredViewAsType(source, R.id.submit_bt, "field 'submitBt'", Button.class);
    target.settingPayPwdEdit = Utils.findRequiredViewAsType(source, R.id.setting_pay_pwd_edit, "field 'settingPayPwdEdit'", EditText.class);
    target.updatePwdBodyRlt = Utils.findRequiredViewAsType(source, R.id.update_pwd_body_rlt, "field 'updatePwdBodyRlt'", RelativeLayout.class);
    target.updatePayPwdEdit = Utils.findRequiredViewAsType(source, R.id.update_pay_pwd_edit, "field 'updatePayPwdEdit'", EditText.class);
    target.inputSmsCodeEdit = Utils.findRequiredViewAsType(source, R.id.input_sms_code_edit, "field 'inputSmsCodeEdit'", EditText.class);
    target.inputPwdBodyRlt = Utils.findRequiredViewAsType(source, R.id.input_pwd_body_rlt, "field 'inputPwdBodyRlt'", RelativeLayout.class);
    // Looked up once and used both for the activity field and as the click source.
    view = Utils.findRequiredView(source, R.id.send_sms_code_tv, "field 'sendSmsCodeTv' and method 'onClick'");
    target.sendSmsCodeTv = Utils.castView(view, R.id.send_sms_code_tv, "field 'sendSmsCodeTv'", TextView.class);
    sendSmsCodeTvView = view;
    // The debouncing listener drops a tap that arrives before it has re-enabled itself after the
    // previous one, so a quick burst of taps starts one countdown and one SMS send.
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
    OperationPayPwdActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submitBt = null;
    target.settingPayPwdEdit = null;
    target.updatePwdBodyRlt = null;
    target.updatePayPwdEdit = null;
    target.inputSmsCodeEdit = null;
    target.inputPwdBodyRlt = null;
    target.sendSmsCodeTv = null;

    // Removing the listener stops the view from calling back into the released activity.
    sendSmsCodeTvView.setOnClickListener(null);
    sendSmsCodeTvView = null;
  }
}
