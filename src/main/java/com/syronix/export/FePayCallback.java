package com.syronix.export;

/**
 * Receives the status of a payment and the pay channel's result text.
 */
public interface FePayCallback {
    void fePayCallback(int status, String result);
}
