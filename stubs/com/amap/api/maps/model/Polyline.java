// Stand-in for the AMap 3D map (native renderer, does nothing on a JVM): a line added to the map.
package com.amap.api.maps.model;

import java.util.List;

public final class Polyline {
    private final PolylineOptions options;
    private float zIndex;

    public Polyline(PolylineOptions options) {
        this.options = options;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    /** Kotlin's `zIndex = 53f` needs the getter too. */
    public float getZIndex() {
        return zIndex;
    }

    public List<LatLng> getPoints() {
        return options.getPoints();
    }
}
