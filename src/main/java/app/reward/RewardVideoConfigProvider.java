/*
 * Gets the reward video access config from the AB-test item "VIP_Motivatevideo". The item's value
 * is read as JSON and mapped to RewardVideoAccessConfig. If the item is missing, null is passed to
 * the parser, and the method may return null, as its annotation states.
 */
package app.reward;

import com.baidu.homework.common.video_sdk.RewardVideoAccessConfig;
import com.homework.abtest.model.ABItemBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.gson.GsonUtils;

import abtest.AbTestFacade;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RewardVideoConfigProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NotNull
    public static final RewardVideoConfigProvider INSTANCE = new RewardVideoConfigProvider();

    @JvmStatic
    @Nullable
    public static final RewardVideoAccessConfig getRewardVideoConfig() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21821, new Class[0], RewardVideoAccessConfig.class);
        if (proxyResult.isSupported) {
            return (RewardVideoAccessConfig) proxyResult.result;
        }
        // The item is looked up again on every call; nothing is cached here.
        ABItemBean item = AbTestFacade.helper.getItem("VIP_Motivatevideo");

        // A missing item passes null to fromJsonSafe rather than returning early.
        return (RewardVideoAccessConfig) GsonUtils.fromJsonSafe(item != null ? item.getValue() : null, RewardVideoAccessConfig.class);
    }
}
