/*
 * Stand-in for the TwinklingRefreshLayout library (com.lcodecore.tkrefreshlayout; not served by any registry here):
 * the listener of TwinklingRefreshLayout. Both methods are empty; the app overrides what it needs and ends each one
 * with finishRefreshing() / finishLoadmore().
 */
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    /** Pulled down (or startRefresh()): reload from the start. */
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    /** Reached the end of the list (or pulled up at its end): load the next page. */
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
