// Stand-in for the map, location and place search SDK (com.amap.api), written for this project.
package com.amap.api.location;

import android.location.LocationListener;

/**
 * Stand-in for the location SDK's listener, written for this project: a LocationListener that
 * also takes the SDK's own fixes.
 */
public interface AMapLocationListener extends LocationListener {
    void onLocationChanged(AMapLocation location);
}
