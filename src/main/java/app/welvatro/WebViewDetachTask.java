/*
 * Runnable that, when run, checks whether the web view still has a parent and, if so, reports -1
 * to the callback and then tears the view down through WebViewUtils.destroyWebView.
 */
package app.welvatro;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WebViewDetachTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final HybridWebView webView;
    public final ResultCallback<Integer> callback;

    public WebViewDetachTask(HybridWebView hybridWebView, ResultCallback<Integer> r3) {
        this.webView = hybridWebView;
        this.callback = r3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21697, new Class[0], Void.TYPE).isSupported) {
            try {
                // A view with no parent is left alone and nothing is reported; an exception from
                // the callback skips the destroy and is only printed.
                if (this.webView.getParent() != null) {
                    this.callback.callback(-1);
                    WebViewUtils.destroyWebView(this.webView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
