/*
 * Untyped request envelope: invoke names the requested method, and callbackId has the same name as
 * the field in NativeResponseModel. The data payload is a plain Object, so readers must cast or
 * convert it themselves.
 */
package com.lanlavo.libprint.ui.hybrid.model;

import com.lanlavo.libprint.ui.module.base.IProguard;

public class WebRequestModel implements IProguard {

    private String callbackId;
    private String invoke;//请求方法
    private Object data;// 请求数据

    public String getCallbackId() {
        return callbackId;
    }

    public Object getData() {
        return data;
    }

    public String getInvoke() {
        return invoke;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setInvoke(String invoke) {
        this.invoke = invoke;
    }
}
