// Stand-in for the map, location and place search SDK (com.amap.api), written for this project.
package com.amap.api.maps;

/**
 * Stand-in for the map SDK's map controls settings, written for this project.
 */
public final class UiSettings {
    private final AMap mMap;

    UiSettings(AMap map) {
        mMap = map;
    }

    /** Shows or hides the map's my-location button. */
    public void setMyLocationButtonEnabled(boolean enabled) {
        mMap.showMyLocationButton(enabled);
    }
}
