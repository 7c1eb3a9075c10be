/*
 * Device description made of did, model and system strings, all null until set; it extends the
 * empty BaseWebModel so it fits wherever that type is expected.
 */
package com.lanlavo.libprint.ui.hybrid.js.model;

public class WebDeviceInfoModel extends BaseWebModel {
    private String did;
    private String model;
    private String system;

    public String getDid() {
        return did;
    }

    public String getModel() {
        return model;
    }

    public String getSystem() {
        return system;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setSystem(String system) {
        this.system = system;
    }

}
