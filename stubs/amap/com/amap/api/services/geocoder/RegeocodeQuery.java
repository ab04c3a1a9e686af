// Stand-in for the map, location and place search SDK (com.amap.api), written for this project.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/**
 * Stand-in for the map SDK's reverse geocoding query, written for this project. The stand-in
 * answers with the nearest known place in the map's coordinate system, so the radius and
 * coordinate type are not used.
 */
public class RegeocodeQuery {
    final LatLonPoint mPoint;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        mPoint = point;
    }
}
