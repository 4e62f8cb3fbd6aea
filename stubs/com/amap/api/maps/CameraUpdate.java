// Stand-in for the AMap 3D map (native renderer, does nothing on a JVM): a camera move.
package com.amap.api.maps;

public final class CameraUpdate {
    CameraUpdate() {
    }
}
