package crashrecovery;

import android.text.TextUtils;

import com.syronix.widget.CacheHybridWebView;
import com.dradenor.sdk.player.ui.webview.IWebViewWidget;

/**
 * The shared render-crash handling of an IWebViewWidget that does not own its web view itself
 * (BottomControlViewProxy, whose real bar registers itself as the crash listener of its own view).
 */
public final class CrashRecoveryHelper {

    private CrashRecoveryHelper() {
    }

    /**
     * Such a widget can't replace the crashed view, so the crash is left to the default handling
     * (false), as WebViewInitHelper does when no listener takes it.
     */
    public static boolean onRenderCrash(IWebViewWidget widget, CacheHybridWebView webView) {
        return false;
    }

    /**
     * Reloads the URL in the widget's current web view, as the bars' own reloadUrlWhenCrash do.
     */
    public static void reloadUrlWhenCrash(IWebViewWidget widget, String url) {
        CacheHybridWebView webView = widget.getWebView();
        if (webView != null && !TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}
