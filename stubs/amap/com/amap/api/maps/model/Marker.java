// Stand-in for the map, location and place search SDK (com.amap.api), written for this project.
package com.amap.api.maps.model;

/**
 * Stand-in for the map SDK's marker, written for this project: it keeps its position, title and
 * snippet and asks its map to show its info window.
 */
public final class Marker {
    /** Implemented by the map that holds the marker, to build the marker's info window. */
    public interface Host {
        void showInfoWindow(Marker marker);
    }

    private final Host mHost;
    private LatLng mPosition;
    private String mTitle;
    private final String mSnippet;

    public Marker(Host host, MarkerOptions options) {
        mHost = host;
        mPosition = options.mPosition;
        mTitle = options.mTitle;
        mSnippet = options.mSnippet;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public void setPosition(LatLng position) {
        mPosition = position;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getSnippet() {
        return mSnippet;
    }

    public void showInfoWindow() {
        mHost.showInfoWindow(this);
    }
}
