/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi; not served by any registry here): a plain stand-in, no map tiles
 * are drawn or fetched. Where the map looks: the target position, the zoom level and the screen point (in the map
 * view's own coordinates) the target is shown at. A value left unset by the Builder keeps the map's current one when
 * the status is applied.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {

    /** null = not set. */
    final LatLng target;
    /** NaN = not set. */
    final float zoom;
    /** null = not set (the target is then shown at the view's centre). */
    final Point targetScreen;

    MapStatus(LatLng target, float zoom, Point targetScreen) {
        this.target = target;
        this.zoom = zoom;
        this.targetScreen = targetScreen;
    }

    public static final class Builder {
        private LatLng target;
        private float zoom = Float.NaN;
        private Point targetScreen;

        public Builder() {
        }

        /** A null target leaves the map's target as it is. */
        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder targetScreen(Point targetScreen) {
            this.targetScreen = targetScreen == null ? null : new Point(targetScreen);
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom, targetScreen);
        }
    }
}
