package com.lanlavo.sdk.api.entity.model.m;

import com.lanlavo.sdk.api.entity.base.BaseEntity;

/**
 * Body of /api/device/auth: the code and sign the printer gave, its serial number and rcode.
 */
public class DeviceAuthRequest extends BaseEntity {

    private String code;
    private String sign;
    private String deviceSN;
    private String rcode;

    public void setCode(String code) {
        this.code = code;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public void setRcode(String rcode) {
        this.rcode = rcode;
    }
}
