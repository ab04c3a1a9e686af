// Stand-in for the map, location and place search SDK (com.amap.api), written for this project.
package com.amap.api.location;

import android.location.Location;
import android.os.Bundle;

/**
 * Stand-in for the location SDK's fix, written for this project: a Location with the city and
 * address of the spot, the address also under the "desc" extra, and error code 0.
 */
public class AMapLocation extends Location {
    private final String mCity;
    private final String mAddress;
    private final AMapLocException mException = new AMapLocException(0);

    AMapLocation(String provider, double latitude, double longitude, String city, String address) {
        super(provider);
        setLatitude(latitude);
        setLongitude(longitude);
        setTime(System.currentTimeMillis());
        mCity = city;
        mAddress = address;
        Bundle extras = new Bundle();
        extras.putString("desc", address);
        setExtras(extras);
    }

    public String getCity() {
        return mCity;
    }

    public String getAddress() {
        return mAddress;
    }

    public AMapLocException getAMapException() {
        return mException;
    }

    @Override
    public String toString() {
        return "AMapLocation[" + getLatitude() + "," + getLongitude() + " " + mCity + " " + mAddress + "]";
    }
}
