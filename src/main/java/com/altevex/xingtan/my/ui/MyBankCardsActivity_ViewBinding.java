/*
 * Binds the seven form views into MyBankCardsActivity fields and routes taps to the activity's
 * onClick. Those taps come from the send-code text, the background container and the confirm
 * button, each through a debouncing listener. unbind nulls every field, clears the three listeners
 * and can only run once.
 */
package com.altevex.xingtan.my.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevex.xingtan.R;

public class MyBankCardsActivity_ViewBinding implements Unbinder {
  private MyBankCardsActivity target;

  /**
   * The three clickable views are kept here so unbind can remove exactly the listeners it set.
   */
  private View sendSmsCodeView;

  private View myBackCardsCltView;

  private View confirmBindingView;

  @UiThread
  public MyBankCardsActivity_ViewBinding(MyBankCardsActivity target) {
    // With no explicit root, the views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBankCardsActivity_ViewBinding(final MyBankCardsActivity target, View source) {
    this.target = target;

    View view;
    target.idCardEdit = Utils.findRequiredViewAsType(source, R.id.id_card_edit, "field 'idCardEdit'", EditText.class);
    target.blackCardNumberEdit = Utils.findRequiredViewAsType(source, R.id.black_card_number_edit, "field 'blackCardNumberEdit'", EditText.class);
    target.blackPnumberEdit = Utils.findRequiredViewAsType(source, R.id.black_pnumber_edit, "field 'blackPnumberEdit'", EditText.class);
    // The send-code view is looked up once and used both as the sendSmsCodeTv field and as a click
    // target.
    view = Utils.findRequiredView(source, R.id.send_sms_code_tv, "field 'sendSmsCodeTv' and method 'onClick'");
    target.sendSmsCodeTv = Utils.castView(view, R.id.send_sms_code_tv, "field 'sendSmsCodeTv'", TextView.class);
    sendSmsCodeView = view;
    // Each DebouncingOnClickListener drops rapid repeat taps before forwarding the view to
    // onClick, where the activity switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.inputSmsCodeEdit = Utils.findRequiredViewAsType(source, R.id.input_sms_code_edit, "field 'inputSmsCodeEdit'", EditText.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", EditText.class);
    target.blackNameEdit = Utils.findRequiredViewAsType(source, R.id.black_name_edit, "field 'blackNameEdit'", EditText.class);
    // The background container and the confirm button have no fields; they are bound only so their
    // taps reach onClick.
    view = Utils.findRequiredView(source, R.id.my_backs_cards_clt, "method 'onClick'");
    myBackCardsCltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_binding_bt, "method 'onClick'");
    confirmBindingView = view;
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
    MyBankCardsActivity target = this.target;
    // A second unbind throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idCardEdit = null;
    target.blackCardNumberEdit = null;
    target.blackPnumberEdit = null;
    target.sendSmsCodeTv = null;
    target.inputSmsCodeEdit = null;
    target.nameEdit = null;
    target.blackNameEdit = null;

    // Listeners are removed after the fields are nulled, releasing the anonymous classes that
    // reference the activity.
    sendSmsCodeView.setOnClickListener(null);
    sendSmsCodeView = null;
    myBackCardsCltView.setOnClickListener(null);
    myBackCardsCltView = null;
    confirmBindingView.setOnClickListener(null);
    confirmBindingView = null;
  }
}
