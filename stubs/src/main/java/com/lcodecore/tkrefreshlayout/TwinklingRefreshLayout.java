/*
 * Stand-in for the TwinklingRefreshLayout library (com.lcodecore.tkrefreshlayout; not served by any registry here):
 * a FrameLayout around one scrolling child (a list). Pulling the child down at its top and letting go past a
 * threshold, or startRefresh(), calls onRefresh; pulling it up at its end, scrolling it to its end, or
 * startLoadMore(), calls onLoadMore. A text header / footer shows while pulling, refreshing and loading, until
 * finishRefreshing() / finishLoadmore().
 */
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TwinklingRefreshLayout extends FrameLayout {

    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = -1;
    /** A pull moves the list half as far as the finger. */
    private static final float DRAG_RATE = 0.5f;

    private final TextView headerTv;
    private final TextView footerTv;
    private final int barHeight;
    private final int touchSlop;

    /** Set while the header / footer are added, so they get no scroll watcher. */
    private boolean addingBar;
    private RefreshListenerAdapter listener;
    private boolean refreshing;
    private boolean loadingMore;

    private float downY;
    private int dragMode = DRAG_NONE;
    private float pullDistance;
    /** The list was at its end at the last scroll: a load-more starts only when the end is reached anew. */
    private boolean wasAtEnd;

    /** Told of every scroll of the list (API 23+): lists scroll without a draw pass too. */
    private final View.OnScrollChangeListener contentScrollWatcher = Build.VERSION.SDK_INT >= 23
            ? new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    checkReachedEnd();
                }
            } : null;

    /** Told of scrolls in the window when it is drawn (older Android). */
    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    checkReachedEnd();
                }
            };

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56,
                getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerTv = newBar(context, Gravity.TOP);
        footerTv = newBar(context, Gravity.BOTTOM);
    }

    private TextView newBar(Context context, int gravity) {
        TextView bar = new TextView(context);
        bar.setGravity(Gravity.CENTER);
        bar.setTextColor(Color.parseColor("#999999"));
        bar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        bar.setVisibility(GONE);
        addingBar = true;
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, gravity));
        addingBar = false;
        return bar;
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        this.listener = refreshListener;
    }

    /** Shows the refreshing header and calls onRefresh, unless a refresh or load-more is running. */
    public void startRefresh() {
        if (refreshing || loadingMore || listener == null) {
            return;
        }
        refreshing = true;
        showBar(headerTv, "正在刷新...", barHeight);
        listener.onRefresh(this);
    }

    /** Shows the loading footer and calls onLoadMore, unless a refresh or load-more is running. */
    public void startLoadMore() {
        if (refreshing || loadingMore || listener == null) {
            return;
        }
        loadingMore = true;
        showBar(footerTv, "正在加载...", -barHeight);
        listener.onLoadMore(this);
    }

    public void finishRefreshing() {
        if (refreshing) {
            refreshing = false;
            if (!loadingMore) {
                resetBars();
            }
        }
    }

    public void finishLoadmore() {
        if (loadingMore) {
            loadingMore = false;
            // Still at the end until the user scrolls: more data must be scrolled to first.
            wasAtEnd = true;
            if (!refreshing) {
                resetBars();
            }
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerTv && child != footerTv) {
                return child;
            }
        }
        return null;
    }

    /** Moves the list by offset (down > 0, up < 0) and shows bar with text beside it. */
    private void showBar(TextView bar, String text, float offset) {
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
        bar.setText(text);
        bar.setVisibility(VISIBLE);
        bar.setTranslationY(offset > 0 ? offset - barHeight : offset + barHeight);
        bar.bringToFront();
    }

    private void resetBars() {
        View content = content();
        if (content != null) {
            content.setTranslationY(0);
        }
        headerTv.setVisibility(GONE);
        footerTv.setVisibility(GONE);
        pullDistance = 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (!isEnabled() || content == null || refreshing || loadingMore) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragMode = DRAG_NONE;
                pullDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Half the slop, so the pull is taken before the list starts scrolling.
                float dy = ev.getY() - downY;
                if (dy > touchSlop / 2f && !content.canScrollVertically(-1)) {
                    dragMode = DRAG_DOWN;
                } else if (dy < -touchSlop / 2f && !content.canScrollVertically(1)) {
                    dragMode = DRAG_UP;
                }
                break;
            default:
                break;
        }
        return dragMode != DRAG_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || loadingMore) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragMode = DRAG_NONE;
                pullDistance = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == DRAG_NONE) {
                    View content = content();
                    float dy = ev.getY() - downY;
                    if (content != null && dy > touchSlop / 2f && !content.canScrollVertically(-1)) {
                        dragMode = DRAG_DOWN;
                    } else if (content != null && dy < -touchSlop / 2f && !content.canScrollVertically(1)) {
                        dragMode = DRAG_UP;
                    } else {
                        return true;
                    }
                }
                pullDistance = Math.max(0, Math.min(3 * barHeight, (ev.getY() - downY) * dragMode * DRAG_RATE));
                if (dragMode == DRAG_DOWN) {
                    showBar(headerTv, pullDistance >= barHeight ? "释放刷新" : "下拉刷新", pullDistance);
                } else {
                    showBar(footerTv, pullDistance >= barHeight ? "释放加载更多" : "上拉加载更多", -pullDistance);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int mode = dragMode;
                boolean passed = ev.getActionMasked() == MotionEvent.ACTION_UP && pullDistance >= barHeight;
                dragMode = DRAG_NONE;
                resetBars();
                if (passed && mode == DRAG_DOWN) {
                    startRefresh();
                } else if (passed && mode == DRAG_UP) {
                    startLoadMore();
                }
                return true;
            default:
                return true;
        }
    }

    /** A scroll in the window: starts a load-more when the list has just reached its end. */
    private void checkReachedEnd() {
        View content = content();
        if (content == null || content.getVisibility() != VISIBLE) {
            return;
        }
        boolean atEnd = content.canScrollVertically(-1) && !content.canScrollVertically(1);
        if (atEnd && !wasAtEnd && dragMode == DRAG_NONE) {
            wasAtEnd = true;
            startLoadMore();
        } else {
            wasAtEnd = atEnd;
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (contentScrollWatcher != null && !addingBar && child != headerTv && child != footerTv) {
            child.setOnScrollChangeListener(contentScrollWatcher);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        super.onDetachedFromWindow();
    }
}
