/*
 * Tracks a CorrectMultiGroupResultActivity's page load in pageLoadState, using the activity's own
 * loadingState, errorState and finishedState values rather than fixed numbers. An error or a
 * successful finish is reported to the activity's pageLoadCallback, if one is set, through
 * notifyPageLoadResult with 0 or 1. Each method first gives a registered PatchProxy replacement
 * the chance to run instead, then updates the state.
 */
package app.correct.result;

import android.graphics.Bitmap;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.web.WebView;
import com.syronix.lib_correct.activity.CorrectMultiGroupResultActivity;

public final class MultiGroupWebListener implements HybridWebView.PageStatusListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CorrectMultiGroupResultActivity activity;

    public MultiGroupWebListener(CorrectMultiGroupResultActivity correctMultiGroupResultActivity) {
        this.activity = correctMultiGroupResultActivity;
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{webView, str, bitmap}, this, changeQuickRedirect, false, 39743, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        CorrectMultiGroupResultActivity activity = this.activity;
        // A start replaces any earlier errorState, so a reload after a failed load can finish
        // normally.
        activity.pageLoadState = activity.loadingState;
    }

    @Override
    public final void onReceivedError(WebView webView, int i, String str, String str2) {
        if (PatchProxy.proxy(new Object[]{webView, new Integer(i), str, str2}, this, changeQuickRedirect, false, 39745, new Class[]{WebView.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        CorrectMultiGroupResultActivity activity = this.activity;
        // The state is stored before notifying, and this stored errorState is what makes a later
        // onPageFinished return early.
        activity.pageLoadState = activity.errorState;
        HybridWebView.JsCallback callback = activity.pageLoadCallback;
        if (callback != null) {
            // With no callback set, the error is only recorded in pageLoadState.
            CorrectMultiGroupResultActivity.notifyPageLoadResult(activity, callback, 0);
        }
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        if (PatchProxy.proxy(new Object[]{webView, str}, this, changeQuickRedirect, false, 39744, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        CorrectMultiGroupResultActivity activity = this.activity;
        // A finish reports 1. After an error, errorState is kept and the callback is not
        // notified again.
        if (activity.pageLoadState == activity.errorState) {
            return;
        }
        // Reached only when no error has been recorded since the last start.
        activity.pageLoadState = activity.finishedState;
        HybridWebView.JsCallback callback = activity.pageLoadCallback;
        if (callback != null) {
            CorrectMultiGroupResultActivity.notifyPageLoadResult(activity, callback, 1);
        }
    }
}
