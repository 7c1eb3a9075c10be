/*
 * Turns a network error on the reward request into the REWARD_FAILED state on the
 * MotivateVideoLoader given at construction; the exception's details are not used.
 */
package reward.motivate;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 奖励失败回调.
 */
public final class RewardFailCallback extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Loader whose state is changed; set once in the constructor.
     */
    public final MotivateVideoLoader controller;

    public RewardFailCallback(MotivateVideoLoader motivateVideoLoader) {
        this.controller = motivateVideoLoader;
    }

    @Override
    public final void onErrorResponse(NetException exc) {
        if (PatchProxy.proxy(new Object[]{exc}, this, changeQuickRedirect, false, 21882, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        MotivateVideoLoader.setState(this.controller, MotivateVideoLoader.State.REWARD_FAILED);
    }
}
