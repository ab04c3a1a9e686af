// Stand-in for the map, location and place search SDK (com.amap.api), written for this project.
package com.amap.api.services.geocoder;

import java.util.List;

/**
 * Stand-in for the map SDK's geocoding result, written for this project.
 */
public class GeocodeResult {
    private final List<GeocodeAddress> mAddresses;

    GeocodeResult(List<GeocodeAddress> addresses) {
        mAddresses = addresses;
    }

    public List<GeocodeAddress> getGeocodeAddressList() {
        return mAddresses;
    }
}
