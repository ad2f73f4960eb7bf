// Stand-in for AMap location (not served): one location answer; error code 0 means success.
package com.amap.api.location;

/**
 * Unlike AMap's class, this does not extend android.location.Location; it keeps four values.
 */
public class AMapLocation {
    private final int errorCode;
    private final double longitude;
    private final double latitude;
    private final String cityCode;

    AMapLocation(int errorCode, double longitude, double latitude, String cityCode) {
        this.errorCode = errorCode;
        this.longitude = longitude;
        this.latitude = latitude;
        this.cityCode = cityCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getCityCode() {
        return cityCode;
    }
}
