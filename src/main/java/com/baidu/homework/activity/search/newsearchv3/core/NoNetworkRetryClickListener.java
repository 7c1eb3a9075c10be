/*
 * Handles a retry tap on a page's no-network view in the correct-search flow. The tap shows the
 * loading state on the bound web view, then hands the position to the adapter's
 * correctSearchCallback and its activity. If the network is connected, the activity's current web
 * view is hidden and reloaded, and a CorrectRunnable for the same position is posted 500 ms later.
 * Otherwise the adapter switches that web view back to the no-network view.
 */
package com.baidu.homework.activity.search.newsearchv3.core;

import android.view.View;

import com.baidu.homework.activity.search.core.NestedHybridWebView;
import com.baidu.homework.activity.search.newsearchv3.correct.NewV2CorrectSearchActivity;
import com.baidu.homework.activity.search.newsearchv3.correct.NewV2CorrectSearchActivity.CorrectSearchCallback;
import com.baidu.homework.activity.search.newsearchv3.correct.CorrectRunnable;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.NetworkUtils;
import com.meituan.robust.PatchProxy;

public final class NoNetworkRetryClickListener implements View.OnClickListener {
    public final SearchResultV2PagerAdapter adapter;
    public final int position;
    public final NestedHybridWebView webView;

    public NoNetworkRetryClickListener(SearchResultV2PagerAdapter adapter, NestedHybridWebView webView, int position) {
        this.adapter = adapter;
        this.webView = webView;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        SearchResultV2PagerAdapter searchResultV2PagerAdapter = this.adapter;
        // Without a correctSearchCallback the tap does nothing, so pages outside the
        // correct-search flow ignore it.
        if (!PatchProxy.proxy(new Object[]{this.webView, Integer.valueOf(this.position), v}, searchResultV2PagerAdapter, SearchResultV2PagerAdapter.changeQuickRedirect, false, 7323, new Class[]{NestedHybridWebView.class, Integer.TYPE, View.class}, Void.TYPE).isSupported && this.adapter.correctSearchCallback != null) {
            this.adapter.showLoadingState(this.webView);
            CorrectSearchCallback correctCallback = this.adapter.correctSearchCallback;
            if (!PatchProxy.proxy(new Object[]{Integer.valueOf(this.position)}, correctCallback, CorrectSearchCallback.changeQuickRedirect, false, 7654, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                AbstractSearchV2Activity activity = correctCallback.activity;
                // The byte value 1 stands for the boolean argument true in the patch check's
                // argument list.
                if (!PatchProxy.proxy(new Object[]{Integer.valueOf(this.position), new Byte((byte) 1)}, activity, NewV2CorrectSearchActivity.changeQuickRedirect, false, 7499, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
                    if (NetworkUtils.isNetworkConnected()) {
                        // hide and reload the page, then retry after a short delay
                        activity.getCurrentWebView().setVisibility(View.GONE);
                        activity.getCurrentWebView().reload();
                        // The reload and the delayed runnable both act on the activity's current
                        // web view, while the loading state above was applied to the bound
                        // webView. The runnable receives the tapped position and 0.
                        activity.getCurrentWebView().postDelayed(new CorrectRunnable(this.position, 0, activity), 500L);
                        return;
                    }
                    // When offline, the loading state is replaced by the no-network view again, so
                    // the user can tap retry once more.
                    SearchResultV2PagerAdapter pagerAdapter = activity.pagerAdapter;
                    HybridWebView currentWebView = activity.getCurrentWebView();
                    if (!PatchProxy.proxy(new Object[]{currentWebView}, pagerAdapter, SearchResultV2PagerAdapter.changeQuickRedirect, false, 7287, new Class[]{HybridWebView.class}, Void.TYPE).isSupported) {
                        pagerAdapter.applyState(currentWebView, ListStateSwitcher.StateViewType.NO_NETWORK_VIEW);
                    }
                }
            }
        }
    }
}
