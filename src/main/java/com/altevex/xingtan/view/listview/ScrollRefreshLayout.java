/*
 * Adds load-more to pull-to-refresh. The first layout pass finds the first ListView in the subtree
 * (depth first) and hooks its scroll events. dispatchTouchEvent records the finger's down and
 * latest y so canLoad can tell an upward drag, and both finger-up and scrolling call loadData when
 * the list shows its last adapter item. loadData sets the loading flag and shows a footer before
 * calling the listener, and the caller ends the cycle with setLoading(false), which removes the
 * footer and resets the recorded y values.
 */
package com.altevex.xingtan.view.listview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新(SwipeRefreshLayout)加上拉加载更多:内部的ListView滚到最后一条且手指上拉时,
 * 显示"正在加载..."并回调OnLoadListener.onLoad(),直到setLoading(false)。
 */
public class ScrollRefreshLayout extends SwipeRefreshLayout {

    /**
     * Minimum upward drag in pixels, from the platform touch slop, before a gesture counts as a
     * pull-up.
     */
    private final int mTouchSlop;
    private ListView mListView;
    private OnLoadListener mOnLoadListener;
    private View mFooterView;
    // 按下和最后一次移动的y坐标
    private float mYDown;
    private float mLastY;
    /**
     * isLoading blocks repeated loads while one is running; isFooterAdded keeps the footer from
     * being added or removed twice.
     */
    private boolean isLoading = false;
    private boolean isFooterAdded = false;

    public ScrollRefreshLayout(Context context) {
        this(context, null);
    }

    public ScrollRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The search repeats on each layout until a ListView is found, so a list added later is
        // still picked up; once found, it is not searched for again.
        if (mListView == null) {
            mListView = findListView(this);
            if (mListView != null) {
                // This replaces any scroll listener set on the list before it is found here.
                mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        // 滑动中到了底部也加载
                        if (canLoad()) {
                            loadData();
                        }
                    }
                });
            }
        }
    }

    private ListView findListView(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof ListView) {
                return (ListView) child;
            } else if (child instanceof ViewGroup) {
                ListView listView = findListView((ViewGroup) child);
                if (listView != null) {
                    return listView;
                }
            }
        }
        return null;
    }

    /**
     * ListView不是直接子View时,也按ListView是否能上滚判断能否下拉刷新
     */
    @Override
    public boolean canChildScrollUp() {
        if (mListView != null) {
            // Direction -1 means up: refresh is allowed only when the list cannot scroll further
            // toward its top.
            return mListView.canScrollVertically(-1);
        }
        return super.canChildScrollUp();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used so the values stay comparable while the list
                // scrolls under the finger.
                mYDown = event.getRawY();
                mLastY = mYDown;
                break;
            case MotionEvent.ACTION_MOVE:
                mLastY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (canLoad()) {
                    loadData();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 到底部、手指上拉、且不在加载或刷新中时可以加载
     */
    private boolean canLoad() {
        return isBottom() && !isLoading && !isRefreshing() && isPullUp() && mOnLoadListener != null;
    }

    private boolean isBottom() {
        if (mListView != null && mListView.getAdapter() != null && mListView.getCount() > 0) {
            // The last visible position is compared with the last adapter index; e.g. with 20 rows
            // and no header or footer, the list is at bottom when position 19 is visible.
            return mListView.getLastVisiblePosition() == mListView.getAdapter().getCount() - 1;
        }
        return false;
    }

    private boolean isPullUp() {
        // Positive when the finger moved up since it went down; e.g. down at 900 and now at 850
        // with a slop of 16 gives 50 >= 16, a pull-up.
        return (mYDown - mLastY) >= mTouchSlop;
    }

    private void loadData() {
        // The flag is set before the callback, so a scroll event fired during onLoad cannot start
        // a second load.
        setLoading(true);
        mOnLoadListener.onLoad();
    }

    /**
     * true显示底部"正在加载...",false结束加载状态
     */
    public void setLoading(boolean loading) {
        isLoading = loading;
        // Before the list is found, only the flag changes and no footer is shown.
        if (mListView == null) {
            return;
        }
        if (isLoading) {
            if (mFooterView == null) {
                TextView footer = new TextView(getContext());
                int padding = (int) (12 * getResources().getDisplayMetrics().density);
                footer.setPadding(padding, padding, padding, padding);
                footer.setGravity(Gravity.CENTER);
                footer.setText("正在加载...");
                mFooterView = footer;
            }
            if (!isFooterAdded) {
                // Passing false makes the footer unselectable; it is built once and reused across
                // loads.
                mListView.addFooterView(mFooterView, null, false);
                isFooterAdded = true;
            }
        } else {
            if (isFooterAdded) {
                mListView.removeFooterView(mFooterView);
                isFooterAdded = false;
            }
            // With both values at 0, a later move makes mYDown - mLastY negative, so the next load
            // needs a fresh down and upward drag.
            mYDown = 0;
            mLastY = 0;
        }
    }

    public void setOnLoadListener(OnLoadListener loadListener) {
        mOnLoadListener = loadListener;
    }

    /**
     * 加载更多回调
     */
    public interface OnLoadListener {
        void onLoad();
    }
}
