package com.syronix.common.web;

/**
 * The answer to a page's prompt dialog; it hands on to the platform's result.
 */
public class JsDialogResult implements WebEventListener {
    private final android.webkit.JsPromptResult result;

    public JsDialogResult(android.webkit.JsPromptResult result) {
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

    public void confirm(String value) {
        if (result != null) {
            result.confirm(value);
        }
    }
}
