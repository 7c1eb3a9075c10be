/*
 * Watches one bound feed ad view. Each time the view becomes visible, the start time is recorded
 * and an impression check starts; when the view hides or is gone, the visible span is sent to the
 * ad's third-party impression-end URLs.
 */
package com.baidu.mobads.container.nativecpu.feed.ad;

import android.text.TextUtils;
import android.view.View;

import com.baidu.mobads.container.util.ViewVisibilityWatcher;

import java.util.Map;

public class ImpressionViewListener implements ViewVisibilityWatcher.Listener {

        final FeedPresenter.ImpressionHolder holder;
        final com.baidu.mobads.container.adrequest.AdInstanceInfo adInstance;
        final Map extraParams;
        final FeedPresenter owner;

        ImpressionViewListener(FeedPresenter thisr,
                               FeedPresenter.ImpressionHolder impressionTimer,
                               com.baidu.mobads.container.adrequest.AdInstanceInfo instance,
                               Map params) {
            this.owner = thisr;
            this.holder = impressionTimer;
            this.adInstance = instance;
            this.extraParams = params;
        }

        @Override
        public void onViewRemoved(View view) {
            // If a check is pending, clearing the flag is enough, because the timer's next tick
            // sees it and its onStop releases the holder; otherwise the holder is released here.
            if (!this.holder.pending.compareAndSet(true,
                    false)) {
                owner.releaseHolder(this.holder);
            }
        }

        @Override
        public void onVisibilityChanged(View view, boolean z) {
            if (!z || view == null) {
                String startTime = this.holder.startTime;
                String endTime = String.valueOf(System.currentTimeMillis());
                if (!TextUtils.isEmpty(startTime)) {
                    this.owner.reportImpressionEnd(this.adInstance.getThirdImpressionEndTrackingUrls(),
                            startTime, endTime);
                    // Clearing the start time means a repeated hide sends nothing until the view
                    // is shown again.
                    this.holder.startTime = "";
                    return;
                }
                return;
            }
            this.holder.startTime = "" + System.currentTimeMillis();
            this.owner.startImpression(view, this.adInstance, this.extraParams, "1");
        }
    }
