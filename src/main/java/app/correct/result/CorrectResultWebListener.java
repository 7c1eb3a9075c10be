/*
 * Records a CorrectResultActivity's page load progress in pageLoadState: 1 when loading starts, 2
 * on an error and 3 when loading finishes. If the activity holds a pageLoadCallback, an error or a
 * finish is also passed to notifyPageLoadResult, with 0 for an error and 1 for a finish. Each
 * method first lets PatchProxy run a registered replacement and skip the body.
 */
package app.correct.result;

import android.graphics.Bitmap;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.web.WebView;
import com.syronix.lib_correct.activity.CorrectResultActivity;

public final class CorrectResultWebListener implements HybridWebView.PageStatusListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CorrectResultActivity activity;

    public CorrectResultWebListener(CorrectResultActivity correctResultActivity) {
        this.activity = correctResultActivity;
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{webView, str, bitmap}, this, changeQuickRedirect, false, 39833, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        // A start only records the state; no callback is notified.
        this.activity.pageLoadState = 1;
    }

    @Override
    public final void onReceivedError(WebView webView, int i, String str, String str2) {
        if (PatchProxy.proxy(new Object[]{webView, new Integer(i), str, str2}, this, changeQuickRedirect, false, 39835, new Class[]{WebView.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        CorrectResultActivity activity = this.activity;
        // The state is set before notifying, so the callee already sees 2.
        activity.pageLoadState = 2;
        HybridWebView.JsCallback callback = activity.pageLoadCallback;
        // Without a stored callback, the outcome is only recorded in pageLoadState.
        if (callback != null) {
            CorrectResultActivity.notifyPageLoadResult(activity, callback, 0);
        }
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        if (PatchProxy.proxy(new Object[]{webView, str}, this, changeQuickRedirect, false, 39834, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        CorrectResultActivity activity = this.activity;
        // No earlier state is checked, so a finish after an error moves the state from 2 to 3 and
        // notifies the callback again, this time with 1.
        activity.pageLoadState = 3;
        HybridWebView.JsCallback callback = activity.pageLoadCallback;
        if (callback != null) {
            CorrectResultActivity.notifyPageLoadResult(activity, callback, 1);
        }
    }
}
