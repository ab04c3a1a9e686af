package com.prisalia.sobig.utils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * Conversions between the map SDK's search and map coordinate types.
 */
public class AMapUtil {

    /** The map coordinate of a search result point; null for null. */
    public static LatLng convertToLatLng(LatLonPoint point) {
        // This only copies latitude and longitude. No coordinate conversion takes place.
        return point == null ? null : new LatLng(point.getLatitude(), point.getLongitude());
    }
}
