/*
 * Watches the load status of the capture web view. When loading finishes and the URL lacks
 * "webload=1", it schedules the screenshot. When a load error arrives, it reports -1 and tears the
 * view down. URLs carrying the marker wait for the page's own loadFinish action instead.
 */
package app.webshare;

import android.app.Activity;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.common.web.WebView;
import com.syronix.widget.CacheHybridWebView;

import java.io.File;

public final class WebPageListener extends HybridWebView.ErrorPageStatusAdapter {
    public final ResultCallback callback;
    public final Activity activity;
    public final CacheHybridWebView webView;
    public final File file;
    public final String url;
    public final int orientation;

    public WebPageListener(int orentation, Activity activity, ResultCallback<Integer> callback,
                           CacheHybridWebView webView, File file, String url) {
        this.url = url;
        this.activity = activity;
        this.webView = webView;
        this.file = file;
        this.orientation = orentation;
        this.callback = callback;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        if (!this.url.contains("webload=1")) {
            WebViewHelper.scheduleCapture(orientation, activity, callback, this.webView, file);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        // The callback is called here without a null check, so this listener needs a non-null host
        // callback.
        callback.callback(-1);
        try {
            WebViewHelper.destroyWebView(webView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
