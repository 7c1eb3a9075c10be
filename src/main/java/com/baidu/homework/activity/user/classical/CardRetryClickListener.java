/*
 * Retries one card load on tap. It calls loadCard on the stored callback's adapter, passing that
 * callback's web view, card view and item id. loadCard then hides the error view again and sends a
 * new request with new callbacks.
 */
package com.baidu.homework.activity.user.classical;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CardRetryClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final CardErrorCallback cardErrorCallback;

    public CardRetryClickListener(CardErrorCallback cardErrorCallback) {
        this.cardErrorCallback = cardErrorCallback;
    }

    @Override
    public final void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11374, new Class[]{View.class}, Void.TYPE).isSupported) {
            CardErrorCallback callback = this.cardErrorCallback;
            callback.adapter.loadCard(callback.webView, callback.cardView, callback.itemId);
        }
    }
}
