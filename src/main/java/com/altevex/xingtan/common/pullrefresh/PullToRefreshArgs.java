/*
 * Groups the refresh listener that drives paging on PullToRefreshActivity and one ButtonDisplay
 * class per status, each returning one of the activity's five constants. The listener writes the
 * activity's index, count, loadFlag and isLoadMore fields directly and then calls request(), so
 * showHistroy sees those values when the response arrives.
 */
package com.altevex.xingtan.common.pullrefresh;

import com.altevex.xingtan.utils.ToastUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * 封装到一个类里面
 */
public final class PullToRefreshArgs {
    // 创建公共的基类，进行上拉加载的处理
    public static class BaseRefreshListener extends RefreshListenerAdapter {

        private PullToRefreshActivity pullToRefreshActivity;

        public BaseRefreshListener(PullToRefreshActivity pullToRefreshActivity) {
            this.pullToRefreshActivity = pullToRefreshActivity;
        }

        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            // A pull-down goes back to page 1 and enables loading more again, and loadFlag true
            // makes showHistroy clear the list before adding the new page.
            pullToRefreshActivity.index = 1;
            pullToRefreshActivity.count = 10;
            pullToRefreshActivity.loadFlag = true;
            pullToRefreshActivity.isLoadMore = true;
            pullToRefreshActivity.request();
        }

        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            // Once a short page has set isLoadMore false, a pull-up only shows a toast and closes
            // the footer without a request; otherwise the next page is asked for, e.g. index 2
            // becomes 3.
            if (!pullToRefreshActivity.isLoadMore) {
                ToastUtil.showCentertoast("已是最后一页");
                pullToRefreshActivity.pullRefreshRlt.finishLoadmore();
            } else {
                pullToRefreshActivity.index += 1;
                pullToRefreshActivity.count = 10;
                pullToRefreshActivity.loadFlag = false;
                pullToRefreshActivity.request();
            }
        }
    }

    public static class MyPmoneyButtonDisplay implements PullToRefreshAdapter.ButtonDisplay {
        @Override
        public int getStatus() {
            return PullToRefreshActivity.MY_POCKET_MONEY_STATUS;
        }
    }


    public static class MyPrincipalButtonDisplay implements PullToRefreshAdapter.ButtonDisplay {
        @Override
        public int getStatus() {
            return PullToRefreshActivity.MY_PRINCIPAL_STATUS;
        }
    }

    public static class PurchaseHistroyButtonDisplay implements PullToRefreshAdapter.ButtonDisplay {
        @Override
        public int getStatus() {
            return PullToRefreshActivity.PURCHASE_HISTROY_STATUS;
        }
    }

    public static class HaveDomainButtonDisplay implements PullToRefreshAdapter.ButtonDisplay {
        @Override
        public int getStatus() {
            return PullToRefreshActivity.HAVE_DOMAIN_STATUS;
        }
    }

    public static class RetrunDomainButtonDisplay implements PullToRefreshAdapter.ButtonDisplay {
        @Override
        public int getStatus() {
            return PullToRefreshActivity.RETRUN_DOMAIN_STATUS;
        }
    }

}
