/*
 * Binds SmsCodeActivity. smsCodeRlt and smsCodeEdit are plain field bindings, while
 * send_sms_code_tv and next_bt are each stored in a field and also forward clicks to
 * target.onClick through debouncing listeners. unbind clears the four fields and then the two
 * listeners; a second call throws.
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

/**
 * Binds SmsCodeActivity's views; the send-code text and the next button route to onClick.
 */
public class SmsCodeActivity_ViewBinding implements Unbinder {
  private SmsCodeActivity target;

  private View view2131296775;

  private View view2131296887;

  @UiThread
  public SmsCodeActivity_ViewBinding(SmsCodeActivity target) {
    // Uses the decor view, so call this after setContentView; a missing or wrongly typed view
    // throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmsCodeActivity_ViewBinding(final SmsCodeActivity target, View source) {
    this.target = target;

    View view;
    target.smsCodeRlt = Utils.findRequiredViewAsType(source, R.id.sms_code_rlt, "field 'smsCodeRlt'", RelativeLayout.class);
    // One lookup feeds both castView, which checks for a TextView, and the listener, so the field
    // and the click source are the same object.
    view = Utils.findRequiredView(source, R.id.send_sms_code_tv, "field 'sendSmsCodeTv' and method 'onClick'");
    target.sendSmsCodeTv = Utils.castView(view, R.id.send_sms_code_tv, "field 'sendSmsCodeTv'", TextView.class);
    view2131296775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.smsCodeEdit = Utils.findRequiredViewAsType(source, R.id.input_sms_code_edit, "field 'smsCodeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.next_bt, "field 'nextBt' and method 'onClick'");
    target.nextBt = Utils.castView(view, R.id.next_bt, "field 'nextBt'", Button.class);
    view2131296887 = view;
    // A tap on next_bt before the debouncer's main-thread reset has run is dropped, and the reset
    // flag is shared with the send-code listener.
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
    SmsCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smsCodeRlt = null;
    target.sendSmsCodeTv = null;
    target.smsCodeEdit = null;
    target.nextBt = null;

    // sendSmsCodeTv was nulled above, but the saved view still refers to the same text view, so
    // its listener can be removed here.
    view2131296775.setOnClickListener(null);
    view2131296775 = null;
    view2131296887.setOnClickListener(null);
    view2131296887 = null;
  }
}
