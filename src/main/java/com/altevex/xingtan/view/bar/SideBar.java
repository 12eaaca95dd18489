/*
 * A vertical index that draws LETTERS evenly over its padded height and turns touches into letter
 * selections. onTouchEvent maps touch y to an index, stores it in choose and invalidates, and
 * onDraw paints that index highlighted and bold. The listener and optional TextView overlay hear
 * only of letter changes; lifting or cancelling clears the choice, hides the overlay and resets
 * the background.
 */
package com.altevex.xingtan.view.bar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 联系人列表右侧的A~Z字母栏。手指按下或滑动到某个字母时回调该字母,
 * 并在setTextView传入的TextView上显示它;抬起后隐藏。
 */
public class SideBar extends View {

    /**
     * A~Z,"#"在最后(与拼音排序一致,非字母开头的联系人归在"#"下)
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
            "W", "X", "Y", "Z", "#"};

    /**
     * Null until set; touches then still highlight letters but nothing is called back.
     */
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    // 当前选中的字母下标,-1为没有选中
    private int choose = -1;
    private final Paint paint = new Paint();
    // 显示当前字母的浮层
    private TextView mTextDialog;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 按下时显示当前字母的TextView,抬起时隐藏
     */
    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int width = getWidth();
        if (height <= 0 || width <= 0) {
            return;
        }
        // 每个字母占的高度
        float singleHeight = (float) height / LETTERS.length;
        // Text size fits both slot height and view width, e.g. height 540 and width 40 give slots
        // of 20 and size min(15, 28) = 15.
        paint.setTextSize(Math.min(singleHeight * 0.75f, width * 0.7f));
        for (int i = 0; i < LETTERS.length; i++) {
            if (i == choose) {
                paint.setColor(Color.parseColor("#E8453C"));
                paint.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                paint.setColor(Color.parseColor("#666666"));
                paint.setTypeface(Typeface.DEFAULT);
            }
            float xPos = width / 2f;
            // Centers each letter in its slot: ascent is negative, so subtracting half of descent
            // plus ascent moves the baseline down until the glyph's middle sits at the slot's
            // middle.
            float yPos = getPaddingTop() + singleHeight * i + singleHeight / 2f
                    - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(LETTERS[i], xPos, yPos, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final int height = getHeight() - getPaddingTop() - getPaddingBottom();
        final int oldChoose = choose;
        // 点击位置对应的字母下标
        int c = height <= 0 ? -1 : (int) ((event.getY() - getPaddingTop()) / height * LETTERS.length);
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.TRANSPARENT);
                choose = -1;
                invalidate();
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                setBackgroundColor(Color.parseColor("#22000000"));
                // Moves within the same letter do nothing, so the listener fires once per new
                // letter rather than on every move event.
                if (oldChoose != c && c >= 0 && c < LETTERS.length) {
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[c]);
                    }
                    if (mTextDialog != null) {
                        mTextDialog.setText(LETTERS[c]);
                        mTextDialog.setVisibility(View.VISIBLE);
                    }
                    choose = c;
                    invalidate();
                }
                break;
        }
        // Returning true keeps the gesture, so move and up events keep arriving at this view.
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    /**
     * 字母变化回调,s为"A"~"Z"或"#",不会为空
     */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
