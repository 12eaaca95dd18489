/*
 * Stand-in for the NiceSpinner library (org.angmarch.views; not served by any registry here): a TextView that shows
 * the selected item of its data source, with a small arrow at its end. attachDataSource selects the first item; a
 * tap opens the list of items in a dialog, and the item picked there becomes the text.
 */
package org.angmarch.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class NiceSpinner extends TextView {

    private final List<String> dataSource = new ArrayList<>();
    private int selectedIndex = -1;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiceSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        setSingleLine(true);
        setClickable(true);
        int arrowSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                getResources().getDisplayMetrics());
        // The arrow is a triangle drawn in code and never moves. The library's arrow is a drawable
        // resource that it turns as the list opens and closes.
        Drawable arrow = new ArrowDrawable();
        arrow.setBounds(0, 0, arrowSize, arrowSize);
        setCompoundDrawables(null, null, arrow, null);
        setCompoundDrawablePadding(arrowSize / 2);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showItems();
            }
        });
    }

    /** Takes the items to choose from and selects the first one. */
    public void attachDataSource(List<String> items) {
        dataSource.clear();
        if (items != null) {
            dataSource.addAll(items);
        }
        select(dataSource.isEmpty() ? -1 : 0);
    }

    private void select(int index) {
        selectedIndex = index;
        setText(index >= 0 ? dataSource.get(index) : "");
    }

    private void showItems() {
        if (dataSource.isEmpty()) {
            return;
        }
        // A tap shows the items in a single-choice AlertDialog. The NiceSpinner library instead
        // opens a popup list just under the view.
        new AlertDialog.Builder(getContext())
                .setSingleChoiceItems(dataSource.toArray(new String[0]), selectedIndex,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                select(which);
                                dialog.dismiss();
                            }
                        })
                .show();
    }

    /** A small triangle pointing down, in the text colour. */
    private final class ArrowDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            path.reset();
            path.moveTo(bounds.left, bounds.top + bounds.height() / 4f);
            path.lineTo(bounds.right, bounds.top + bounds.height() / 4f);
            path.lineTo(bounds.exactCenterX(), bounds.bottom - bounds.height() / 4f);
            path.close();
            paint.setColor(getCurrentTextColor());
            canvas.drawPath(path, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
