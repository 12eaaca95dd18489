/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi; not served by any registry here): a plain stand-in, no map tiles
 * are drawn or fetched. The map view (inflated from layouts): a plain View that fills a land-coloured background and
 * draws, around the map's target, the my-location dot and the markers, each placed by its offset from the target
 * with a simple linear projection (128 * 2^zoom / 360 dp per degree of longitude, that divided by cos(latitude) per
 * degree of latitude). A tap on a marker goes to BaiduMap's OnMarkerClickListener; the zoom controls (+ / - in the
 * bottom right corner) change the zoom by one level.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TextureMapView extends View {

    private static final int LAND = Color.rgb(0xF0, 0xED, 0xE5);
    private static final int MARKER = Color.rgb(0xE8, 0x45, 0x3C);
    private static final int MY_LOCATION = Color.rgb(0x33, 0x85, 0xFF);
    private static final int MY_ACCURACY = Color.argb(0x40, 0x33, 0x85, 0xFF);

    private final BaiduMap map = new BaiduMap(this);
    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Icons by resource id; a null value = the resource could not be loaded (drawn as a circle). */
    private final SparseArray<Drawable> icons = new SparseArray<>();
    private boolean zoomControlsShown;
    private boolean destroyed;
    private float downX;
    private float downY;

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        setClickable(true);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
        invalidate();
    }

    public void onResume() {
        invalidate();
    }

    /** After this the view draws only its background and ignores taps. */
    public void onDestroy() {
        destroyed = true;
        map.destroy();
        icons.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(LAND);
        if (destroyed || map.target == null) {
            return;
        }
        if (map.myLocationEnabled && map.myLocationData != null) {
            MyLocationData data = map.myLocationData;
            float x = screenX(data.longitude);
            float y = screenY(data.latitude);
            float accuracy = (float) (data.accuracy / 111320.0 * latitudeScale());
            if (accuracy > 0) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(MY_ACCURACY);
                canvas.drawCircle(x, y, accuracy, paint);
            }
            BitmapDescriptor custom = map.myLocationConfiguration == null ? null : map.myLocationConfiguration.customMarker;
            Drawable icon = custom == null ? null : icon(custom.resourceId);
            if (icon != null) {
                int w = icon.getBounds().width();
                int h = icon.getBounds().height();
                icon.setBounds(Math.round(x - w / 2f), Math.round(y - h / 2f), Math.round(x + w / 2f), Math.round(y + h / 2f));
                icon.draw(canvas);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.WHITE);
                canvas.drawCircle(x, y, 8 * density, paint);
                paint.setColor(MY_LOCATION);
                canvas.drawCircle(x, y, 6 * density, paint);
            }
        }
        for (Marker marker : markersInDrawOrder()) {
            RectF bounds = markerBounds(marker);
            Drawable icon = marker.icon == null ? null : icon(marker.icon.resourceId);
            if (icon != null) {
                icon.setBounds(Math.round(bounds.left), Math.round(bounds.top), Math.round(bounds.right), Math.round(bounds.bottom));
                icon.draw(canvas);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(MARKER);
                canvas.drawCircle(bounds.centerX(), bounds.centerY(), bounds.width() / 2, paint);
            }
        }
        if (zoomControlsShown) {
            drawZoomButton(canvas, zoomInBounds(), true);
            drawZoomButton(canvas, zoomOutBounds(), false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (destroyed || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                    tap(event.getX(), event.getY());
                }
                return true;
            default:
                return true;
        }
    }

    private void tap(float x, float y) {
        if (zoomControlsShown && zoomInBounds().contains(x, y)) {
            map.zoomBy(1f);
            return;
        }
        if (zoomControlsShown && zoomOutBounds().contains(x, y)) {
            map.zoomBy(-1f);
            return;
        }
        if (map.target == null) {
            return;
        }
        List<Marker> markers = markersInDrawOrder();
        float extra = 4 * density;
        // the marker drawn last (on top) takes the tap
        for (int i = markers.size() - 1; i >= 0; i--) {
            RectF bounds = markerBounds(markers.get(i));
            bounds.inset(-extra, -extra);
            if (bounds.contains(x, y)) {
                map.markerTapped(markers.get(i));
                return;
            }
        }
    }

    /** Visible markers, lower zIndex first, in the order added within one zIndex. */
    private List<Marker> markersInDrawOrder() {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : map.overlays) {
            if (overlay instanceof Marker && overlay.visible) {
                markers.add((Marker) overlay);
            }
        }
        Collections.sort(markers, new Comparator<Marker>() {
            @Override
            public int compare(Marker a, Marker b) {
                return a.zIndex < b.zIndex ? -1 : (a.zIndex == b.zIndex ? 0 : 1);
            }
        });
        return markers;
    }

    /** Where the marker is drawn: its icon with the bottom centre on the position, or a circle around it. */
    private RectF markerBounds(Marker marker) {
        float x = screenX(marker.position.longitude);
        float y = screenY(marker.position.latitude);
        Drawable icon = marker.icon == null ? null : icon(marker.icon.resourceId);
        if (icon != null) {
            int w = icon.getBounds().width();
            int h = icon.getBounds().height();
            return new RectF(x - w / 2f, y - h, x + w / 2f, y);
        }
        float r = 8 * density;
        return new RectF(x - r, y - r, x + r, y + r);
    }

    /** The icon of a resource at its intrinsic size (24dp when it has none), or null. */
    private Drawable icon(int resourceId) {
        int index = icons.indexOfKey(resourceId);
        if (index >= 0) {
            return icons.valueAt(index);
        }
        Drawable drawable = null;
        try {
            drawable = getResources().getDrawable(resourceId, getContext().getTheme());
        } catch (Resources.NotFoundException e) {
            // drawn as a circle
        }
        if (drawable != null) {
            int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.round(24 * density);
            int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.round(24 * density);
            drawable.setBounds(0, 0, w, h);
        }
        icons.put(resourceId, drawable);
        return drawable;
    }

    /** Pixels per degree of longitude at the current zoom. */
    private double longitudeScale() {
        return density * 128.0 * Math.pow(2, map.zoom) / 360.0;
    }

    /** Pixels per degree of latitude around the target. */
    private double latitudeScale() {
        double cos = Math.cos(Math.toRadians(map.target.latitude));
        return longitudeScale() / Math.max(cos, 0.01);
    }

    private float screenX(double longitude) {
        float anchor = map.targetScreen != null ? map.targetScreen.x : getWidth() / 2f;
        return (float) (anchor + (longitude - map.target.longitude) * longitudeScale());
    }

    private float screenY(double latitude) {
        float anchor = map.targetScreen != null ? map.targetScreen.y : getHeight() / 2f;
        return (float) (anchor - (latitude - map.target.latitude) * latitudeScale());
    }

    private RectF zoomInBounds() {
        float size = 36 * density;
        float margin = 12 * density;
        float right = getWidth() - margin;
        float bottom = getHeight() - margin - size;
        return new RectF(right - size, bottom - size, right, bottom);
    }

    private RectF zoomOutBounds() {
        float size = 36 * density;
        float margin = 12 * density;
        float right = getWidth() - margin;
        float bottom = getHeight() - margin;
        return new RectF(right - size, bottom - size, right, bottom);
    }

    private void drawZoomButton(Canvas canvas, RectF bounds, boolean plus) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawRect(bounds, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1 * density);
        paint.setColor(Color.rgb(0x99, 0x99, 0x99));
        canvas.drawRect(bounds, paint);
        paint.setColor(Color.rgb(0x33, 0x33, 0x33));
        paint.setStrokeWidth(2 * density);
        float half = bounds.width() / 4;
        canvas.drawLine(bounds.centerX() - half, bounds.centerY(), bounds.centerX() + half, bounds.centerY(), paint);
        if (plus) {
            canvas.drawLine(bounds.centerX(), bounds.centerY() - half, bounds.centerX(), bounds.centerY() + half, paint);
        }
    }
}
