// Stand-in for the Baidu location SDK (com.baidu.location, not served by any registry): one location
// result. The stand-in has no location service behind it, so its results carry TYPE_NONE and no
// position or address.
package com.baidu.location;

public class BDLocation {
    /** No location could be worked out. */
    public static final int TYPE_NONE = 62;

    private int locType = TYPE_NONE;
    private double latitude;
    private double longitude;
    private float radius;
    private boolean hasRadius;
    private String province;
    private String city;
    private String cityCode;
    private String district;
    private String street;
    private String streetNumber;
    private String addrStr;

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public boolean hasRadius() {
        return hasRadius;
    }

    public float getRadius() {
        return radius;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
