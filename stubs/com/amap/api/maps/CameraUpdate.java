// Stand-in for the AMap 3D map (native renderer, does nothing on a JVM): a camera move, kept as given.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    /** Centre and zoom of a move to a point; null and NaN for a move to bounds. */
    public final LatLng target;
    public final float zoom;
    /** The box a move to bounds shows; null for a move to a point. */
    public final LatLngBounds bounds;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
    }
}
