/*
 * Stand-in for the CornerImageView widget of the android.simple.toolbox library (not served by any registry here):
 * an ImageView that draws a small red badge with a text (e.g. a count) in its top-right corner; an empty text
 * hides the badge.
 */
package android.simple.toolbox.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

public class CornerImageView extends ImageView {

    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String cornerText;

    public CornerImageView(Context context) {
        this(context, null);
    }

    public CornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        badgePaint.setColor(Color.parseColor("#E8453C"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                getResources().getDisplayMetrics()));
    }

    /** The badge text; null or "" hides the badge. */
    public void setCornerText(String cornerText) {
        this.cornerText = cornerText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (TextUtils.isEmpty(cornerText)) {
            return;
        }
        Paint.FontMetrics font = textPaint.getFontMetrics();
        float textHeight = font.descent - font.ascent;
        float padding = textHeight / 4;
        float height = textHeight + padding;
        float width = Math.max(height, textPaint.measureText(cornerText) + 2 * padding);
        float right = getWidth();
        float left = right - width;
        canvas.drawRoundRect(left, 0, right, height, height / 2, height / 2, badgePaint);
        float baseline = height / 2 - (font.ascent + font.descent) / 2;
        canvas.drawText(cornerText, left + width / 2, baseline, textPaint);
    }
}
