/*
 * Cleans up after a search dialog is dismissed: the WebView goes to WebViewRecycler for
 * destruction and, when the activity is a search activity, the closer's height listener is
 * unregistered from it.
 */
package app.callback;

import android.content.DialogInterface;

import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity;
import com.meituan.robust.PatchProxy;
import com.syronix.widget.CacheHybridWebView;

import app.search.cache2.WebViewRecycler;

public final class DialogDismissListener implements android.content.DialogInterface.OnDismissListener {
    public final CacheHybridWebView webView;
    public final BaseActivity activity;
    public final SearchPageCloser closer;

    public DialogDismissListener(SearchPageCloser closer, BaseActivity activity, CacheHybridWebView webView) {
        this.webView = webView;
        this.activity = activity;
        this.closer = closer;
    }

    @Override
    public final void onDismiss(android.content.DialogInterface dialog) {
        // When the PatchProxy dispatch reports the call as handled, none of the cleanup below
        // runs.
        if (PatchProxy.proxy(new Object[]{webView, activity, closer, dialog}, null, SearchPageCloser.changeQuickRedirect, true, 7769, new Class[] { CacheHybridWebView.class, BaseActivity.class, SearchPageCloser.class, DialogInterface.class }, Void.TYPE).isSupported) {
            return;
        }
        WebViewRecycler.destroy(webView);
        // Only AbstractSearchV2Activity has a listener registry here, so other BaseActivity types
        // skip the removal.
        if (activity instanceof AbstractSearchV2Activity) {
            ((AbstractSearchV2Activity) activity).removeListener(closer.heightListener);
        }
    }
}
