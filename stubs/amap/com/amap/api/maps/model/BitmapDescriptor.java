// Stand-in for the map, location and place search SDK (com.amap.api), written for this project.
package com.amap.api.maps.model;

/**
 * Stand-in for the map SDK's marker image, written for this project. The stand-in map draws
 * nothing, so the image itself is not kept.
 */
public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
