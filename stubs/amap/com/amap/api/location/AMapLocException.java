// Stand-in for the map, location and place search SDK (com.amap.api), written for this project.
package com.amap.api.location;

/**
 * Stand-in for the location SDK's fix error, written for this project: error code 0 means the fix
 * is good.
 */
public class AMapLocException {
    private final int mErrorCode;

    AMapLocException(int errorCode) {
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
