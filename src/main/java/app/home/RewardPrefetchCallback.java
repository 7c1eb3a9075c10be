/*
 * Reacts to reward quota changes for a MotivateBannerManager, reading the manager's activity,
 * session and forwarder only when the callback fires. A successful prefetch on a live page queues
 * one new MotivateRewardDialogTask.
 */
package app.home;

import com.baidu.homework.activity.index.CallbackForwarder;
import com.baidu.homework.activity.index.dialog.ZybDialogTaskManager;
import com.baidu.homework.feature.home.components.popup.motivate.MotivateRewardDialogTask;
import com.meituan.robust.PatchProxy;

import reward.motivate.MotivateLogger;
import reward.motivate.RewardQuota;

/**
 * 定时领奖预下发回调，收到预下发成功回调且页面未结束时，触发定时领奖任务
 */
public final class RewardPrefetchCallback implements RewardQuota.QuotaListener {

    public final MotivateBannerManager owner;

    public RewardPrefetchCallback(MotivateBannerManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onQuotaChanged(boolean prefetchSuccess) {
        MotivateBannerManager owner = this.owner;
        // This goes through MotivateBannerManager's static hook, so an interception there skips the
        // enqueue.
        if (PatchProxy.proxy(new Object[]{owner, new Byte(prefetchSuccess ? (byte) 1 : (byte) 0)}, null, MotivateBannerManager.changeQuickRedirect, true, 22839, new Class[]{MotivateBannerManager.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A failed prefetch or a finishing activity leaves the queue untouched, and nothing is
        // retried here.
        if (prefetchSuccess && !owner.activity.isFinishing()) {
            MotivateLogger.logInfo("index.tryStart MotivateRewardDialogTask after prefetch");
            CallbackForwarder forwarder = owner.owner;
            // The task gets false as its second argument, and forwarder.target must be a
            // ZybDialogTaskManager or the cast throws ClassCastException.
            MotivateRewardDialogTask task = new MotivateRewardDialogTask(owner.session.motivateManager, false);
            ((ZybDialogTaskManager) forwarder.target).enqueueTask(task);
        }
    }
}
