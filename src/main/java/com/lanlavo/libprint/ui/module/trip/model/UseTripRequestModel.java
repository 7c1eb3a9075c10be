/*
 * Request entity that carries a trip change amount for one device serial, along with code and sign
 * strings. Every field goes through a plain getter and setter with no validation.
 */
package com.lanlavo.libprint.ui.module.trip.model;

import com.lanlavo.sdk.api.entity.base.BaseReqEntity;

public class UseTripRequestModel extends BaseReqEntity<UseTripRequestModel> {
    /**
     * A primitive int, so an unset value reads as 0, not null.
     */
    private int changeTrip;
    //设备SN
    private String deviceSN;
    private String code;
    private String sign;

    public int getChangeTrip() {
        return changeTrip;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public String getCode() {
        return code;
    }

    public String getSign() {
        return sign;
    }

    public void setChangeTrip(int changeTrip) {
        this.changeTrip = changeTrip;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
