/*
 * Recovers a search result page after its web view's renderer process goes away. It logs the crash
 * flag, the renderer priority at exit and the page position. When the detail reports a crash, it
 * swaps the dead web view for a new NestedHybridWebView at index 0 of the same parent and sets it
 * up again through the adapter. The return value is true after a crash and false otherwise.
 */
package com.baidu.homework.activity.search.newsearchv3.core;

import android.view.ViewGroup;

import com.baidu.homework.activity.search.core.NestedHybridWebView;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.ViewUtils;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.web.FeatureGate;
import com.syronix.common.web.RenderProcessGoneDetail;
import com.syronix.common.web.WebView;

public final class RenderProcessGoneListener implements HybridWebView.RenderProcessListener {
    public final SearchResultV2PagerAdapter adapter;
    public final int position;

    public RenderProcessGoneListener(SearchResultV2PagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override // com.baidu.homework.common.ui.widget.HybridWebView.RenderProcessListener
    public boolean onRenderProcessGone(WebView view, FeatureGate detail) {
        SearchResultV2PagerAdapter searchResultV2PagerAdapter = this.adapter;
        Object[] objArr = new Object[3];
        objArr[0] = Integer.valueOf(this.position);
        objArr[1] = view;
        objArr[2] = detail;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, searchResultV2PagerAdapter, SearchResultV2PagerAdapter.changeQuickRedirect, false, 7321, new Class[]{Integer.TYPE, WebView.class, FeatureGate.class}, Boolean.TYPE);
        // A patched adapter method supplies the return value directly, and nothing is logged or
        // replaced.
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // detail.isEnabled() serves as the didCrash flag, both in this log line and in the branch
        // below.
        StringBuilder builder = new StringBuilder("onRenderProcessGone: didCrash=").append(detail.isEnabled()).append(", rendererPriorityAtExit=");
        // the web view hands on the system detail as its own RenderProcessGoneDetail
        RenderProcessGoneDetail wrapper = (RenderProcessGoneDetail) detail;
        // The cast above needs detail to be a RenderProcessGoneDetail; any other FeatureGate
        // throws ClassCastException.
        PatchProxyResult priorityResult = PatchProxy.proxy(new Object[0], wrapper, RenderProcessGoneDetail.changeQuickRedirect, false, 34756, new Class[0], Integer.TYPE);
        int rendererPriorityAtExit;
        // The priority comes from a patched method if one exists, otherwise from
        // rendererPriorityAtExit on the wrapper.
        if (priorityResult.isSupported) {
            rendererPriorityAtExit = ((Integer) priorityResult.result).intValue();
        } else {
            rendererPriorityAtExit = wrapper.rendererPriorityAtExit();
        }
        SearchResultV2PagerAdapter.LOG.debug(builder.append(rendererPriorityAtExit).append(", position=").append(this.position).toString());
        if (detail.isEnabled()) {
            if (!PatchProxy.proxy(new Object[]{view, Integer.valueOf(this.position)}, searchResultV2PagerAdapter, SearchResultV2PagerAdapter.changeQuickRedirect, false, 7297, new Class[]{WebView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                // replace the crashed web view with a fresh one at the same place
                ViewGroup parent = (ViewGroup) view.getParent();
                // A web view that is already detached has no parent, so nothing is replaced, yet
                // the method still returns true.
                if (parent != null) {
                    ViewUtils.removeFromParent(view);
                    NestedHybridWebView newWebView = new NestedHybridWebView(searchResultV2PagerAdapter.activity, false);
                    newWebView.setId(com.baidu.homework.R.id.search_result_webview);
                    // The loaded flag for this position is cleared before setup so the new web
                    // view counts as not yet loaded.
                    searchResultV2PagerAdapter.loadedFlags.put(this.position, Boolean.FALSE);
                    // Index 0 places the new view first among the parent's children, and it fills
                    // the parent in both dimensions.
                    parent.addView(newWebView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    // Setup reuses the same position and parent, so the new view takes over the
                    // crashed view's page.
                    searchResultV2PagerAdapter.setupWebView(newWebView, this.position, parent, false);
                    androidx.core.util.TextAndLogHelper.c("replaceWebView: position=", this.position, SearchResultV2PagerAdapter.LOG);
                }
            }
            // A crash is reported as handled even when a patched method took the place of the
            // swap.
            return true;
        }
        // When the detail is not flagged as a crash, no replacement happens.
        return false;
    }
}
