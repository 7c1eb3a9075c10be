/*
 * Handles the result of one page request for DramaPage. It hides the loading view, and when the
 * page is empty or the request fails it repeats the same request with one fewer retry. Otherwise
 * it passes the items to loadModels and counts the page. Retries reuse the stored key, index and
 * flags.
 */
package com.baidu.mobads.container.nativecpu.drama.ui;

import android.view.View;
import android.widget.Toast;

import com.baidu.mobads.container.nativecpu.feed.DramaContext;
import com.baidu.mobads.container.nativecpu.playlet.drama.model.DramaItem;
import com.baidu.mobads.container.nativecpu.playlet.drama.response.DramaResponse;

import java.util.List;

public class DramaResponseCallback implements DramaContext.ResponseListener {
    final DramaPage host;
    final int retries;
    final String pageKey;
    final int pageIndex;
    final boolean autoLoad;
    final boolean showNetworkError;

    DramaResponseCallback(DramaPage host, int retries, String pageKey, int pageIndex, boolean autoLoad, boolean showNetworkError) {
        this.host = host;
        this.retries = retries;
        this.pageKey = pageKey;
        this.pageIndex = pageIndex;
        this.autoLoad = autoLoad;
        this.showNetworkError = showNetworkError;
    }

    @Override
    public void onResponse(DramaResponse response) {
        if (host.loadingView != null) {
            host.loadingView.setVisibility(View.GONE);
        }

        List<DramaItem> items = response.getItems();
        if (items == null || items.isEmpty()) {
            // With retries at 2, up to three requests are made in all. Only the last empty or
            // failed one shows the network toast, and only if showNetworkError is set.
            if (retries > 0) {
                host.requestPage(pageKey, pageIndex, autoLoad, retries - 1, showNetworkError);
            } else if (showNetworkError) {
                Toast.makeText(host.context, "网络问题，请上滑重试", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // Only auto-loaded pages pass their page key on to loadModels; other loads pass null in
        // that place.
        if (autoLoad) {
            DramaPage.loadModels(host, items, null, pageKey);
        } else {
            DramaPage.loadModels(host, items, null, null);
        }

        // pageCount grows only on a non-empty response.
        host.pageCount++;
    }

    @Override
    public void onError() {
        if (host.loadingView != null) {
            host.loadingView.setVisibility(View.GONE);
        }

        if (retries > 0) {
            host.requestPage(pageKey, pageIndex, autoLoad, retries - 1, showNetworkError);
        } else if (showNetworkError) {
            Toast.makeText(host.context, "网络问题，请上滑重试", Toast.LENGTH_SHORT).show();
        }
    }
}
