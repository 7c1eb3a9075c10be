/*
 * Tells the web page of the activity held by a MainThreadInvoker about a network change. It does
 * this by loading a javascript: URL that calls window.triggerHandle with "networkChange" and 1 or
 * 0.
 */
package app.correct.result;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.lib_correct.activity.BaseAiWritingWebActivity;
import com.syronix.page.activity.BaseCacheHybridActivity;

public final class NetworkChangeRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MainThreadInvoker invoker;
    /**
     * Must be non-null; run unboxes it and would throw NullPointerException on null.
     */
    public final Boolean networkAvailable;

    public NetworkChangeRunnable(MainThreadInvoker invoker, Boolean networkAvailable) {
        this.invoker = invoker;
        this.networkAvailable = networkAvailable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39622, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StringBuilder builder = new StringBuilder("javascript:window.triggerHandle(\"networkChange\", ");
        // Availability becomes "1" for true and "0" for false, followed by the closing ");" of the
        // call.
        String url = android.support.v4.media.StringConcat.d(this.networkAvailable.booleanValue() ? "1" : "0", ");", builder);
        BaseCacheHybridActivity activity = this.invoker.activity;
        ChangeQuickRedirect changeQuickRedirect = BaseAiWritingWebActivity.changeQuickRedirect;
        // Loading a javascript: URL runs the script in the current page instead of navigating
        // away.
        activity.webView.loadUrl(url);
    }
}
