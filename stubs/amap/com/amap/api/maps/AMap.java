// Stand-in for the map, location and place search SDK (com.amap.api), written for this project.
package com.amap.api.maps;

import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map SDK's map, written for this project: a renderer stand-in that keeps the
 * markers in a list, records the camera position and the last location fix, activates the
 * location source while the my-location layer is on, and puts a marker's info window into the
 * map view when the marker asks for it. Its my-location button (a view in the map view, described
 * as {@link #MY_LOCATION_BUTTON}) turns the my-location layer on, as the SDK's does. Nothing is
 * drawn, so the location type, marker taps and their listener have nothing to act on.
 */
public class AMap {
    public static final int LOCATION_TYPE_LOCATE = 1;
    /** The content description of the my-location button. */
    public static final String MY_LOCATION_BUTTON = "我的位置";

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
    private final UiSettings mUiSettings = new UiSettings(this);
    private final List<Marker> mMarkers = new ArrayList<>();
    private CameraPosition mCameraPosition;
    private LocationSource mLocationSource;
    private boolean mMyLocationEnabled;
    private Location mMyLocation;
    private InfoWindowAdapter mInfoWindowAdapter;
    private View mInfoWindow;
    private View mMyLocationButton;

    private final Marker.Host mMarkerHost = new Marker.Host() {
        @Override
        public void showInfoWindow(Marker marker) {
            removeInfoWindow();
            // With no adapter nothing is shown, while the SDK then shows a default window with the
            // title and snippet.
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
    }

    /** The last fix the location source delivered to the map, or null. */
    public Location getMyLocation() {
        return mMyLocation;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        mInfoWindowAdapter = adapter;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(mMarkerHost, options);
        mMarkers.add(marker);
        return marker;
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMapScreenMarkers() {
        // Every marker is returned whether in view or not, while the SDK's gives only those on
        // screen.
        return new ArrayList<>(mMarkers);
    }

    /** Removes every marker and the info window shown. */
    public void clear() {
        mMarkers.clear();
        removeInfoWindow();
    }

    public void animateCamera(CameraUpdate update) {
        // The camera jumps at once, while the SDK moves it over time.
        mCameraPosition = update.mPosition;
    }

    /** Where the last camera move went, or null before any. */
    public CameraPosition getCameraPosition() {
        return mCameraPosition;
    }

    /** Puts the my-location button into the map view or takes it out (see UiSettings). */
    void showMyLocationButton(boolean shown) {
        if (shown && mMyLocationButton == null) {
            mMyLocationButton = new ImageView(mContainer.getContext());
            mMyLocationButton.setContentDescription(MY_LOCATION_BUTTON);
            mMyLocationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setMyLocationEnabled(true);
                }
            });
            mContainer.addView(mMyLocationButton);
        } else if (!shown && mMyLocationButton != null) {
            mContainer.removeView(mMyLocationButton);
            mMyLocationButton = null;
        }
    }

    private void removeInfoWindow() {
        if (mInfoWindow != null) {
            mContainer.removeView(mInfoWindow);
            mInfoWindow = null;
        }
    }
}
