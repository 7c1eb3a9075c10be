package com.syronix.hybrid;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.common.web.WebResourceRequest;
import com.syronix.common.web.WebResourceResponse;
import com.syronix.common.web.WebView;

/**
 * What every HybridWebView does with resource requests, downloads and file choices, unless the
 * app hands in its own delegate: requests go to the network, downloads and file choices are
 * refused.
 */
public class DefaultWebViewCommonDelegate {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void onLoadResource(WebView view, String url) {
    }

    public void onWebDownloadStart(HybridWebView view, String url, String userAgent, String contentDisposition,
                                   String mimetype, long contentLength) {
    }

    /**
     * Return true when a chooser was shown; its result must then reach
     * view.handleOnActivityResult(HybridWebView.REQUEST_CODE_OPENFILECHOOSER, ...).
     */
    public boolean showWebChooseDialog(HybridWebView view, String[] acceptTypes) {
        return false;
    }

    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return null;
    }

    public WebResourceResponse shouldInterceptRequest(HybridWebView view, String url) {
        return null;
    }
}
