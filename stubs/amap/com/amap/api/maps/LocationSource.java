// Stand-in for the map, location and place search SDK (com.amap.api), written for this project.
package com.amap.api.maps;

import android.location.Location;

/**
 * Stand-in for the map SDK's location source, written for this project: the map activates it when
 * its my-location layer is turned on and hands it the listener that fixes go to.
 */
public interface LocationSource {
    /** Receives the fixes the source delivers to the map. */
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
