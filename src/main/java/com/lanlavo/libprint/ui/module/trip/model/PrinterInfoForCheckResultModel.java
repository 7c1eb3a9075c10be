/*
 * Response entity for one printer: its serial, MAC address, type and name, a trip count, flags for
 * activation, trip limit and a plain flag, and a creation time kept as text. Each field has one
 * plain getter and one plain setter with no checks, so each value is whatever was last set.
 */
package com.lanlavo.libprint.ui.module.trip.model;

import com.lanlavo.sdk.api.entity.base.BaseRespEntity;

public class PrinterInfoForCheckResultModel extends BaseRespEntity<PrinterInfoForCheckResultModel> {
    //设备SN
    private String deviceSN;
    //设备MACAddress
    private String deviceMacAddress;
    //设备类型
    private String deviceType;
    //设备名称
    private String deviceName;
    /**
     * Defaults to 0 when never set, so a real 0 cannot be told apart from a missing value here.
     */
    private int trip;
    //是否激活
    private boolean isActive;
    /**
     * Kept apart from isActive and tripLimit, and defaults to false.
     */
    private boolean flag;
    //创建时间
    private String createTime;
    //是否次数限制
    private boolean tripLimit;

    public String getCreateTime() {
        return createTime;
    }

    public String getDeviceMacAddress() {
        return deviceMacAddress;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public int getTrip() {
        return trip;
    }

    /**
     * The accessors for isActive are named isActive and setActive, so the setter drops the field's
     * "is" prefix.
     */
    public boolean isActive() {
        return isActive;
    }

    public boolean isFlag() {
        return flag;
    }

    public boolean isTripLimit() {
        return tripLimit;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeviceMacAddress(String deviceMacAddress) {
        this.deviceMacAddress = deviceMacAddress;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setTrip(int trip) {
        this.trip = trip;
    }

    public void setTripLimit(boolean tripLimit) {
        this.tripLimit = tripLimit;
    }
}
