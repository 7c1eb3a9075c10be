/*
 * Request entity that carries one device serial number, set through the constructor or the setter,
 * for a printer-info check.
 */
package com.lanlavo.libprint.ui.module.trip.model;

import com.lanlavo.sdk.api.entity.base.BaseReqEntity;

public class PrinterInfoForCheckRequestModel extends BaseReqEntity<PrinterInfoForCheckRequestModel> {
    //SN编码
    private String deviceSN;

    public PrinterInfoForCheckRequestModel(String deviceSN) {
        this.deviceSN = deviceSN;
    }
    /**
     * The no-argument constructor leaves deviceSN null until setDeviceSN is called.
     */
    public PrinterInfoForCheckRequestModel(){
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }
}
