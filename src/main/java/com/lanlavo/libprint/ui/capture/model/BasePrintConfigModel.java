/*
 * Serializable print settings that hold a copy count, a text-only flag and a listener typed to an
 * IOnPrintListener subtype. Plain getters and setters read and replace each field.
 */
package com.lanlavo.libprint.ui.capture.model;

import com.lanlavo.libprint.ui.capture.listener.IOnPrintListener;

import java.io.Serializable;

public class BasePrintConfigModel<T extends IOnPrintListener> implements Serializable {

    protected int printCount;

    /**
     * Defaults to false, because neither constructor sets it; only setTextOnly changes it.
     */
    protected boolean isTextOnly = false;

    protected T callback;

    /**
     * Leaves callback null until setCallback is called.
     */
    public BasePrintConfigModel(int printCount) {
        this.printCount = printCount;
    }

    public BasePrintConfigModel(final int printCount, final T callback) {
        this.printCount = printCount;
        this.callback = callback;
    }

    public T getCallback() {
        return callback;
    }

    public int getPrintCount() {
        return printCount;
    }

    public boolean isTextOnly() {
        return isTextOnly;
    }

    public void setCallback(final T callback) {
        this.callback = callback;
    }

    public void setPrintCount(int printCount) {
        this.printCount = printCount;
    }

    public void setTextOnly(final boolean textOnly) {
        isTextOnly = textOnly;
    }

}
