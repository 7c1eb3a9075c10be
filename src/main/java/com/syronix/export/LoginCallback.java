package com.syronix.export;

/**
 * Receives 1 when the user logged in again, else 0.
 */
public interface LoginCallback {
    void exportCallback(int result);
}
