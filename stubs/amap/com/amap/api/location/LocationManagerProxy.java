// Stand-in for the map, location and place search SDK (com.amap.api), written for this project.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.Places;

/**
 * Stand-in for the location SDK's location manager, written for this project: a device stand-in
 * whose position comes from the system property "amap.location" ("lat,lng" or "lat,lng,city"),
 * from {@link #setLocation} (for tests), or else is the first place of {@link Places}. City (when
 * not given) and address are those of the nearest known place. A request for updates delivers the
 * current position on the main thread at once and then every minTime (at least a second), for as
 * long as the listener stays registered.
 */
public class LocationManagerProxy {
    private static Double sLatitude, sLongitude;
    private static String sCity;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener mListener;

    private LocationManagerProxy() {
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy();
    }

    /** Puts the device at the point; a null city takes the nearest known place's city. */
    public static void setLocation(double latitude, double longitude, String city) {
        sLatitude = latitude;
        sLongitude = longitude;
        sCity = city;
    }

    /**
     * minDistance is ignored here, so fixes arrive on time alone.
     */
    public void requestLocationData(final String provider, final long minTime, float minDistance,
                                    final AMapLocationListener listener) {
        mListener = listener;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener == listener) {
                    listener.onLocationChanged(currentLocation(provider));
                    // A minTime of -1 repeats every second here, while the SDK takes it as a
                    // single fix.
                    mHandler.postDelayed(this, Math.max(minTime, 1000));
                }
            }
        });
    }

    /** The fix comes from the setting alone, so there is no GPS to switch. */
    public void setGpsEnable(boolean enable) {
    }

    public void removeUpdates(AMapLocationListener listener) {
        if (mListener == listener) {
            mListener = null;
        }
    }

    public void destroy() {
        mListener = null;
    }

    private static AMapLocation currentLocation(String provider) {
        double latitude = Places.first().latitude, longitude = Places.first().longitude;
        String city = null;
        if (sLatitude != null) {
            latitude = sLatitude;
            longitude = sLongitude;
            city = sCity;
        } else {
            String setting = System.getProperty("amap.location");
            if (setting != null && !setting.trim().isEmpty()) {
                String[] parts = setting.split(",");
                latitude = Double.parseDouble(parts[0].trim());
                longitude = Double.parseDouble(parts[1].trim());
                city = parts.length > 2 ? parts[2].trim() : null;
            }
        }
        Places.Place near = Places.nearest(latitude, longitude);
        return new AMapLocation(provider, latitude, longitude, city != null ? city : near.city, near.address);
    }
}
