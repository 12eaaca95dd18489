/*
 * Binds four views of the diamonds screen into MyDiamondsActivity's fields: a count text, a
 * refresh layout, an empty-history text and a history list. Construction looks up each view by id
 * under the given root and fails if any view is missing or of the wrong type. unbind clears the
 * same four fields and may run only once.
 */
package com.altevex.xingtan.my.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevex.xingtan.R;
import com.altevex.xingtan.view.listview.ScrollRefreshLayout;

public class MyDiamondsActivity_ViewBinding implements Unbinder {
  private MyDiamondsActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  @UiThread
  public MyDiamondsActivity_ViewBinding(MyDiamondsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDiamondsActivity_ViewBinding(MyDiamondsActivity target, View source) {
    this.target = target;

    target.myDiamondsCountTv = Utils.findRequiredViewAsType(source, R.id.my_diamonds_count_tv, "field 'myDiamondsCountTv'", TextView.class);
    target.diamondHistroyInfoSrlat = Utils.findRequiredViewAsType(source, R.id.diamond_histroy_info_srlat, "field 'diamondHistroyInfoSrlat'", ScrollRefreshLayout.class);
    target.noDiamondsHistoryToastTv = Utils.findRequiredViewAsType(source, R.id.no_diamonds_histroy_toast_tv, "field 'noDiamondsHistoryToastTv'", TextView.class);
    target.diamondHistroyInfoLiv = Utils.findRequiredViewAsType(source, R.id.diamond_histroy_info_liv, "field 'diamondHistroyInfoLiv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDiamondsActivity target = this.target;
    // On a second unbind, target is already null, so the call throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myDiamondsCountTv = null;
    target.diamondHistroyInfoSrlat = null;
    target.noDiamondsHistoryToastTv = null;
    target.diamondHistroyInfoLiv = null;
  }
}
