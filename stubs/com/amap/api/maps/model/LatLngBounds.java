// Stand-in for the AMap 3D map (native renderer, does nothing on a JVM): the box around some points.
package com.amap.api.maps.model;

public final class LatLngBounds {
    LatLngBounds() {
    }

    public static final class Builder {
        public Builder include(LatLng p) {
            return this;
        }

        public LatLngBounds build() {
            return new LatLngBounds();
        }
    }
}
