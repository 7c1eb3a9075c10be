/*
 * Repeating-timer listener that decides when one feed ad counts as seen. Each tick reads the
 * view's visibility state through a soft reference and appends it to the holder's ticks string.
 * Once that string ends in "00", the timer stops and, if the owner allows it, the impression is
 * reported, tracked and logged. A missing view or a cleared pending flag stops the timer instead.
 */
package com.baidu.mobads.container.nativecpu.feed.ad;

import android.view.View;

import com.baidu.mobads.container.components.event.AdEventType;
import com.baidu.mobads.container.components.event.tracker.EventTracker;
import com.baidu.mobads.container.util.RepeatTimer;
import com.baidu.mobads.container.util.ViewUtils;

import java.lang.ref.SoftReference;
import java.util.Map;

public class ImpressionTimer implements RepeatTimer.Listener {

    final FeedPresenter.ImpressionHolder holder;
    final SoftReference viewRef;
    final Map params;
    final FeedPresenter owner;

    ImpressionTimer(FeedPresenter thisr,
                    FeedPresenter.ImpressionHolder impressionTimer,
                    SoftReference softReference,
                    Map hashMap) {
        this.owner = thisr;
        this.holder = impressionTimer;
        this.viewRef = softReference;
        this.params = hashMap;
    }

    @Override
    public void onStop() {
        // Cancels the timer, clears the pending flag and drops the holder from the owner's map;
        // the holder is released here only when tryRemoveImpression returns false.
        this.holder.timer.cancel();
        this.holder.timer = null;
        this.holder.pending.set(false);
        String uniqueId = this.holder.adInstance.getUniqueId();
        this.owner.impressionHolders.remove(uniqueId);
        if (!this.owner.tryRemoveImpression(0x10,uniqueId)) {
            this.owner.releaseHolder(this.holder);
        }
    }

    @Override
    public void onTick(int i) {
        View view = (View) this.viewRef.get();
        if (view == null || !this.holder.pending.get()) {
            onStop();
            return;
        }
        this.holder.currentTick = ViewUtils.getVisibilityState(view);
        FeedPresenter.ImpressionHolder current = this.holder;
        current.ticks = current.ticks + this.holder.currentTick;
        // For example, two ticks in a row that each append 0 end the string in "00" and finish the
        // wait.
        if (this.holder.ticks.endsWith("00")) {
            this.holder.timer.cancel();
            this.holder.timer = null;
            this.owner.impressionHolders.remove(this.holder.adInstance.getUniqueId());
            this.holder.pending.set(false);
            if (this.owner.canReportImpression(this.holder)) {
                //曝光上报
                this.owner.reportImpression(this.params, this.holder.adInstance);
                EventTracker.getInstance(this.owner.mAppContext)
                        .track(this.holder.adInstance.getUniqueId(),
                                AdEventType.AD_EVENT_IMPRESSION_SUCCESS);
                this.owner.reportEventCode(this.holder, 0x16a);
            }
        }
    }
}
