/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi; not served by any registry here): a plain stand-in, no map tiles
 * are drawn or fetched. The map behind a TextureMapView: its status (target, zoom, target screen point), its
 * overlays, the my-location layer and the marker click listener. Every change redraws the view; status changes
 * "animated" by animateMapStatus are applied at once.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 21f;

    public interface OnMarkerClickListener {
        /** Called on the main thread when a marker is tapped. */
        boolean onMarkerClick(Marker marker);
    }

    private final TextureMapView view;

    int mapType = MAP_TYPE_NORMAL;
    /** null until a status with a target is applied; nothing is drawn on the map before. */
    LatLng target;
    float zoom = 12f;
    /** null = the view's centre. */
    Point targetScreen;

    boolean myLocationEnabled;
    MyLocationData myLocationData;
    MyLocationConfiguration myLocationConfiguration;

    /** In the order added. */
    final List<Overlay> overlays = new ArrayList<>();
    private OnMarkerClickListener onMarkerClickListener;

    BaiduMap(TextureMapView view) {
        this.view = view;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
        view.postInvalidate();
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
        view.postInvalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        this.myLocationData = data;
        view.postInvalidate();
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        this.myLocationConfiguration = configuration;
        view.postInvalidate();
    }

    public void setMapStatus(MapStatusUpdate update) {
        apply(update);
    }

    /** Same as setMapStatus: the stand-in does not animate. */
    public void animateMapStatus(MapStatusUpdate update) {
        apply(update);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }

    /** Puts the overlay the options describe on the map; MarkerOptions give a Marker. */
    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlay.map = this;
        overlays.add(overlay);
        view.postInvalidate();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        view.postInvalidate();
    }

    void zoomBy(float delta) {
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom + delta));
        view.postInvalidate();
    }

    /** A tap the view found on marker. */
    void markerTapped(Marker marker) {
        if (onMarkerClickListener != null) {
            onMarkerClickListener.onMarkerClick(marker);
        }
    }

    /** The map view is destroyed: drop the overlays and the listener. */
    void destroy() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
            overlay.visible = false;
        }
        overlays.clear();
        onMarkerClickListener = null;
        myLocationData = null;
    }

    private void apply(MapStatusUpdate update) {
        MapStatus change = update.change;
        if (change.target != null) {
            target = change.target;
        }
        if (!Float.isNaN(change.zoom)) {
            zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, change.zoom));
        }
        if (change.targetScreen != null) {
            targetScreen = new Point(change.targetScreen);
        }
        view.postInvalidate();
    }
}
