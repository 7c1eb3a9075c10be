/*
 * Relays the motivate reward dialog's four events to MotivateRewardDialogTask for the
 * IndexActivity it was built with, logging each through QuotaConfigText first. Both ways of
 * watching the ad, a tap or the countdown running out, call playAdThenShow. Close and the VIP tap
 * both call dismiss and differ only in its boolean flag. The listener holds no state beyond its
 * two final references.
 */
package com.baidu.homework.feature.home.components.popup.motivate;

import com.baidu.homework.activity.index.IndexActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import reward.motivate.QuotaConfigText;

/**
 * 激励弹窗回调。
 *
 * <p><b>class</b> — 实现 {@link com.baidu.homework.feature.home.components.popup.motivate.MotivateRewardDialogView.Callback2}
 *
 * <p><b>functions</b> — 透传看广告/关闭事件给 {@link MotivateRewardDialogTask}
 */
public final class MotivateRewardDialogListener
        implements com.baidu.homework.feature.home.components.popup.motivate.MotivateRewardDialogView.Callback2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both references must be non-null, because every callback passes activity to the task and
     * reads fields from the task.
     */
    public final MotivateRewardDialogTask task;
    public final IndexActivity activity;

    public MotivateRewardDialogListener(MotivateRewardDialogTask task, IndexActivity activity) {
        this.task = task;
        this.activity = activity;
    }

    @Override
    public void onWatchAdClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22603, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The task's rewardView may be null, and then the logged countdown is 0. Otherwise it is
        // the view's remaining seconds, for example 5.
        int countdownRemaining = task.rewardView != null ? task.rewardView.getCountdownRemainingSeconds() : 0;
        if (!PatchProxy.proxy(new Object[]{countdownRemaining}, null, QuotaConfigText.changeQuickRedirect, true, 21938,
                new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            QuotaConfigText logger = QuotaConfigText.INSTANCE;
            logger.logFormatted("KRE_002", "countdown_remaining", String.valueOf(countdownRemaining),
                    "free_count_obtained", logger.getRewardCountText(), "free_count_limit", logger.getDailyLimitText());
        }
        task.playAdThenShow(activity);
    }

    @Override
    public void onCountdownFinished() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22606, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int countdownSeconds = task.countdownSeconds;
        int autoPlayProbability = task.autoPlayProbability;
        // Logs the configured countdown length and auto-play probability read from the task.
        // probability_hit is always logged as 1 on this path.
        if (!PatchProxy.proxy(new Object[]{countdownSeconds, autoPlayProbability, 1}, null, QuotaConfigText.changeQuickRedirect, true, 21939,
                new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            QuotaConfigText logger = QuotaConfigText.INSTANCE;
            logger.logFormatted("KRE_003", "countdown_seconds", String.valueOf(countdownSeconds),
                    "auto_play_probability", String.valueOf(autoPlayProbability), "probability_hit", String.valueOf(1),
                    "free_count_obtained", logger.getRewardCountText(), "free_count_limit", logger.getDailyLimitText());
        }
        // Ends in the same call as a manual tap, so expiry and tap lead to the same ad flow.
        task.playAdThenShow(activity);
    }

    @Override
    public void onClose() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22605, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Same null handling as the watch-ad tap: a missing rewardView logs 0.
        int countdownRemaining = task.rewardView != null ? task.rewardView.getCountdownRemainingSeconds() : 0;
        if (!PatchProxy.proxy(new Object[]{countdownRemaining}, null, QuotaConfigText.changeQuickRedirect, true, 21940,
                new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            QuotaConfigText.INSTANCE.logFormatted("KRE_004", "countdown_remaining", String.valueOf(countdownRemaining));
        }
        // false marks a plain close, as opposed to the VIP path.
        task.dismiss(activity, false);
    }

    @Override
    public void onVipClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22604, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[0], null, QuotaConfigText.changeQuickRedirect, true, 21941,
                new Class[0], Void.TYPE).isSupported) {
            QuotaConfigText.INSTANCE.logFormatted("KRE_005");
        }
        // true marks that the dialog is being dismissed because of the VIP tap.
        task.dismiss(activity, true);
    }
}
