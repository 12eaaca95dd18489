/*
 * ButterKnife binding for RegisterActivity. The constructor finds each annotated view in the
 * source tree, stores it in the activity's package-visible fields, and routes clicks on the four
 * views listed in @OnClick to onClick through debouncing listeners. It keeps its own references to
 * those four views so unbind can detach their listeners after nulling the activity's fields.
 * Binding must happen before the activity touches its views, and unbind may be called only once.
 */
package com.altevex.xingtan.user.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevex.xingtan.R;
import com.altevex.xingtan.view.cbox.SmoothCheckBox;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind finds it null and throws.
   */
  private RegisterActivity target;

  /**
   * The click-wired views, kept so unbind can remove their listeners.
   */
  private View registerCltView;
  private View sendVerifyCodeTvView;
  private View confirmRegisterBtView;
  private View registerStandardTvView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so every id must be found in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if an id is missing or the view has the wrong type, naming
    // the field in the message.
    target.userAccountEdit = Utils.findRequiredViewAsType(source, R.id.user_account_edit, "field 'userAccountEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_clt, "field 'registerClt' and method 'onClick'");
    target.registerClt = Utils.castView(view, R.id.register_clt, "field 'registerClt'", ViewGroup.class);
    registerCltView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, which forwards
    // to the activity's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_verify_code_tv, "field 'sendVerifyCodeTv' and method 'onClick'");
    target.sendVerifyCodeTv = Utils.castView(view, R.id.send_verify_code_tv, "field 'sendVerifyCodeTv'", TextView.class);
    sendVerifyCodeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.verifyCodeEdit = Utils.findRequiredViewAsType(source, R.id.verify_code_edit, "field 'verifyCodeEdit'", EditText.class);
    target.inputPwdEdit = Utils.findRequiredViewAsType(source, R.id.input_pwd_edit, "field 'inputPwdEdit'", EditText.class);
    target.registerReadStatueCbox = Utils.findRequiredViewAsType(source, R.id.register_read_statue_cbox, "field 'registerReadStatueCbox'", SmoothCheckBox.class);
    view = Utils.findRequiredView(source, R.id.confirm_register_bt, "field 'confirmRegisterBt' and method 'onClick'");
    target.confirmRegisterBt = Utils.castView(view, R.id.confirm_register_bt, "field 'confirmRegisterBt'", Button.class);
    confirmRegisterBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.inviteCodeEdit = Utils.findRequiredViewAsType(source, R.id.invite_code_edit, "field 'inviteCodeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_standard_tv, "field 'registerStandardTv' and method 'onClick'");
    target.registerStandardTv = Utils.castView(view, R.id.register_standard_tv, "field 'registerStandardTv'", TextView.class);
    registerStandardTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.registerTipTv = Utils.findRequiredViewAsType(source, R.id.register_tip_tv, "field 'registerTipTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAccountEdit = null;
    target.registerClt = null;
    target.sendVerifyCodeTv = null;
    target.verifyCodeEdit = null;
    target.inputPwdEdit = null;
    target.registerReadStatueCbox = null;
    target.confirmRegisterBt = null;
    target.inviteCodeEdit = null;
    target.registerStandardTv = null;
    target.registerTipTv = null;

    // Listeners are removed so these views stop holding a path back to the activity.
    registerCltView.setOnClickListener(null);
    registerCltView = null;
    sendVerifyCodeTvView.setOnClickListener(null);
    sendVerifyCodeTvView = null;
    confirmRegisterBtView.setOnClickListener(null);
    confirmRegisterBtView = null;
    registerStandardTvView.setOnClickListener(null);
    registerStandardTvView = null;
  }
}
