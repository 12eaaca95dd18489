/*
 * Binds the views of UpdatePNumberActivity to its fields and sends clicks from four views to its
 * onClick. The constructor looks up each view id and assigns it to the matching field, and it sets
 * a debouncing listener on each of the four clickable views. It keeps those views so that unbind
 * can remove their listeners. unbind clears the target's view fields and the listeners, and it may
 * run only once per binding.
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

public class UpdatePNumberActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private UpdatePNumberActivity target;

  /**
   * The clickable views are held only so that unbind can remove their listeners.
   */
  private View view2131296544;

  private View view2131296543;

  private View view2131297299;

  private View view2131297300;

  @UiThread
  public UpdatePNumberActivity_ViewBinding(UpdatePNumberActivity target) {
    // Uses the window's decor view as the root, so every bound id must be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePNumberActivity_ViewBinding(final UpdatePNumberActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time when the id is missing or the view has another
    // type; the quoted text names the field in that failure.
    target.oldSmsCodeEdit = Utils.findRequiredViewAsType(source, R.id.old_sms_code_input_edit, "field 'oldSmsCodeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_old_sms_code_tv, "field 'getOldSmsCodeTv' and method 'onClick'");
    target.getOldSmsCodeTv = Utils.castView(view, R.id.get_old_sms_code_tv, "field 'getOldSmsCodeTv'", TextView.class);
    view2131296544 = view;
    // DebouncingOnClickListener ignores a second tap that comes in before the first has been
    // handled, so a double tap does not send two codes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.oldPnumberEdit = Utils.findRequiredViewAsType(source, R.id.old_pnumber_edit, "field 'oldPnumberEdit'", EditText.class);
    target.newPnumberEdit = Utils.findRequiredViewAsType(source, R.id.new_pnumber_edit, "field 'newPnumberEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_new_sms_code_tv, "field 'getNewSmsCodeTv' and method 'onClick'");
    target.getNewSmsCodeTv = Utils.castView(view, R.id.get_new_sms_code_tv, "field 'getNewSmsCodeTv'", TextView.class);
    view2131296543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.newSmsCodeEdit = Utils.findRequiredViewAsType(source, R.id.new_sms_code_input_edit, "field 'newSmsCodeEdit'", EditText.class);
    // The submit and cancel views are used only for clicks, so no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.update_pnumber_bt, "method 'onClick'");
    view2131297299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_pnumber_cle, "method 'onClick'");
    view2131297300 = view;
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
    UpdatePNumberActivity target = this.target;
    // A second unbind call fails here instead of dereferencing the already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldSmsCodeEdit = null;
    target.getOldSmsCodeTv = null;
    target.oldPnumberEdit = null;
    target.newPnumberEdit = null;
    target.getNewSmsCodeTv = null;
    target.newSmsCodeEdit = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // into the activity.
    view2131296544.setOnClickListener(null);
    view2131296544 = null;
    view2131296543.setOnClickListener(null);
    view2131296543 = null;
    view2131297299.setOnClickListener(null);
    view2131297299 = null;
    view2131297300.setOnClickListener(null);
    view2131297300 = null;
  }
}
