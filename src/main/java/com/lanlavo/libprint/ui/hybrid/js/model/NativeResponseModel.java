/*
 * Generic response envelope carrying a callback id, method name, status, message and typed data. A
 * new instance starts as success with message "ok", so an error reply needs only setStatusFailed
 * and setMessage. The callbackId, method and data fields stay null until set.
 */
package com.lanlavo.libprint.ui.hybrid.js.model;

import com.lanlavo.libprint.ui.module.base.IProguard;

public class NativeResponseModel<T> implements IProguard {
    private String callbackId;
    private String status;
    private T data;
    private String message;
    private String method;

    public NativeResponseModel() {
        setStatusSuccess();
        message = "ok";
    }

    public String getCallbackId() {
        return callbackId;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getMethod() {
        return method;
    }

    public String getStatus() {
        return status;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    /**
     * Status only ever holds one of two fixed strings, "failed" or "success", and these two
     * methods are the only way to change it.
     */
    public void setStatusFailed() {
        this.status = "failed";
    }

    public void setStatusSuccess() {
        this.status = "success";
    }

}
