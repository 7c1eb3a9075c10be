/*
 * Handles a reward-info refresh response by saving it through RewardQuota. If the caches are ready
 * afterwards, the current reward info JSON goes to the success function; otherwise the no-argument
 * fail supplier is called. Readiness can come from data cached earlier, so a null or empty
 * response may still take the success path with the previous JSON.
 */
package reward.motivate;

import com.baidu.homework.activity.web.actions.LazyValueSupplier;
import com.baidu.homework.activity.web.actions.RefreshRewardInfoFunction;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Rewardinfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 奖励响应回调.
 */
public final class RewardResponseCallback extends NetRequest.ResponseListener<Rewardinfo> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final RefreshRewardInfoFunction successCallback;
    public final LazyValueSupplier failCallback;

    public RewardResponseCallback(RefreshRewardInfoFunction refreshRewardInfoFunction, LazyValueSupplier lazyValueSupplier) {
        this.successCallback = refreshRewardInfoFunction;
        this.failCallback = lazyValueSupplier;
    }

    @Override
    public final void onResponse(Rewardinfo rewardInfo) {
        if (PatchProxy.proxy(new Object[]{rewardInfo}, this, changeQuickRedirect, false, 21929, new Class[]{Rewardinfo.class}, Void.TYPE).isSupported) {
            return;
        }
        RewardQuota.saveRewardInfo(rewardInfo);
        // loadAndCheckReady runs before getRewardInfoJson, so memory is filled from preferences
        // when needed.
        if (RewardQuota.loadAndCheckReady()) {
            this.successCallback.invoke(RewardQuota.getRewardInfoJson());
            return;
        }
        this.failCallback.invoke();
    }
}
