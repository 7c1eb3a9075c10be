package com.syronix.common.web;

/**
 * The decision on a page's HTTP authentication request; it hands on to the platform's handler.
 */
public class HttpAuthHandler {
    private final android.webkit.HttpAuthHandler handler;

    public HttpAuthHandler(android.webkit.HttpAuthHandler handler) {
        this.handler = handler;
    }

    public void cancel() {
        if (handler != null) {
            handler.cancel();
        }
    }

    public void proceed(String username, String password) {
        if (handler != null) {
            handler.proceed(username, password);
        }
    }
}
