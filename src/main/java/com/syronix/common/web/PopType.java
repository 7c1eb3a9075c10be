package com.syronix.common.web;

import android.webkit.SslErrorHandler;

/**
 * The decision on a page with a certificate error; it hands on to the platform's handler.
 */
public class PopType {
    private final SslErrorHandler handler;

    public PopType(SslErrorHandler handler) {
        this.handler = handler;
    }

    public void cancel() {
        if (handler != null) {
            handler.cancel();
        }
    }

    public void proceed() {
        if (handler != null) {
            handler.proceed();
        }
    }
}
