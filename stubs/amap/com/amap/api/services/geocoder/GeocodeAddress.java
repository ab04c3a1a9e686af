// Stand-in for the map, location and place search SDK (com.amap.api), written for this project.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/**
 * Stand-in for the map SDK's geocoding match, written for this project.
 */
public class GeocodeAddress {
    private final String mFormatAddress;
    private final LatLonPoint mPoint;

    GeocodeAddress(String formatAddress, LatLonPoint point) {
        mFormatAddress = formatAddress;
        mPoint = point;
    }

    public String getFormatAddress() {
        return mFormatAddress;
    }

    public LatLonPoint getLatLonPoint() {
        return mPoint;
    }
}
