/*
 * Logs a bottom-reached statistic when a search result web view is scrolled to within 120 pixels
 * of its end. Each listener ties one page position and its web view to the shared pager adapter.
 * The adapter's scrollState and ids list decide whether logging may happen, and the position picks
 * which id is logged.
 */
package com.baidu.homework.activity.search.newsearchv3.core;

import android.view.View;

import com.baidu.homework.activity.search.core.NestedHybridWebView;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.PatchProxy;
import com.dradenor.nlog.statistics.StatTracker;

public final class BottomScrollListener implements HybridWebView.ScrollChangeListener {
    public final SearchResultV2PagerAdapter adapter;
    public final int position;
    public final NestedHybridWebView webView;

    public BottomScrollListener(SearchResultV2PagerAdapter adapter, NestedHybridWebView webView, int position) {
        this.adapter = adapter;
        this.webView = webView;
        this.position = position;
    }

    @Override // com.baidu.homework.common.ui.widget.HybridWebView.ScrollChangeListener
    public void onScrollChanged(View view, int scrollX, int scrollY, int oldx, int oldy) {
        SearchResultV2PagerAdapter searchResultV2PagerAdapter = this.adapter;
        // If a patch takes over the adapter method, no logging happens here. Otherwise logging
        // needs scrollState 0 and a non-null ids list.
        if (!PatchProxy.proxy(new Object[]{this.webView, Integer.valueOf(this.position), view, Integer.valueOf(scrollX), Integer.valueOf(scrollY), Integer.valueOf(oldx), Integer.valueOf(oldy)}, searchResultV2PagerAdapter, SearchResultV2PagerAdapter.changeQuickRedirect, false, 7322, new Class[]{NestedHybridWebView.class, Integer.TYPE, View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported && this.adapter.scrollState == 0 && this.adapter.ids != null) {
            float contentHeight = this.webView.getContentHeight();
            float f = this.webView.getScale();
            // Content height times scale gives the rendered height. For example, 2000 × 1.5 − 800
            // − 2150 = 50, which is under 120, so it logs. The size check keeps ids.get within
            // range.
            if (Math.abs((contentHeight * f) - this.webView.getHeight() - scrollY) < 120.0f && this.position < this.adapter.ids.size()) {
                StatTracker.getTracker("SEARCH_RESULT_BOTTOM").put(this.adapter.ids.get(this.position), "1_1");
            }
        }
    }
}
