/*
 * SearchPanelController holds a container for a panel ad inside a search activity and keeps the
 * activity's model bar and a tracked height in step with that container. The constructor registers
 * layoutChangeListener on the container. SearchPanelCallback drives the rest by setting
 * visibleRequested and animating and by calling reset when the ad closes or is released. reset
 * hides and clears the container, releases adLoader and, if the panel had been requested visible,
 * notifies searchListener. updateHeight measures the model bar and sends only changed positive
 * heights through heightTracker to its FunctionAdapter.
 */
package com.baidu.homework.activity.search.newsearchv3.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.homework.R;
import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity;
import com.baidu.homework.activity.search.newsearchv3.core.ActivityHolder2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.display2.DisplayUtils;
import alrato.feed.ExpressAdLoader;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SearchPanelController {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NotNull
    public final AbstractSearchV2Activity activity;

    @Nullable
    public final FrameLayout container;

    @NotNull
    public final LayoutChangeListener layoutChangeListener;

    @NotNull
    public final SearchStateHolder heightTracker = new SearchStateHolder(new FunctionAdapter(this, 0));
    /**
     * This gates updateHeight and decides whether reset notifies the search listener.
     */
    public boolean visibleRequested;
    public boolean animating;
    @Nullable
    public ActivityHolder2 searchListener;

    @Nullable
    public ExpressAdLoader adLoader;
    /** Set once the panel ad has been requested, so it is requested at most once per controller. */
    public boolean adRequested;
    /** Set when the panel ad is shown, so it is shown at most once per controller. */
    public boolean hasShown;

    public SearchPanelController(@Nullable AbstractSearchV2Activity abstractSearchV2Activity, @Nullable FrameLayout frameLayout) {
        this.activity = abstractSearchV2Activity;
        this.container = frameLayout;
        this.layoutChangeListener = new LayoutChangeListener(this);
        if (frameLayout != null) {
            frameLayout.addOnLayoutChangeListener(this.layoutChangeListener);
        }
    }

    public final void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8609, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The flag is read before it is cleared below, because it decides the notification at the
        // end of reset.
        boolean z = this.visibleRequested;
        ExpressAdLoader expressAdLoader = this.adLoader;
        // The loader field is cleared first, and release is called only after the container's
        // views have been removed.
        this.adLoader = null;
        this.animating = false;
        this.visibleRequested = false;
        SearchStateHolder searchStateHolder = this.heightTracker;
        searchStateHolder.state = 0;
        FrameLayout frameLayout = this.container;
        if (frameLayout != null) {
            frameLayout.setVisibility(View.GONE);
        }
        // This call hides the model bar; the container itself was hidden by the line above.
        setContainerVisible(false);
        if (frameLayout != null) {
            frameLayout.removeAllViews();
        }
        if (expressAdLoader != null) {
            expressAdLoader.release();
        }
        // The notification goes out only when the panel had been requested visible before reset
        // began.
        if (z) {
            ActivityHolder2 activityHolder2 = this.searchListener;
            if (activityHolder2 != null && !PatchProxy.proxy(new Object[0], activityHolder2, ActivityHolder2.changeQuickRedirect, false, 7255, new Class[0], Void.TYPE).isSupported) {
                activityHolder2.activity.onPageSelected2(0, false);
            }
        }
    }

    /**
     * Despite the parameter name, this sets only the model bar: true makes it VISIBLE, false makes
     * it GONE, and it does nothing if the bar is not found.
     */
    public final void setContainerVisible(boolean visible) {
        byte b = visible ? (byte) 1 : (byte) 0;
        if (!PatchProxy.proxy(new Object[]{new Byte(b)}, this, changeQuickRedirect, false, 8614, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            View findViewById = this.activity.findViewById(R.id.baseAndModelLayout);
            if (findViewById != null) {
                findViewById.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    public final void updateHeight(View view) {
        // The height comes from the model bar; the view argument only gates the update, which
        // needs visibleRequested, a VISIBLE view and a positive height.
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8613, new Class[]{View.class}, Void.TYPE).isSupported && this.visibleRequested && view.getVisibility() == View.VISIBLE && view.getHeight() > 0) {
            View findViewById = this.activity.findViewById(R.id.baseAndModelLayout);
            // Use the model bar's laid-out height, or 60dp when it has none
            ViewGroup.LayoutParams layoutParams = findViewById != null ? findViewById.getLayoutParams() : null;
            // Example: a bar with height WRAP_CONTENT (-2) or 0 fails the > 0 check, so the height
            // falls back to 60dp converted to pixels.
            int height = layoutParams != null && layoutParams.height > 0 ? layoutParams.height : DisplayUtils.dpToPx(view.getContext(), 60.0f);
            SearchStateHolder searchStateHolder = this.heightTracker;
            // Example: with state 0, a height of 150 is stored and passed to the adapter; a second
            // call with 150 does nothing.
            if (!PatchProxy.proxy(new Object[]{new Integer(height)}, searchStateHolder, SearchStateHolder.changeQuickRedirect, false, 8565, new Class[]{Integer.TYPE}, Void.TYPE).isSupported && height > 0 && height != searchStateHolder.state) {
                searchStateHolder.state = height;
                searchStateHolder.adapter.invoke(height);
            }
        }
    }
}
