/*
 * Response entity that returns a device guid, a trip count, and code and sign strings. Every field
 * goes through a plain getter and setter with no checks.
 */
package com.lanlavo.libprint.ui.module.trip.model;

import com.lanlavo.sdk.api.entity.base.BaseRespEntity;

public class UseTripResultModel extends BaseRespEntity<UseTripResultModel> {
    //设备guid
    private String deviceGuid;
    private String code;
    /**
     * A primitive int, so it reads 0 when never set, while the String fields stay null.
     */
    private int trip;
    private String sign;

    public String getCode() {
        return code;
    }

    public String getDeviceGuid() {
        return deviceGuid;
    }

    public String getSign() {
        return sign;
    }

    public int getTrip() {
        return trip;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDeviceGuid(String deviceGuid) {
        this.deviceGuid = deviceGuid;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTrip(int trip) {
        this.trip = trip;
    }
}
