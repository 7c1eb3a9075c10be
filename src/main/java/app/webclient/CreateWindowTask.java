/*
 * Completes a platform window-creation request once the host has chosen a view. It reads the
 * WebView from a shared holder under the holder's own lock, places that view's system WebView into
 * the message's WebViewTransport when one is present, and then sends the message to its target.
 * WebChromeDelegate.onCreateWindow builds this task together with the holder.
 */
package app.webclient;

import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.web.WebView;

public final class CreateWindowTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final WebView.WebViewHolder holder;
    public final Message resultMsg;

    public CreateWindowTask(WebView.WebViewHolder holder2, Message resultMsg2) {
        this.holder = holder2;
        this.resultMsg = resultMsg2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34708, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        com.syronix.common.web.WebView webView = null;
        WebView.WebViewHolder webViewHolder = this.holder;
        synchronized (webViewHolder) {
            webView = webViewHolder.webView;
        }
        // Attach the new window's system WebView to the transport before delivering the message
        if (webView != null) {
            ((android.webkit.WebView.WebViewTransport) this.resultMsg.obj).setWebView(webView.getSystemWebView());
        }
        // The message is sent whether or not a view was attached, so its target receives it in
        // both cases.
        this.resultMsg.sendToTarget();
    }
}
