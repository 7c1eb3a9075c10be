/*
 * Page-status listener that drives the snapshot for ordinary URLs and handles load errors.
 * onPageFinished schedules a snapshot for URLs without webload=1. onReceivedError reports -1 and
 * destroys the web view right away.
 */
package app.welvatro;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.web.WebView;

import java.io.File;

public final class WelvatroPageListener extends HybridWebView.ErrorPageStatusAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String url;
    public final HybridWebView webView;
    public final File file;
    public final ResultCallback<Integer> callback;
    /**
     * Set on the first qualifying onPageFinished so that later finish events on the same listener
     * do not queue more snapshots; it is never reset.
     */
    private boolean snapshotScheduled;

    public WelvatroPageListener(String str, HybridWebView hybridWebView, File file, ResultCallback<Integer> r5) {
        this.url = str;
        this.webView = hybridWebView;
        this.file = file;
        this.callback = r5;
    }

    @Override // com.baidu.homework.common.ui.widget.HybridWebView.ErrorPageStatusAdapter
    public final void onPageFinished(WebView webView, String str) {
        if (!PatchProxy.proxy(new Object[]{webView, str}, this, changeQuickRedirect, false, 21694, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
            super.onPageFinished(webView, str);
            // Pages flagged with webload=1 signal readiness through the "loadFinish" action instead
            if (!this.url.contains("webload=1") && !this.snapshotScheduled) {
                this.snapshotScheduled = true;
                WebViewUtils.scheduleSnapshot(this.webView, this.file, this.callback);
            }
        }
    }

    @Override // com.baidu.homework.common.ui.widget.HybridWebView.ErrorPageStatusAdapter
    public final void onReceivedError(WebView webView, int i, String str, String str2) {
        if (PatchProxy.proxy(new Object[]{webView, new Integer(i), str, str2}, this, changeQuickRedirect, false, 21695, new Class[]{WebView.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An error does not cancel a snapshot that was already scheduled, and nothing stops
        // repeated errors from calling the callback again.
        super.onReceivedError(webView, i, str, str2);
        this.callback.callback(-1);
        try {
            // A failure while destroying is only printed, after the -1 result has already been
            // delivered.
            WebViewUtils.destroyWebView(this.webView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
