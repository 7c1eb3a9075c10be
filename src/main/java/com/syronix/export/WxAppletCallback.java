package com.syronix.export;

/**
 * Reports whether a mini program opened.
 */
public interface WxAppletCallback {
    void onSuccess();

    void onError(int errNo, String errMsg);
}
