/*
 * A mutable holder with a getter and setter per field; every field starts null, and
 * BaseHybridProvider.getLocationParams returns null unless overridden.
 */
package com.syronix.export;

/**
 * The user's last known location, as stored text.
 */
public class LocationParams {
    /**
     * Coordinates are kept as strings, so any parsing or range check falls to the reader.
     */
    private String latitude;
    private String longitude;
    private String province;
    private String city;
    private String district;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }
}
