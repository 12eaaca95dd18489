/*
 * Stretches a header view while the list is dragged past its top and springs it back on release.
 * setParallaxView records the header's rest height and caps the stretch at twice that.
 * overScrollBy grows the header by half of each downward over-scroll step, and onTouchEvent
 * animates it back to the rest height on finger up or cancel. Height changes go through the
 * header's layout params, so the header needs them before it can stretch.
 */
package com.altevex.xingtan.view.listview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * 头部可拉伸的ListView:列表在顶部继续下拉时,setParallaxView设置的头部随手指变高,
 * 松手后弹回原来的高度。
 */
public class ParallaxListView extends ListView {

    /**
     * Null until setParallaxView is called; while it is null, both overrides only pass through to
     * ListView.
     */
    private View parallaxView;
    // 头部原始高度
    private int originalHeight;
    // 头部最大高度
    private int maxHeight;

    public ParallaxListView(Context context) {
        super(context);
    }

    public ParallaxListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParallaxListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 需在头部完成布局后调用(高度已知)
     */
    public void setParallaxView(View parallaxView) {
        this.parallaxView = parallaxView;
        originalHeight = parallaxView.getHeight();
        // A header that has not been laid out reports 0, so it is measured unconstrained to get
        // its natural height; if that is still 0, stretching stays off.
        if (originalHeight <= 0) {
            parallaxView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            originalHeight = parallaxView.getMeasuredHeight();
        }
        maxHeight = originalHeight * 2;
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                   int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // 在顶部且手指向下拉(deltaY<0):把头部拉高,拉动距离减半
        if (parallaxView != null && originalHeight > 0 && deltaY < 0 && isTouchEvent) {
            // deltaY is negative here, so subtracting half of it grows the header; e.g. height 200
            // and deltaY -30 give 215, and with an original height of 200 the cap is 400.
            int newHeight = parallaxView.getHeight() - deltaY / 2;
            if (newHeight > maxHeight) {
                newHeight = maxHeight;
            }
            setParallaxHeight(newHeight);
        }
        // The super call still runs, so the list's own over-scroll handling goes on alongside the
        // stretch.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && parallaxView != null && parallaxView.getHeight() > originalHeight) {
            // 松手后弹回原始高度
            ValueAnimator animator = ValueAnimator.ofInt(parallaxView.getHeight(), originalHeight);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setParallaxHeight((Integer) animation.getAnimatedValue());
                }
            });
            animator.setDuration(300);
            animator.start();
        }
        // The event is always passed on, so the list still handles the release itself.
        return super.onTouchEvent(ev);
    }

    private void setParallaxHeight(int height) {
        ViewGroup.LayoutParams params = parallaxView.getLayoutParams();
        if (params == null) {
            return;
        }
        params.height = height;
        parallaxView.setLayoutParams(params);
    }
}
