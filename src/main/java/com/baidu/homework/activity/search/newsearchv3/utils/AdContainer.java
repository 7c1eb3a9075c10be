/*
 * Holds the state of one feed-ad slot that is shown inside a frame of a search activity. That
 * state is the activity and frame given at construction, a fixed slot id, the current loader, an
 * ad callback and a loading flag. The fields are public and are shared with AdContainerListener.
 * Its callbacks clear the loading flag, show the frame when rendering succeeds, and call reset
 * when the ad is closed.
 */
package com.baidu.homework.activity.search.newsearchv3.utils;

import android.view.View;
import android.widget.FrameLayout;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.feature.home.pages.feed.article.holder.EFeedsAdHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import alrato.feed.ExpressAdLoader;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdContainer {
    @Nullable
    public ExpressAdLoader adLoader;
    @Nullable
    public final ZybBaseActivity activity;
    @Nullable
    public EFeedsAdHolder.AdCallback adHolder;
    @NotNull
    public final String adSlotId;
    @Nullable
    public final FrameLayout container;
    /**
     * Cleared by reset and by the listener's closed, skipped, load-failed, render-failed and
     * render-success callbacks.
     */
    public boolean loading;
    public static ChangeQuickRedirect changeQuickRedirect;

    public AdContainer(@Nullable ZybBaseActivity activity, @Nullable FrameLayout container) {
        this.activity = activity;
        this.container = container;
        // The slot id is the same for every instance, whatever the constructor is given.
        this.adSlotId = "181";
    }

    /**
     * The frame is hidden and emptied, and the loader is released and dropped. A
     * second call finds a null loader and only hides and clears again.
     */
    public final void reset() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Object[] objArr = new Object[0];
        // The body runs only when the PatchProxy result reports it is not supported; otherwise the
        // call does nothing here.
        if (!(PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 8583, new Class[0], Void.TYPE).isSupported)) {
            FrameLayout frameLayout = this.container;
            if (frameLayout != null) {
                frameLayout.setVisibility(View.GONE);
            }
            if (frameLayout != null) {
                frameLayout.removeAllViews();
            }
            // The loader is released before the reference is dropped, so its resources are freed
            // while it can still be reached.
            ExpressAdLoader expressAdLoader = this.adLoader;
            if (expressAdLoader != null) {
                expressAdLoader.release();
            }
            this.adLoader = null;
            this.loading = false;
        }
    }
}
