/*
 * Reacts to load events of one search result web view, whose page index it reads from the
 * tag_index tag that the adapter sets. When a page starts it shows the spinner. When it finishes
 * it makes the view visible and, for page 0 only, reports render time, scroll-bottom statistics
 * and elapsed search time. It then tells the adapter to mark the page active if it is the current
 * one, and hides the spinner. It reads the adapter's activity, grades and current page, so it
 * depends on that state being filled before the page finishes.
 */
package com.baidu.homework.activity.search.core;

import android.graphics.Bitmap;
import android.view.View;

import com.baidu.homework.R;
import com.baidu.homework.common.camera.CameraTracker;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.web.WebView;
import com.syronix.design.spin.LoadingSpinView;
import com.dradenor.nlog.statistics.StatTracker;
import app.stat2.StatisticsLogger;

import java.util.List;

public final class PageStateListener extends HybridWebView.ErrorPageStatusAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SearchResultPagerAdapter adapter;
    public final LoadingSpinView loadingView;
    public final NestedHybridWebView webView;

    public PageStateListener(NestedHybridWebView wv, SearchResultPagerAdapter adapter, LoadingSpinView spin) {
        this.adapter = adapter;
        loadingView = spin;
        webView = wv;
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        // When PatchProxy reports the call as supported, the patched code has already run and the
        // body is skipped; the same guard opens the methods here.
        if (!PatchProxy.proxy(new Object[]{webView, str, bitmap}, this, changeQuickRedirect, false, 6427, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE).isSupported) {
            super.onPageStarted(webView, str, bitmap);
            if (loadingView != null) {
                loadingView.showLoading();
            }
        }
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        // The activity is read before the patch check, so the adapter must be non-null even when a
        // patch handles the call.
        AbstractSearchActivity activity = adapter.m_activity;
        if (!PatchProxy.proxy(new Object[]{webView, str}, this, changeQuickRedirect, false, 6428, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
            super.onPageFinished(webView, str);
            // A missing tag turns into the string "null", Integer.decode throws, and pageIndex
            // stays -1, so the page-0 branches are skipped.
            int pageIndex = -1;
            try {
                pageIndex = Integer.decode("" + this.webView.getTag(R.id.tag_index)).intValue();
            } catch (NumberFormatException unused) {
            }
            // The adapter keeps its own once-only flag, so only the first finish of page 0 reports
            // render time.
            if (pageIndex == 0) {
                adapter.reportRenderTime();
            }
            this.webView.setVisibility(View.VISIBLE);
            if (pageIndex == 0) {
                List<String> grades = adapter.m_grades;
                if (grades != null && !grades.isEmpty()) {
                    // Scrollable in either direction means the content is taller than the view,
                    // giving "1_0" under the first grade; content that fits gives "0_0".
                    if (this.webView.canScrollVertically(1) || this.webView.canScrollVertically(-1)) {
                        StatTracker.getTracker("SEARCH_RESULT_BOTTOM").put((String) adapter.m_grades.get(0), "1_0");
                    } else {
                        StatTracker.getTracker("SEARCH_RESULT_BOTTOM").put((String) adapter.m_grades.get(0), "0_0");
                    }
                }
                if (androidx.collection.TextAndPageChecks.e(activity)) {
                    long currentTimeMillis = System.currentTimeMillis();
                    int searchType = activity.getSearchType();
                    // Logs whole seconds since CameraTracker.lastFlushTime, for example 12500 ms
                    // elapsed gives "12", but only when that time is positive.
                    if (!PatchProxy.proxy(new Object[]{new Long(currentTimeMillis), new Integer(searchType)}, null, CameraTracker.changeQuickRedirect, true, 16260, new Class[]{Long.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        if (currentTimeMillis > 0) {
                            if (CameraTracker.lastFlushTime > 0) {
                                StatisticsLogger.logEvent("PS_N4_0_7", "totaltime", String.valueOf((currentTimeMillis - CameraTracker.lastFlushTime) / 1000), "searchtype", String.valueOf(searchType));
                            }
                        }
                        // Reset to 0 so a later finish logs nothing while the value stays 0.
                        CameraTracker.lastFlushTime = 0;
                    }
                }
            }
            // Only the page the pager currently shows gets pageActive with its own index; other
            // pages are not resumed here.
            if (adapter.m_currentPage == pageIndex) {
                adapter.notifyPageResume(this.webView);
            }
            LoadingSpinView hybridLoading = this.loadingView;
            if (hybridLoading != null) {
                hybridLoading.dismissLoading();
            }
        }
    }
}
