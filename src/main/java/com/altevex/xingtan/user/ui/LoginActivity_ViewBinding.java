/*
 * Connects the login layout to LoginActivity. It looks up the background, logo, account and
 * password views for the activity's fields, and it wires four clickable views (background, login,
 * forget-password and register) to the activity's onClick. The same lookup runs against the decor
 * view when only the activity is given. unbind later clears the fields and the four listeners, and
 * it may run only once, because it nulls target and rejects a second call.
 */
package com.altevex.xingtan.user.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevex.xingtan.R;

/**
 * Binds the login form and routes taps on the background, login, forget-password and register
 * views to onClick.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131296881;
  private View view2131296883;
  private View view2131296884;
  private View view2131296885;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the decor view as the search root, so ids anywhere in the activity's layout resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The view is both assigned to the loginView field and given a listener, so it is looked up
    // once with the generic finder and then cast. castView throws if the view is not a ViewGroup.
    view = Utils.findRequiredView(source, R.id.login_clt, "field 'loginView' and method 'onClick'");
    target.loginView = Utils.castView(view, R.id.login_clt, "field 'loginView'", ViewGroup.class);
    view2131296881 = view;
    // Taps are debounced, and the tapped view is passed on so the activity's onClick can switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userLogoIv = Utils.findRequiredViewAsType(source, R.id.user_logo_iv, "field 'userLogoIv'", ImageView.class);
    target.userAccountEdit = Utils.findRequiredViewAsType(source, R.id.user_account_edit, "field 'userAccountEdit'", EditText.class);
    target.userPwdEdit = Utils.findRequiredViewAsType(source, R.id.user_pwd_edit, "field 'userPwdEdit'", EditText.class);
    // These three views have no field; they are kept only so unbind can clear their listeners.
    view = Utils.findRequiredView(source, R.id.login_bt, "method 'onClick'");
    view2131296883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_pwd_tv, "method 'onClick'");
    view2131296884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv, "method 'onClick'");
    view2131296885 = view;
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
    LoginActivity target = this.target;
    // Fails fast on a repeated unbind instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginView = null;
    target.userLogoIv = null;
    target.userAccountEdit = null;
    target.userPwdEdit = null;

    // Each stored view has its listener removed and the reference dropped, so nothing here keeps
    // the activity alive after unbinding.
    view2131296881.setOnClickListener(null);
    view2131296881 = null;
    view2131296883.setOnClickListener(null);
    view2131296883 = null;
    view2131296884.setOnClickListener(null);
    view2131296884 = null;
    view2131296885.setOnClickListener(null);
    view2131296885 = null;
  }
}
