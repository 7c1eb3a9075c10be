// Stand-in for the ad mediation SDK (com.bytedance.msdk, not served by any registry): a location
// the app may hand to it.
package com.bytedance.msdk.api.v2;

public class GMLocation {
    private final double latitude;
    private final double longitude;

    public GMLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
