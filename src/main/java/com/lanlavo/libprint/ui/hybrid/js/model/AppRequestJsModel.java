/*
 * Generic holder pairing an invoke name with a typed data payload; both fields start null and
 * change only through the setters.
 */
package com.lanlavo.libprint.ui.hybrid.js.model;

import com.lanlavo.libprint.ui.module.base.IProguard;

public class AppRequestJsModel<T> implements IProguard {

    private String invoke;

    private T data;

    public T getData() {
        return data;
    }

    public String getInvoke() {
        return invoke;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setInvoke(String invoke) {
        this.invoke = invoke;
    }
}
