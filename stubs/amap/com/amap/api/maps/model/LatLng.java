// Stand-in for the map, location and place search SDK (com.amap.api), written for this project.
package com.amap.api.maps.model;

/**
 * Stand-in for the map SDK's map coordinate, written for this project.
 */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        // Kept as given, while the SDK's constructor clamps latitude to ±90 and wraps longitude
        // into the ±180 range.
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
