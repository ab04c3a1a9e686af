// Stand-in for the map, location and place search SDK (com.amap.api), written for this project.
package com.amap.api.maps;

import android.location.Location;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map SDK's map, written for this project: a renderer stand-in that keeps the
 * markers in a list, records the camera position and the last location fix, activates the
 * location source while the my-location layer is on, and puts a marker's info window into the
 * map view when the marker asks for it.
 */
public class AMap {
    public static final int LOCATION_TYPE_LOCATE = 1;

    /** Builds the view shown above a marker. */
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    /** Told of taps on markers; returning false keeps the default (showing the info window). */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final ViewGroup mContainer;
    private final UiSettings mUiSettings = new UiSettings();
    private final List<Marker> mMarkers = new ArrayList<>();
    private CameraPosition mCameraPosition;
    private LocationSource mLocationSource;
    private boolean mMyLocationEnabled;
    private int mMyLocationType = LOCATION_TYPE_LOCATE;
    private Location mMyLocation;
    private InfoWindowAdapter mInfoWindowAdapter;
    private OnMarkerClickListener mOnMarkerClickListener;
    private View mInfoWindow;

    private final Marker.Host mMarkerHost = new Marker.Host() {
        @Override
        public void showInfoWindow(Marker marker) {
            removeInfoWindow();
            if (mInfoWindowAdapter != null) {
                mInfoWindow = mInfoWindowAdapter.getInfoWindow(marker);
                if (mInfoWindow == null) {
                    mInfoWindow = mInfoWindowAdapter.getInfoContents(marker);
                }
                if (mInfoWindow != null) {
                    mContainer.addView(mInfoWindow);
                }
            }
        }
    };

    private final LocationSource.OnLocationChangedListener mMyLocationListener =
            new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    mMyLocation = location;
                }
            };

    AMap(ViewGroup container) {
        mContainer = container;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void setLocationSource(LocationSource source) {
        mLocationSource = source;
    }

    /** Turning the layer on activates the location source, turning it off deactivates it. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == mMyLocationEnabled) {
            return;
        }
        mMyLocationEnabled = enabled;
        if (mLocationSource != null) {
            if (enabled) {
                mLocationSource.activate(mMyLocationListener);
            } else {
                mLocationSource.deactivate();
            }
        }
    }

    public void setMyLocationType(int type) {
        mMyLocationType = type;
    }

    /** The last fix the location source delivered to the map, or null. */
    public Location getMyLocation() {
        return mMyLocation;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        mInfoWindowAdapter = adapter;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(mMarkerHost, options);
        mMarkers.add(marker);
        return marker;
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(mMarkers);
    }

    /** Removes every marker and the info window shown. */
    public void clear() {
        mMarkers.clear();
        removeInfoWindow();
    }

    public void animateCamera(CameraUpdate update) {
        mCameraPosition = update.mPosition;
    }

    /** Where the last camera move went, or null before any. */
    public CameraPosition getCameraPosition() {
        return mCameraPosition;
    }

    private void removeInfoWindow() {
        if (mInfoWindow != null) {
            mContainer.removeView(mInfoWindow);
            mInfoWindow = null;
        }
    }
}
