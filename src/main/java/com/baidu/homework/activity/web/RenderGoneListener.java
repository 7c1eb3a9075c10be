/*
 * Rebuilds the activity's WebView and views after the WebView's render process exits, but only
 * while the feature gate is on and the hybrid params still hold retries. Each rebuild uses up one
 * retry. Returning true reports the exit as handled, and returning false leaves it to the caller.
 */
package com.baidu.homework.activity.web;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.ViewUtils;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.web.FeatureGate;
import com.syronix.common.web.WebView;

/**
 * 渲染进程退出后，在还有重试次数时重建 WebView 的监听器
 */
public final class RenderGoneListener implements HybridWebView.RenderProcessListener {

    public final ZybWebActivity activity;

    public RenderGoneListener(ZybWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onRenderProcessGone(WebView view, FeatureGate featureGate) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, featureGate}, activity, ZybWebActivity.changeQuickRedirect, false, 13646, new Class[]{WebView.class, FeatureGate.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // If mRetryRenderCount starts at 2, the first two exits each rebuild the WebView and the
        // third returns false; null hybridParams also returns false.
        if (featureGate.isEnabled() && activity.hybridParams != null && ((HybridWebParams) activity.hybridParams).mRetryRenderCount > 0) {
            if (PatchProxy.proxy(new Object[]{view}, activity, ZybWebActivity.changeQuickRedirect, false, 13617, new Class[]{WebView.class}, Void.TYPE).isSupported) {
                return true;
            }
            if (activity.webHelper != null && activity.webHelper.getContainer().getCurrentPage() != null) {
                activity.webHelper.getContainer().getCurrentPage().release();
            }
            ((HybridWebParams) activity.hybridParams).mRetryRenderCount--;
            // The dead view is detached from its parent first, and then initWebView and initViews
            // run in that order to build the replacement.
            ViewUtils.removeFromParent(view);
            activity.initWebView();
            activity.initViews();
            return true;
        }
        return false;
    }
}
