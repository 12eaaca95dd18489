/*
 * Stand-in for the FloatMenu library (com.noober.menu; not served by any registry here): a PopupWindow that lists
 * text items in a column and opens at a screen point (kept inside the window). A tap on an item reaches
 * OnItemClickListener.onClick(itemView, position); the menu stays open until dismiss() or a touch outside it.
 */
package com.noober.menu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class FloatMenu extends PopupWindow {

    public interface OnItemClickListener {
        void onClick(View v, int position);
    }

    private final Activity activity;
    private final LinearLayout menuLayout;
    private OnItemClickListener onItemClickListener;

    public FloatMenu(Activity activity) {
        super(activity);
        this.activity = activity;
        menuLayout = new LinearLayout(activity);
        menuLayout.setOrientation(LinearLayout.VERTICAL);
        setContentView(menuLayout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setElevation(dp(4));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /** Replaces the items, top to bottom. */
    public void items(String... items) {
        menuLayout.removeAllViews();
        if (items == null) {
            return;
        }
        for (int i = 0; i < items.length; i++) {
            final int position = i;
            TextView itemTv = new TextView(activity);
            itemTv.setText(items[i]);
            itemTv.setTextColor(Color.parseColor("#333333"));
            itemTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            itemTv.setGravity(Gravity.CENTER_VERTICAL);
            itemTv.setMinWidth(dp(120));
            itemTv.setPadding(dp(16), dp(12), dp(16), dp(12));
            itemTv.setClickable(true);
            itemTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(v, position);
                    }
                }
            });
            menuLayout.addView(itemTv, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Opens the menu with its corner at point (raw screen coordinates), flipped to stay inside the window. */
    public void show(Point point) {
        View anchor = activity.getWindow().getDecorView();
        int x = point != null ? point.x : 0;
        int y = point != null ? point.y : 0;
        menuLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int menuWidth = menuLayout.getMeasuredWidth();
        int menuHeight = menuLayout.getMeasuredHeight();
        int screenWidth = anchor.getWidth() > 0 ? anchor.getWidth() : activity.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = anchor.getHeight() > 0 ? anchor.getHeight() : activity.getResources().getDisplayMetrics().heightPixels;
        if (x + menuWidth > screenWidth) {
            x = Math.max(0, x - menuWidth);
        }
        if (y + menuHeight > screenHeight) {
            y = Math.max(0, y - menuHeight);
        }
        showAtLocation(anchor, Gravity.TOP | Gravity.START, x, y);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }
}
