// Stand-in for the map, location and place search SDK (com.amap.api), written for this project.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map SDK's geocoder, written for this project: it answers from the place list
 * in {@link Places} (address text to point by substring match, point to the nearest place's
 * address) and reports on the main thread with result code 0, the code the callers take as
 * success.
 */
public class GeocodeSearch {
    /** The map's own coordinate system, the only one the place list is in. */
    public static final String AMAP = "autonavi";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener mListener;

    /** Receives geocoding and reverse geocoding answers. */
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        mListener = listener;
    }

    /** Address text to points; no match gives an empty list. */
    public void getFromLocationNameAsyn(GeocodeQuery query) {
        final List<GeocodeAddress> addresses = new ArrayList<>();
        for (Places.Place p : Places.search(query.mLocationName, query.mCity)) {
            addresses.add(new GeocodeAddress(p.address, new LatLonPoint(p.latitude, p.longitude)));
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGeocodeSearched(new GeocodeResult(addresses), 0);
                }
            }
        });
    }

    /** Point to the address of the nearest known place. */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        Places.Place p = Places.nearest(query.mPoint.getLatitude(), query.mPoint.getLongitude());
        final RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(p.address));
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onRegeocodeSearched(result, 0);
                }
            }
        });
    }
}
