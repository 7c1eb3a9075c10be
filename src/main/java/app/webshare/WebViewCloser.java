/*
 * Timeout guard posted when loading starts. If the web view still has a parent when it runs, no
 * capture has torn it down yet, so it reports -1 and destroys the view. In every case it restores
 * the requested orientation saved before capture began.
 */
package app.webshare;

import android.app.Activity;

import com.baidu.homework.base.ResultCallback;
import com.syronix.widget.CacheHybridWebView;

public final class WebViewCloser implements Runnable {
    public final CacheHybridWebView webView;
    public final ResultCallback callback;
    public final Activity activity;
    public final int orientation;

    public WebViewCloser(CacheHybridWebView webView, ResultCallback<Integer> callback,
                         Activity activity, int orientation) {
        this.webView = webView;
        this.callback = callback;
        this.activity = activity;
        this.orientation = orientation;
    }

    @Override
    public void run() {
        try {
            // 超时仍未截图完成时，回调失败并移除 WebView
            if (webView.getParent() != null) {
                callback.callback(-1);
                WebViewHelper.destroyWebView(webView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            activity.setRequestedOrientation(orientation);
        }
    }
}
