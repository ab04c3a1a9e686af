// Stand-in for the map, location and place search SDK (com.amap.api), written for this project.
package com.amap.api.services.geocoder;

/**
 * Stand-in for the map SDK's geocoding query (address text, city), written for this project.
 */
public class GeocodeQuery {
    final String mLocationName;
    final String mCity;

    /** An empty city searches every city. */
    public GeocodeQuery(String locationName, String city) {
        mLocationName = locationName;
        mCity = city;
    }
}
