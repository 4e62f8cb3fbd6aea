// Stand-in for the AMap 3D map (native renderer, does nothing on a JVM): a marker icon.
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
