/*
 * Receives feed-ad lifecycle callbacks for one AdContainer and turns them into changes to its
 * shared fields. Load failure, render failure and skip only clear the loading flag. Render success
 * also makes the container's frame visible. Close clears the flag and resets the container, which
 * hides the frame, empties it and releases the loader. The shown and clicked callbacks log a
 * statistics event only when the container has an ad callback set. Each callback first passes its
 * arguments to PatchProxy.proxy and runs its own body only when the returned result is not
 * supported.
 */
package com.baidu.homework.activity.search.newsearchv3.utils;

import android.view.View;

import com.baidu.homework.feature.home.pages.feed.article.holder.EFeedsAdHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import alrato.feed.FeedAdCallback;
import app.stat2.StatisticsLogger;

public final class AdContainerListener extends FeedAdCallback {
    /**
     * The AdContainer whose fields every callback reads and writes; the constructor stores it
     * without a null check.
     */
    public final AdContainer container;
    public static ChangeQuickRedirect changeQuickRedirect;

    public AdContainerListener(AdContainer adContainer) {
        this.container = adContainer;
    }

    @Override
    public final void onAdClosed() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Object[] objArr = new Object[0];
        if (!(PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 8589, new Class[0], Void.TYPE).isSupported)) {
            AdContainer adContainer = container;
            // reset then hides and empties the frame, releases the loader and sets it to null.
            adContainer.loading = false;
            adContainer.reset();
        }
    }

    @Override
    public final void onRenderSuccess(View view) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Object[] objArr = {view};
        Class[] clsArr = {View.class};
        if (!(PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 8588, clsArr, Void.TYPE).isSupported)) {
            container.loading = false;
            // The frame held by the container is shown, not the rendered view passed in; that view
            // is used only as a PatchProxy argument.
            View adView = container.container;
            // A second check against AdContainer's own redirect. If it reports supported, the
            // visibility step is skipped, but the loading flag has already been cleared.
            if (!PatchProxy.proxy(new Object[0], container, AdContainer.changeQuickRedirect, false, 8582, new Class[0], Void.TYPE).isSupported) {
                // An already visible ad view is left untouched.
                if (adView != null && adView.getVisibility() == View.VISIBLE) {
                    return;
                }
                if (adView != null) {
                    adView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public final void onAdShown() {
        EFeedsAdHolder.AdCallback callback;
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Object[] objArr = new Object[0];
        // The event is logged only when adHolder is non-null and its own proxy check is not
        // supported; with a null adHolder nothing is logged.
        if (!(PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 8590, new Class[0], Void.TYPE).isSupported) && (callback = container.adHolder) != null && !PatchProxy.proxy(new Object[0], callback, EFeedsAdHolder.AdCallback.changeQuickRedirect, false, 23024, new Class[0], Void.TYPE).isSupported) {
            StatisticsLogger.logEvent("K7V_003_2");
        }
    }

    @Override
    public final void onAdClicked() {
        EFeedsAdHolder.AdCallback callback;
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Object[] objArr = new Object[0];
        // Same conditions as onAdShown, but a different event name is logged.
        if (!(PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 8591, new Class[0], Void.TYPE).isSupported) && (callback = container.adHolder) != null && !PatchProxy.proxy(new Object[0], callback, EFeedsAdHolder.AdCallback.changeQuickRedirect, false, 23023, new Class[0], Void.TYPE).isSupported) {
            StatisticsLogger.logEvent("K7V_002");
        }
    }

    @Override
    public final void onAdSkipped() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Object[] objArr = new Object[0];
        if (!(PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 8594, new Class[0], Void.TYPE).isSupported)) {
            // Only the flag changes; the frame and loader stay as they are until reset is called.
            container.loading = false;
        }
    }

    @Override
    public final void onLoadFailed() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Object[] objArr = new Object[0];
        if (!(PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 8592, new Class[0], Void.TYPE).isSupported)) {
            // The frame and loader are left in place, so the frame keeps whatever visibility it
            // had.
            container.loading = false;
        }
    }

    @Override
    public final void onRenderFailed() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Object[] objArr = new Object[0];
        if (!(PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 8593, new Class[0], Void.TYPE).isSupported)) {
            // As with a load failure, only the loading flag is cleared.
            container.loading = false;
        }
    }
}
