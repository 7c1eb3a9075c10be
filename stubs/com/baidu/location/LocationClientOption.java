// Stand-in for the Baidu location SDK (com.baidu.location, not served by any registry): how often and
// how a client locates.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    String coorType = "gcj02";
    int scanSpan;
    LocationMode locationMode = LocationMode.Hight_Accuracy;
    boolean isNeedAddress;
    String prodName;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** Milliseconds between results; below 1000 the client reports once. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }

    public void setIsNeedAddress(boolean need) {
        isNeedAddress = need;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }
}
