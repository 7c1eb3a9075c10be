/*
 * Adapts a WebView client so subclasses can override simple hooks. Request-based callbacks are
 * reduced to URL strings and passed to deprecated string-based hooks. Main-frame dispatch failures
 * are routed into the legacy error callback. Form resubmission, JavaScript dialogs, pop loads and
 * HTTP auth requests get a default of not resending or cancelling. The methods with a default body
 * first ask PatchProxy, using the static changeQuickRedirect, whether a redirect handles the call,
 * and return early if it does; most other methods are empty or constant-return hooks.
 */
package com.syronix.common.web;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.KeyEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class WebViewClientWrapper extends WebViewClient {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest2 request) {
        // When a registered redirect reports that it supports this call, its boxed result is
        // returned and the string-based fallback below never runs.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, request}, this, changeQuickRedirect, false, 24233, new Class[]{WebView.class, WebResourceRequest2.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Passes only the URL string, so a subclass that overrides only the string hook still sees
        // navigations; a request whose URL is null throws here.
        return shouldOverrideUrlString(view, request.getUrl().toString());
    }

    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest2 request) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, request}, this, changeQuickRedirect, false, 24234, new Class[]{WebView.class, WebResourceRequest2.class}, WebResourceResponse.class);
        if (proxy.isSupported) {
            return (WebResourceResponse) proxy.result;
        }
        // Same reduction for interception; because the default string hook returns null, null is
        // the result unless a subclass overrides it.
        return shouldInterceptRequestUrl(view, request.getUrl().toString());
    }

    @Deprecated
    public boolean shouldOverrideUrlString(WebView view, String url) {
        // The default answer is false for any URL.
        return false;
    }

    @Deprecated
    public WebResourceResponse shouldInterceptRequestUrl(WebView view, String url) {
        return null;
    }

    public void onLoadUrl(WebView view, String url) {
    }

    // Main-frame failures are forwarded to the legacy error callback.
    public void onRequestDispatch(WebView view, WebResourceRequest2 request, ResourcePayload payload) {
        if (PatchProxy.proxy(new Object[]{view, request, payload}, this, changeQuickRedirect, false, 24235, new Class[]{WebView.class, WebResourceRequest2.class, ResourcePayload.class}, Void.TYPE).isSupported) {
            return;
        }
        // Sub-frame failures are dropped without any callback, and the payload's description must
        // be non-null because toString is called on it.
        if (request.isForMainFrame()) {
            onReceivedError(view, payload.getErrorCode(), payload.getDescription().toString(), request.getUrl().toString());
        }
    }

    public void onResponseReceived(WebView view, WebResourceRequest2 request, WebResourceResponse response) {
    }

    public void onUrlNavigated(WebView view, String url) {
    }

    public boolean onCustomRequest(WebView view, RenderProcessGoneDetail customLoader) {
        return false;
    }

    public void onKeyEvent(WebView view, KeyEvent event) {
    }

    public void onScaleChanged(WebView view, float oldScale, float newScale) {
    }

    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        if (PatchProxy.proxy(new Object[]{view, dontResend, resend}, this, changeQuickRedirect, false, 24236, new Class[]{WebView.class, Message.class, Message.class}, Void.TYPE).isSupported) {
            return;
        }
        // By default the form is not resubmitted: the don't-resend message is sent to its target
        // and the resend message is never sent.
        dontResend.sendToTarget();
    }

    @Deprecated
    public void onFormResubmissionLegacy(WebView view, Message dontResend, Message resend) {
        // Same default as onFormResubmission, but it runs without the redirect check first.
        dontResend.sendToTarget();
    }

    public void onPageLoadStateChanged(WebView view, String url, boolean isReload) {
    }

    public void onPageStartedWithIcon(WebView view, String url, Bitmap favicon) {
    }

    public boolean onUnhandledKeyEvent(WebView view, KeyEvent event) {
        return false;
    }

    public void onSavePassword(WebView view, String host, String username, String password) {
    }

    public void onDialogResponse(WebView view, JsResult result, JsDialogResult jsDialogResult) {
        if (PatchProxy.proxy(new Object[]{view, result, jsDialogResult}, this, changeQuickRedirect, false, 24237, new Class[]{WebView.class, JsResult.class, JsDialogResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // By default the JavaScript result is cancelled, and jsDialogResult is ignored.
        result.cancel();
    }

    public void onLoadCancel(WebView view, PopType pop) {
        if (PatchProxy.proxy(new Object[]{view, pop}, this, changeQuickRedirect, false, 24238, new Class[]{WebView.class, PopType.class}, Void.TYPE).isSupported) {
            return;
        }
        // By default pop is cancelled, unless a subclass overrides this method.
        pop.cancel();
    }

    public void onHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        if (PatchProxy.proxy(new Object[]{view, handler, host, realm}, this, changeQuickRedirect, false, 24239, new Class[]{WebView.class, HttpAuthHandler.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // By default authentication is declined by cancelling the handler, and host and realm are
        // ignored.
        handler.cancel();
    }

    /**
     * Empty sink for the main-frame errors forwarded by onRequestDispatch; override it to react to
     * them.
     */
    @Deprecated
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }
}
