/*
 * Handles a failed card request. It swaps the card's spinner and web view for the error view, then
 * arms that view so a tap starts the same card load again. It keeps the adapter, card view, web
 * view and item id it was built with, and the retry listener reads them back.
 */
package com.baidu.homework.activity.user.classical;

import android.view.View;

import com.baidu.homework.R;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CardErrorCallback extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final ClassicalTestCardPagerAdapter adapter;

    public final View cardView;

    public final HybridWebView webView;

    public final String itemId;

    public CardErrorCallback(final ClassicalTestCardPagerAdapter adapter, final View cardView, final HybridWebView webView, final String itemId) {
        this.adapter = adapter;
        this.cardView = cardView;
        this.webView = webView;
        this.itemId = itemId;
    }

    @Override
    public final void onErrorResponse(NetException exception) {
        if (!PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 11373, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            View errorView = this.cardView.findViewById(R.id.error_view);
            errorView.setVisibility(View.VISIBLE);
            this.cardView.findViewById(R.id.progress_bar).setVisibility(View.GONE);
            this.webView.setVisibility(View.GONE);

            // The retry listener holds this callback rather than copies of its fields, so a tap
            // reloads with the same adapter, views and item id as the failed request.
            errorView.setOnClickListener(new CardRetryClickListener(this));
        }
    }
}
