/*
 * Rebuilds the writing page's web view after its renderer is lost, spending one retry from the
 * page's parameters each time. When the patch proxy supports the call, its result is returned and
 * the body is skipped. Otherwise the activity's container, web helper and init methods do the
 * rebuild.
 */
package androidx.constraintlayout.core.state;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.ViewUtils;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.web.FeatureGate;
import com.syronix.common.web.WebView;
import com.syronix.lib_correct.activity.AiWritingWebActivity;

import hybrid.web.HybridWebParams;

/**
 * The writing page's render-process listener: while the page's parameters have retries left, a
 * lost renderer's web view is dropped and the page's web view is built and set up again.
 */
public final class WritingRenderProcessListener implements HybridWebView.RenderProcessListener {
    public final AiWritingWebActivity activity;

    public WritingRenderProcessListener(AiWritingWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onRenderProcessGone(WebView view, FeatureGate featureGate) {
        // The proxy is keyed on the activity's redirect field and passes the activity, view and
        // gate as arguments.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, view, featureGate}, null, AiWritingWebActivity.changeQuickRedirect, true, 39589, new Class[]{AiWritingWebActivity.class, WebView.class, FeatureGate.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // With mRetryRenderCount at 1, the first loss rebuilds and drops it to 0. A second loss
        // then falls through and returns false.
        if (featureGate.isEnabled() && activity.hybridParams != null && ((HybridWebParams) activity.hybridParams).mRetryRenderCount > 0) {
            if (activity.webHelper.getContainer().getCurrentPage() != null) {
                activity.webHelper.getContainer().getCurrentPage().release();
            }
            ((HybridWebParams) activity.hybridParams).mRetryRenderCount--;
            ViewUtils.removeFromParent(view);
            // The new web view is built first, then its settings are applied to it.
            activity.initWebView();
            activity.initWebViewSettings();
            // True reports that the loss was handled here.
            return true;
        }
        return false;
    }
}
