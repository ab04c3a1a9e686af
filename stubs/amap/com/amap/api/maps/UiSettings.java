// Stand-in for the map, location and place search SDK (com.amap.api), written for this project.
package com.amap.api.maps;

/**
 * Stand-in for the map SDK's map controls settings, written for this project.
 */
public final class UiSettings {
    boolean mMyLocationButtonEnabled;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        mMyLocationButtonEnabled = enabled;
    }
}
