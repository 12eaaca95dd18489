/*
 * Keeps the selection as currentItem plus a pixel scrollingOffset. Drawing asks the adapter for
 * each visible row, lays the row out inside a hidden FrameLayout and paints it translated onto
 * this view's canvas. Touch moves feed doScroll, which turns offset into whole-item steps through
 * setCurrentItem and keeps the remainder for display; releasing the finger snaps to the nearest
 * item. Adapter data changes arrive through dataObserver, which clears the cached item height and
 * clamps the index, so setViewAdapter must be called before the selection is used.
 */
package com.altevex.xingtan.view.city;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.altevex.xingtan.view.city.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 滚轮选择控件:竖直显示visibleItems个条目,中间一条为当前选中项。
 * 上下拖动换选项,松手后停在最近的条目;点击某条目则选中它。
 * 选中项改变时回调OnWheelChangedListener,拖动开始/结束回调OnWheelScrollListener,
 * 点击条目回调OnWheelClickedListener。条目View由WheelViewAdapter提供。
 */
public class WheelView extends View {

    /**
     * Fallbacks: visibleItems for non-positive counts, and the item height when the first item
     * measures 0 or there are no items.
     */
    private static final int DEF_VISIBLE_ITEMS = 5;
    private static final int DEF_ITEM_HEIGHT_DP = 40;

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    /**
     * 0 means not measured yet; getItemHeight measures lazily and caches the result.
     */
    private int itemHeight = 0;
    // 拖动中的偏移(像素),向下拖为正
    private int scrollingOffset = 0;
    /**
     * Set once the current gesture has moved beyond touchSlop; while it stays false, an UP is
     * handled as a tap.
     */
    private boolean isScrollingPerformed = false;
    /**
     * downTouchY is the origin for the slop test; lastTouchY gives per-move deltas.
     */
    private float lastTouchY;
    private float downTouchY;
    private final int touchSlop;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 条目View的父布局(不显示,只用于adapter创建/测量条目)
    private final FrameLayout itemsParent;
    /**
     * Views from the previous frame, handed back to the adapter as convertView; every view drawn
     * is returned here after each frame.
     */
    private final List<View> recycledViews = new LinkedList<>();

    /**
     * Each notify loop iterates over a copy, so a callback can add listeners without breaking the
     * iteration.
     */
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // The height may change with new data, so it is measured again on the next use.
            itemHeight = 0;
            // 数据变化后当前项超出范围时回到第一项
            int count = getItemsCount();
            if (currentItem >= count) {
                // This fires no OnWheelChangedListener, so the selection can move to 0 without
                // callbacks.
                currentItem = 0;
            }
            scrollingOffset = 0;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Never attached to a window; it only serves as the parent argument for the adapter's
        // getItem.
        itemsParent = new FrameLayout(context);
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        // At least 1 px, otherwise density px; for example, density 3 gives a 3 px line.
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
    }

    /**
     * Moves observer registration to the new adapter and drops recycled views from the old one.
     * The index resets to 0 without notifying listeners.
     */
    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        if (this.viewAdapter != null) {
            this.viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        this.viewAdapter = viewAdapter;
        if (this.viewAdapter != null) {
            this.viewAdapter.registerDataSetObserver(dataObserver);
        }
        recycledViews.clear();
        itemHeight = 0;
        currentItem = 0;
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count > 0 ? count : DEF_VISIBLE_ITEMS;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 选中第index项;改变时回调OnWheelChangedListener
     */
    public void setCurrentItem(int index) {
        // With no items nothing changes, not even the offset. Otherwise the index is clamped: with
        // count 4, index 7 becomes 3 and -2 becomes 0. The offset is always zeroed, which is why
        // doScroll saves and restores it.
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(index, count - 1));
        scrollingOffset = 0;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            notifyChangingListeners(old, currentItem);
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    private void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /**
     * 条目高度:测量第一个条目,没有条目时用默认值
     */
    private int getItemHeight() {
        // Item 0 is measured unconstrained, once, and the cache lasts until an adapter change.
        // With the 40 dp fallback, density 2 gives 80 px.
        if (itemHeight > 0) {
            return itemHeight;
        }
        int height = 0;
        if (getItemsCount() > 0) {
            View view = viewAdapter.getItem(0, null, itemsParent);
            if (view != null) {
                view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = view.getMeasuredHeight();
            }
        }
        if (height <= 0) {
            height = (int) (DEF_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
        }
        itemHeight = height;
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // A width left UNSPECIFIED by the parent becomes 80 dp.
            width = (int) (80 * getResources().getDisplayMetrics().density);
        }
        // Example: item height 80, 5 visible items and no padding ask for 400 px; resolveSize then
        // respects an EXACTLY or AT_MOST parent.
        int desiredHeight = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        int width = getWidth();
        int height = getItemHeight();
        // Top of the selected slot; for example, a 400 px view with 80 px items gives 160.
        float centerTop = getHeight() / 2f - height / 2f;
        if (count > 0 && width > 0) {
            // One extra row beyond the visible half on each side keeps the edges filled mid-drag;
            // with 5 visible items, i runs from -3 to 3.
            int half = visibleItems / 2 + 1;
            List<View> usedViews = new ArrayList<>();
            for (int i = -half; i <= half; i++) {
                int index = currentItem + i;
                if (index < 0 || index >= count) {
                    continue;
                }
                View convertView = recycledViews.isEmpty() ? null : recycledViews.remove(0);
                View itemView = viewAdapter.getItem(index, convertView, itemsParent);
                if (itemView == null) {
                    continue;
                }
                usedViews.add(itemView);
                // Each row is measured and laid out on every frame because it sits in no real
                // hierarchy.
                itemView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                itemView.layout(0, 0, width, height);
                // Example: centerTop 160, height 80, i = 1 and offset -20 give 220.
                float top = centerTop + i * height + scrollingOffset;
                // 离中间越远越淡
                float distance = Math.abs(top - centerTop) / height;
                // A row one item away is drawn at 0.7, two away at 0.4, and from 2.5 items on at
                // the 0.25 floor.
                itemView.setAlpha(Math.max(0.25f, 1f - distance * 0.3f));
                canvas.save();
                canvas.translate(0, top);
                itemView.draw(canvas);
                canvas.restore();
            }
            recycledViews.addAll(usedViews);
        }
        // 选中区域上下两条线
        canvas.drawLine(0, centerTop, width, centerTop, linePaint);
        canvas.drawLine(0, centerTop + height, width, centerTop + height, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            // The event is still consumed, so views underneath never receive it.
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Stops scrolling parents from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                downTouchY = event.getY();
                lastTouchY = downTouchY;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isScrollingPerformed && Math.abs(event.getY() - downTouchY) > touchSlop) {
                    isScrollingPerformed = true;
                    for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                        listener.onScrollingStarted(this);
                    }
                }
                if (isScrollingPerformed) {
                    // The delta is in pixels and is positive when the finger moves down, which
                    // moves the selection toward earlier items.
                    doScroll((int) (event.getY() - lastTouchY));
                    lastTouchY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isScrollingPerformed) {
                    // 停在最近的条目
                    int height = getItemHeight();
                    // Example with 80 px items: an offset of 50 rounds to 1 step, so the selection
                    // moves to the previous item; an offset of 30 rounds to 0 and the selection
                    // stays. doScroll keeps the offset under one item height, so steps is at most
                    // ±1.
                    int steps = Math.round((float) scrollingOffset / height);
                    scrollingOffset = 0;
                    setCurrentItem(currentItem - steps);
                    isScrollingPerformed = false;
                    for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                        listener.onScrollingFinished(this);
                    }
                    invalidate();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // 点击:算出点到的条目
                    int height = getItemHeight();
                    float centerTop = getHeight() / 2f - height / 2f;
                    // Example: centerTop 160, height 80, y 250 gives floor(1.125) = 1, the next
                    // item; y 150 gives floor(-0.125) = -1, the previous item.
                    int items = (int) Math.floor((event.getY() - centerTop) / height);
                    int index = currentItem + items;
                    if (index >= 0 && index < getItemsCount()) {
                        // Click listeners run before the selection moves, so getCurrentItem still
                        // returns the old index inside them.
                        for (OnWheelClickedListener listener : new ArrayList<>(clickingListeners)) {
                            listener.onItemClicked(this, index);
                        }
                        setCurrentItem(index);
                    }
                    // Reports the tap through the standard click path, including for
                    // accessibility.
                    performClick();
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 拖动时偏移超过半个条目就换到相邻条目,其余偏移留作显示
     */
    private void doScroll(int delta) {
        // Example with 80 px items: at item 2, a delta of 100 gives 1 step to item 1 and leaves an
        // offset of 20. At item 0, an offset of 100 is capped at 0 + 40, so the drag past the end
        // stops at half an item.
        int height = getItemHeight();
        int count = getItemsCount();
        scrollingOffset += delta;
        int steps = scrollingOffset / height;
        int pos = currentItem - steps;
        // 不能越过两端,最多多拉半个条目
        if (pos < 0) {
            steps = currentItem;
            pos = 0;
            scrollingOffset = Math.min(scrollingOffset, steps * height + height / 2);
        } else if (pos >= count) {
            steps = currentItem - count + 1;
            pos = count - 1;
            scrollingOffset = Math.max(scrollingOffset, steps * height - height / 2);
        }
        // Saved because setCurrentItem zeroes scrollingOffset.
        int offset = scrollingOffset;
        if (pos != currentItem) {
            setCurrentItem(pos);
        }
        // The remainder after the whole steps is subtracted here, leaving less than one item
        // height for drawing and for the release snap.
        scrollingOffset = offset - steps * height;
        invalidate();
    }
}
