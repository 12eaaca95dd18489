/*
 * Stand-in for the RongYun IM SDK (io.rong.imkit; not served by any registry here): the round portrait of the
 * stand-in's conversation list and chat rows, built in code. It shows the first character of the name on a coloured
 * circle, and the portrait image (Glide) over it when the user has one.
 */
package io.rong.imkit.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class AvatarView extends FrameLayout {

    private static final int[] COLORS = {0xFF4A90E2, 0xFF50B86C, 0xFFF5A623, 0xFF9B59B6, 0xFFE8453C, 0xFF1ABC9C};

    private final TextView letter;
    private final ImageView image;
    private Uri shown;

    public AvatarView(Context context, int sizeDp) {
        super(context);
        int size = dp(context, sizeDp);
        setLayoutParams(new LayoutParams(size, size));
        letter = new TextView(context);
        letter.setGravity(Gravity.CENTER);
        letter.setTextColor(Color.WHITE);
        letter.setTextSize(sizeDp * 0.4f);
        addView(letter, new LayoutParams(size, size));
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(image, new LayoutParams(size, size));
    }

    /** Shows the user: key picks the circle's colour (the user id), name its letter. */
    public void setUser(String key, String name, Uri portrait) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(COLORS[Math.abs((key == null ? 0 : key.hashCode()) % COLORS.length)]);
        letter.setBackground(circle);
        letter.setText(name == null || name.isEmpty() ? "?" : name.substring(0, name.offsetByCodePoints(0, 1)));
        String scheme = portrait == null ? null : portrait.getScheme();
        boolean loadable = "http".equals(scheme) || "https".equals(scheme) || "file".equals(scheme)
                || "content".equals(scheme);
        if (!loadable) {
            shown = null;
            image.setImageDrawable(null);
            image.setVisibility(GONE);
        } else if (!portrait.equals(shown)) {
            shown = portrait;
            image.setVisibility(VISIBLE);
            Glide.with(getContext().getApplicationContext()).load(portrait)
                    .apply(RequestOptions.circleCropTransform()).into(image);
        }
    }

    public static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
