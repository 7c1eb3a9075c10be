package com.lanlavo.sdk.api.entity.model.m;

import com.lanlavo.sdk.api.entity.base.BaseEntity;

/**
 * Data of the /api/device/auth reply: the code and sign that are handed back to the printer.
 */
public class DeviceAuthResponse extends BaseEntity {

    private String code;
    private String sign;

    public String getCode() {
        return code;
    }

    public String getSign() {
        return sign;
    }
}
