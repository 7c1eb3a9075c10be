/*
 * SearchPanelCallback turns the panel ad's lifecycle events into state changes on a
 * SearchPanelController and into statistics events. A successful load marks the panel as
 * requested-visible, shows its container, brings the model bar in line with the container and
 * posts a TaskRunnable to the container. Close and release tear the panel down through reset. Load
 * start and load fail only clear the animating flag. Exposure and click reach the activity through
 * the controller's searchListener and log an event with the activity's feature type.
 */
package com.baidu.homework.activity.search.newsearchv3.utils;

import android.text.TextUtils;
import android.view.View;

import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity;
import com.baidu.homework.activity.search.newsearchv3.core.ActivityHolder2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import feed.AdCallback;
import app.stat2.StatisticsLogger;

public final class SearchPanelCallback extends AdCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This callback keeps no state of its own; it reads and writes this controller's public fields
     * directly.
     */
    public final SearchPanelController panel;

    public SearchPanelCallback(SearchPanelController searchPanelController) {
        this.panel = searchPanelController;
    }

    @Override // feed.AdCallback
    public final void onLoadSuccess(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8619, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        SearchPanelController searchPanelController = this.panel;
        // Each load or close event clears animating, and onRelease clears it through reset.
        searchPanelController.animating = false;
        View container = searchPanelController.container;
        // This is set before the container is shown, because updateHeight returns early while it
        // is false and reset notifies the search listener only when it is true.
        searchPanelController.visibleRequested = true;
        // Make the container visible and sync the model bar with it
        if (!PatchProxy.proxy(new Object[0], searchPanelController, SearchPanelController.changeQuickRedirect, false, 8608, new Class[0], Void.TYPE).isSupported) {
            // If the container is already visible, only the model bar is brought in line with it.
            if (container != null && container.getVisibility() == View.VISIBLE) {
                searchPanelController.setContainerVisible(true);
            } else {
                if (container != null) {
                    container.setVisibility(View.VISIBLE);
                }
                // The model bar follows the container's actual visibility after the change, so a
                // null container hides the bar.
                searchPanelController.setContainerVisible(container != null && container.getVisibility() == View.VISIBLE);
            }
        }
        // post runs the task later on the container's UI thread, after the visibility changes
        // above have been made.
        container.post(new TaskRunnable(searchPanelController, 0));
    }

    @Override // feed.AdCallback
    public final void onClose() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8620, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SearchPanelController searchPanelController = this.panel;
        searchPanelController.animating = false;
        // reset hides and empties the container, hides the model bar and releases the ad loader.
        searchPanelController.reset();
    }

    @Override // feed.AdCallback
    public final void onExpose() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8621, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no searchListener set, nothing is logged for the exposure.
        ActivityHolder2 activityHolder2 = this.panel.searchListener;
        if (activityHolder2 != null && !PatchProxy.proxy(new Object[0], activityHolder2, ActivityHolder2.changeQuickRedirect, false, 7253, new Class[0], Void.TYPE).isSupported) {
            AbstractSearchV2Activity activity = activityHolder2.activity;
            if (!PatchProxy.proxy(new Object[0], activity, AbstractSearchV2Activity.changeQuickRedirect, false, 7120, new Class[0], Void.TYPE).isSupported) {
                String featureType = activity.getFeatureType();
                // A null or empty feature type skips the log, so every event that is logged
                // carries a non-empty feature_type value.
                if (!TextUtils.isEmpty(featureType)) {
                    StatisticsLogger.logEvent("K80_003_2", "feature_type", featureType);
                }
            }
        }
    }

    @Override // feed.AdCallback
    public final void onClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8622, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityHolder2 activityHolder2 = this.panel.searchListener;
        if (activityHolder2 != null && !PatchProxy.proxy(new Object[0], activityHolder2, ActivityHolder2.changeQuickRedirect, false, 7252, new Class[0], Void.TYPE).isSupported) {
            AbstractSearchV2Activity activity = activityHolder2.activity;
            if (!PatchProxy.proxy(new Object[0], activity, AbstractSearchV2Activity.changeQuickRedirect, false, 7119, new Class[0], Void.TYPE).isSupported) {
                String featureType = activity.getFeatureType();
                if (!TextUtils.isEmpty(featureType)) {
                    // Clicks go through the same chain as exposures but log under a different
                    // event name.
                    StatisticsLogger.logEvent("K80_002", "feature_type", featureType);
                }
            }
        }
    }

    @Override // feed.AdCallback
    public final void onLoadStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8623, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A load start changes nothing except clearing the animating flag.
        this.panel.animating = false;
    }

    @Override // feed.AdCallback
    public final void onLoadFail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8624, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.panel.animating = false;
    }

    @Override // feed.AdCallback
    public final void onRelease() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8625, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // reset already clears animating, so release needs no separate step for it.
        this.panel.reset();
    }
}
