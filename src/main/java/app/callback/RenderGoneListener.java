/*
 * Handles a WebView whose render process has gone away. On a crash it releases the WebView,
 * dismisses the activity's dialogs through SearchPageCloser and returns true; otherwise it returns
 * false and does nothing.
 */
package app.callback;

import android.app.Activity;

import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.ViewUtils;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.web.WebView;
import com.syronix.common.web.FeatureGate;

public final class RenderGoneListener implements HybridWebView.RenderProcessListener {
    public final SearchPageCloser closer;
    public final BaseActivity activity;

    public RenderGoneListener(SearchPageCloser closer, BaseActivity activity) {
        this.closer = closer;
        this.activity = activity;
    }

    @Override
    public final boolean onRenderProcessGone(WebView view, FeatureGate detail) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{closer, activity, view, detail}, null, SearchPageCloser.changeQuickRedirect, true, 7772, new Class[] { SearchPageCloser.class, Activity.class, WebView.class, FeatureGate.class }, Boolean.TYPE);
        if (result.isSupported) {
            // A redirected call supplies the boolean result boxed, and that value is returned in
            // place of the body's.
            return (Boolean) result.result;
        }
        // Only a crash triggers cleanup; any other exit falls through to false.
        if (detail.didCrash()) {
            ViewUtils.releaseWebView(view);
            closer.dismissDialogs(activity);
            return true;
        }
        return false;
    }
}
