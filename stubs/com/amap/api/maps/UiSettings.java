// Stand-in for the AMap 3D map (native renderer, does nothing on a JVM): the map's UI settings, as set.
package com.amap.api.maps;

public class UiSettings {
    private boolean zoomControlsEnabled = true;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    /** Kotlin's `isZoomControlsEnabled = false` needs the getter too. */
    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public void setLogoBottomMargin(int margin) {
    }
}
