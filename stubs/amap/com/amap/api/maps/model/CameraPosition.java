// Stand-in for the map, location and place search SDK (com.amap.api), written for this project.
package com.amap.api.maps.model;

/**
 * Stand-in for the map SDK's camera position, written for this project: where the camera looks
 * and at what zoom.
 */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
