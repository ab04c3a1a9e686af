// Stand-in for the map, location and place search SDK (com.amap.api), written for this project.
package com.amap.api.services.geocoder;

/**
 * Stand-in for the map SDK's reverse geocoding address, written for this project.
 */
public class RegeocodeAddress {
    private final String mFormatAddress;

    RegeocodeAddress(String formatAddress) {
        mFormatAddress = formatAddress;
    }

    public String getFormatAddress() {
        return mFormatAddress;
    }
}
