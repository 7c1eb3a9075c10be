/*
 * On a successful quota prefetch, stores the returned reward info through RewardQuota, recomputes
 * readiness from the caches and notifies each registered listener. A null response stores nothing,
 * so readiness then comes from whatever was cached before.
 */
package reward.motivate;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Rewardinfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PrefetchSuccessCallback extends NetRequest.ResponseListener<Rewardinfo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onResponse(Rewardinfo rewardInfo) {
        if (PatchProxy.proxy(new Object[]{rewardInfo}, this, changeQuickRedirect, false, 21926, new Class[]{Rewardinfo.class}, Void.TYPE).isSupported) {
            return;
        }
        RewardQuota.saveRewardInfo(rewardInfo);
        boolean isReady = RewardQuota.loadAndCheckReady();
        MotivateLogger.logInfo("quota.prefetch ready=" + isReady);
        RewardQuota.notifyReadyChanged(RewardQuota.INSTANCE, isReady);
    }
}
