// Stand-in for the map, location and place search SDK (com.amap.api), written for this project.
package com.amap.api.services.core;

/**
 * Stand-in for the map SDK's search-side coordinate, written for this project.
 */
public class LatLonPoint {
    private final double mLatitude;
    private final double mLongitude;

    public LatLonPoint(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    @Override
    public String toString() {
        return mLatitude + "," + mLongitude;
    }
}
