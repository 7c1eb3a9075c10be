/*
 * A concrete BaseWebView whose settings and setup hooks are empty. It runs with whatever the
 * HybridWebView parent configures, plus BaseWebView's fixed database path and URL logging.
 */
package com.lanlavo.libprint.ui.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;

public class CommonWebView extends BaseWebView {
    public CommonWebView(Context context) {
        super(context);
    }

    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Adds no settings beyond those the parent applies.
     */
    @Override
    public void initWebSettings(Context context, WebSettings webSettings) {

    }

    @Override
    public void initOther(Context context) {

    }
}
