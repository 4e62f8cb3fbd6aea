// Stand-in for the AMap 3D map (native renderer, does nothing on a JVM): a camera move (a target and zoom, or bounds and padding).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    /** The target of newLatLngZoom, or the centre of newLatLngBounds. */
    public LatLng getTarget() {
        return target;
    }

    /** The zoom of newLatLngZoom; NaN for bounds. */
    public float getZoom() {
        return zoom;
    }

    /** The bounds of newLatLngBounds, or null. */
    public LatLngBounds getBounds() {
        return bounds;
    }

    /** Padding in px of newLatLngBounds. */
    public int getPadding() {
        return padding;
    }
}
