/*
 * Holds the firmware query's values, each set by its own setter before sending; with no getters,
 * the fields are read only when written out as JSON.
 */
package com.lanlavo.sdk.api.entity.model.m;

import com.lanlavo.sdk.api.entity.base.BaseEntity;

/**
 * Body of the firmware query: the connected printer's serial, type, firmware and Bluetooth
 * versions.
 */
public class GetFirmwareRequest extends BaseEntity {

    /**
     * Gson uses each field name as the JSON key, so renaming a field changes the request sent.
     */
    private String deviceGuid;
    private String deviceType;
    private String deviceVersion;
    private String btVersion;

    /**
     * A field left unset stays null.
     */
    public void setDeviceGuid(String deviceGuid) {
        this.deviceGuid = deviceGuid;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public void setBtVersion(String btVersion) {
        this.btVersion = btVersion;
    }
}
