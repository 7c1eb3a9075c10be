/*
 * Switches one result page to the empty-result page. It makes the decor container visible, sets
 * the adapter entry at position to "HTML_NET_EMPTY" and refreshes the adapter. If that page's web
 * view is still alive, it loads the empty content with the page's search text, or the adapter's
 * default data when there is none. For the page currently shown, it also shows the main state and
 * resumes the page. The adapter part is itself patchable, and if the proxy handles it, that
 * replaces everything after the visibility change.
 */
package com.baidu.homework.activity.search.newsearchv3.whole;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.baidu.homework.activity.search.core.NestedHybridWebView;
import com.baidu.homework.activity.search.newsearchv3.core.SearchResultV2PagerAdapter;
import com.meituan.robust.PatchProxy;
import com.dradenor.nlog.statistics.StatTracker;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class RenderEmptyRunnable implements Runnable {

    public final NewV2PicManySearchActivity activity;
    public final int position;

    public RenderEmptyRunnable(NewV2PicManySearchActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        NewV2PicManySearchActivity activity = this.activity;
        int position = this.position;
        if (PatchProxy.proxy(new Object[]{activity, new Integer(position)}, null, SubmitCropTask.SubmitCropListener.changeQuickRedirect, true, 8916,
                new Class[]{NewV2PicManySearchActivity.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // This reduces to: set the container visible whenever it exists and is not already
        // visible.
        if (activity.imageDecorContainer == null || activity.imageDecorContainer.getVisibility() != View.VISIBLE) {
            if (activity.imageDecorContainer != null) {
                activity.imageDecorContainer.setVisibility(View.VISIBLE);
            }
        }
        SearchResultV2PagerAdapter adapter = activity.pagerAdapter;
        if (PatchProxy.proxy(new Object[]{"HTML_NET_EMPTY", new Integer(position), new Byte((byte) 1)}, adapter,
                SearchResultV2PagerAdapter.changeQuickRedirect, false, 7284,
                new Class[]{String.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ArrayList pageTypes = adapter.dataList;
        // A null list or a position at or past the end stops here, before any refresh.
        if (pageTypes == null || pageTypes.size() <= position) {
            return;
        }
        pageTypes.set(position, "HTML_NET_EMPTY");
        // needRefresh is true only below API 23 (Android M).
        adapter.needRefresh = Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
        adapter.notifyDataSetChanged();
        // webViews holds weak references, so a page with no entry, or whose web view has been
        // collected, ends here after the data change.
        Reference reference = (WeakReference<NestedHybridWebView>) adapter.webViews.get(position);
        if (reference == null) {
            return;
        }
        NestedHybridWebView webView = (NestedHybridWebView) reference.get();
        if (webView == null) {
            return;
        }
        // Only page 0 starts the "render" timer of the OCR_SEARCH_TIME tracker.
        if (position == 0) {
            StatTracker.getTracker("OCR_SEARCH_TIME").timeBegin("render");
        }
        // An empty or null lookup falls back to defaultSearchData, and the else branch calls
        // lookupText a second time.
        if (TextUtils.isEmpty(adapter.getSearchTextMap().lookupText(position))) {
            adapter.loadContent(webView, "HTML_NET_EMPTY", adapter.defaultSearchData);
        } else {
            adapter.loadContent(webView, "HTML_NET_EMPTY", adapter.getSearchTextMap().lookupText(position));
        }
        adapter.bindWebViewTags(webView, position);
        // Only the page at currentIndex is brought to its main state and resumed; other pages get
        // their content but nothing more.
        if (position == adapter.currentIndex) {
            adapter.showMainState(webView);
            adapter.notifyPageResume(webView);
        }
    }

}
