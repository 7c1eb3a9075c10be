package com.syronix.common.web;

/**
 * The answer to a page's alert or confirm dialog; it hands on to the platform's result.
 */
public class JsResult implements BubbleCallback {
    private final android.webkit.JsResult result;

    public JsResult(android.webkit.JsResult result) {
        this.result = result;
    }

    @Override
    public void cancel() {
        if (result != null) {
            result.cancel();
        }
    }

    @Override
    public void confirm() {
        if (result != null) {
            result.confirm();
        }
    }
}
