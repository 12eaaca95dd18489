/*
 * A round check box drawn from mChecked: a filled circle with a tick when checked, a white circle
 * with a gray ring otherwise. Clicks call toggle, which calls setChecked; setChecked ignores
 * repeats, redraws and calls the listener, so a programmatic change fires the same callback as a
 * tap.
 */
package com.altevex.xingtan.view.cbox;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * 圆形勾选框:未选中为灰色圆环,选中为绿色实心圆加白色对勾。
 * 点击自身切换状态;状态改变时(点击或setChecked)回调OnCheckedChangeListener。
 */
public class SmoothCheckBox extends View implements Checkable {

    // 未指定大小时的默认直径
    private static final int DEF_DRAW_SIZE_DP = 22;
    private static final int COLOR_CHECKED = Color.parseColor("#1AAD19");
    private static final int COLOR_UNCHECKED = Color.parseColor("#CCCCCC");

    private boolean mChecked;
    private OnCheckedChangeListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mTickPath = new Path();

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        // 点击切换选中状态
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Converts 22 dp to pixels with rounding, e.g. density 3 gives 66.5, truncated to 66;
        // resolveSize then lets an exact or smaller parent size win.
        int defSize = (int) (DEF_DRAW_SIZE_DP * getResources().getDisplayMetrics().density + 0.5f);
        setMeasuredDimension(resolveSize(defSize, widthMeasureSpec), resolveSize(defSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The smaller padded side sets the size, so the circle stays round and centered in a
        // non-square view.
        float size = Math.min(width, height);
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        // Stroke is a twelfth of the size but never under 2 px; the radius is cut by half the
        // stroke so the ring stays inside the box, e.g. size 66 gives stroke 5.5 and radius 30.25.
        float stroke = Math.max(2f, size / 12f);
        float radius = size / 2f - stroke / 2f;
        if (mChecked) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(COLOR_CHECKED);
            canvas.drawCircle(cx, cy, radius, mPaint);
            // 对勾
            mTickPath.reset();
            // Tick points are fractions of size from the center, so the tick scales with the view;
            // the path is reset first because it is reused on every draw.
            mTickPath.moveTo(cx - size * 0.24f, cy + size * 0.01f);
            mTickPath.lineTo(cx - size * 0.06f, cy + size * 0.18f);
            mTickPath.lineTo(cx + size * 0.25f, cy - size * 0.15f);
            mPaint.setStyle(Paint.Style.STROKE);
            // The tick line is 1.3 times the ring stroke, with round ends and joint.
            mPaint.setStrokeWidth(stroke * 1.3f);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setColor(Color.WHITE);
            canvas.drawPath(mTickPath, mPaint);
        } else {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.WHITE);
            // The white fill comes first so the ring drawn next sits on an opaque disc.
            canvas.drawCircle(cx, cy, radius, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(stroke);
            mPaint.setColor(COLOR_UNCHECKED);
            canvas.drawCircle(cx, cy, radius, mPaint);
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    /**
     * 只有状态真正改变时才重绘并回调监听器
     */
    @Override
    public void setChecked(boolean checked) {
        if (mChecked == checked) {
            return;
        }
        // The field is updated before the listener runs, so isChecked inside the callback already
        // returns the new value.
        mChecked = checked;
        refreshDrawableState();
        invalidate();
        if (mListener != null) {
            mListener.onCheckedChanged(this, mChecked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener l) {
        this.mListener = l;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked);
    }
}
