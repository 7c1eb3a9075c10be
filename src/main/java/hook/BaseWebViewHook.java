package hook;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.web.WebView;
import com.syronix.widget.CacheHybridWebView;

import uri.BaseWebActivity2;

/**
 * The steps a hybrid page runs on its web view, which a page may extend: onWebViewInit when the
 * view is made, setupWebView to apply the page parameters to it, onActivityCreated once the page
 * is shown.
 */
public class BaseWebViewHook<T extends BaseWebActivity2> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void onWebViewInit(WebView webView, Context context) {
    }

    /** Applies the page parameters to the web view's settings. */
    public void setupWebView(Activity activity, CacheHybridWebView webView, T params) {
        if (PatchProxy.proxy(new Object[]{activity, webView, params}, this, changeQuickRedirect, false, 40634, new Class[]{Activity.class, CacheHybridWebView.class, BaseWebActivity2.class}, Void.TYPE).isSupported) {
            return;
        }
        if (params.useWideViewPort) {
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
        }
        webView.useHybridCoreAction(params.useHybridCoreActionSwitch);
        if (params.disableLongPress) {
            webView.setOnLongClickListener(v -> true);
        }
    }

    /** Applies the window parameters: screen kept on, landscape page. */
    public void onActivityCreated(Activity activity, CacheHybridWebView webView, T params) {
        if (PatchProxy.proxy(new Object[]{activity, webView, params}, this, changeQuickRedirect, false, 40635, new Class[]{Activity.class, CacheHybridWebView.class, BaseWebActivity2.class}, Void.TYPE).isSupported) {
            return;
        }
        if (params.isKeepScreenOn) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (params.landscapeType == 1) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}
