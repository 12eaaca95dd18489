/*
 * Fills the three @BindView fields of PullToRefreshActivity with views looked up by id, and clears
 * them again in unbind.
 */
package com.altevex.xingtan.common.pullrefresh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevex.xingtan.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class PullToRefreshActivity_ViewBinding implements Unbinder {
  private PullToRefreshActivity target;

  @UiThread
  public PullToRefreshActivity_ViewBinding(PullToRefreshActivity target) {
    // Looks the views up under the activity's decor view, that is, the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PullToRefreshActivity_ViewBinding(PullToRefreshActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field in its message, when an id is missing
    // or its view has another type.
    target.pullRefreshRlt = Utils.findRequiredViewAsType(source, R.id.pull_refresh_rlt, "field 'pullRefreshRlt'", TwinklingRefreshLayout.class);
    target.pullRefreshLiv = Utils.findRequiredViewAsType(source, R.id.pull_refresh_liv, "field 'pullRefreshLiv'", ListView.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PullToRefreshActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRefreshRlt = null;
    target.pullRefreshLiv = null;
    target.noDataTv = null;
  }
}
