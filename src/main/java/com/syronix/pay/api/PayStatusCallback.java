package com.syronix.pay.api;

/**
 * Hears how a payment ended: status (0 paid, 1 failed, 4 channel not supported, ...), the error
 * code, and the result text.
 */
public interface PayStatusCallback {
    void payStatus(int status, int errorCode, String result);
}
