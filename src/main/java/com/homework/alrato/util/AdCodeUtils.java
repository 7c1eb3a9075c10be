package com.homework.alrato.util;

import com.baidu.homework.common.utils.StringUtils;
import com.homework.alrato.model.CodePos;
import com.meituan.robust.ChangeQuickRedirect;

import debug.DebugConfig;

import org.jetbrains.annotations.Nullable;

import java.util.Map;

/**
 * Checks on code positions and request helpers of the aggregator. Its bidding checks are a
 * stand-in: the ad networks' bidding is not in this build, so no code position bids.
 */
public final class AdCodeUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    private AdCodeUtils() {
    }

    /** A code position that names no position or no ad network cannot be loaded. */
    public static boolean isInvalid(@Nullable CodePos codePos) {
        return codePos == null || StringUtils.isEmpty(codePos.codePosId) || StringUtils.isEmpty(codePos.adnId);
    }

    /**
     * A code position whose ad carries the mixture click limits (counted by expGroupId +
     * codePosId, as AdClickLimiter's mixture checks read them).
     */
    public static boolean isStrategyOptimized(@Nullable CodePos codePos) {
        return !isInvalid(codePos) && codePos.adMaterial != null && codePos.adMaterial.strategyConfig != null
                && codePos.adMaterial.strategyConfig.adMixtureLimitConfig != null
                && codePos.adMaterial.strategyConfig.adMixtureLimitConfig.mixEnable != 0;
    }

    /**
     * A safety reward position of a rewarded video (isSafetyReward): it may grant the reward when
     * its ad fails.
     */
    public static boolean isRewardPos(@Nullable CodePos codePos) {
        return codePos != null && codePos.isSafetyReward != 0;
    }

    /** A code position whose ad the server returned itself (action 2), with its material. */
    public static boolean isApiCode(@Nullable CodePos codePos) {
        return codePos != null && codePos.action == 2;
    }

    public static boolean isClientBidding(@Nullable CodePos codePos) {
        return false;
    }

    public static boolean isClientBiddingCodePos(@Nullable CodePos codePos) {
        return false;
    }

    public static boolean isSdkBidder(@Nullable CodePos codePos) {
        return false;
    }

    public static boolean isServerBidder(@Nullable CodePos codePos) {
        return false;
    }

    /** The bidding token an ad network gave (empty when it gave none), in the debug log. */
    public static void log(String adnId, @Nullable String token) {
        if (DebugConfig.debugEnabled) {
            AlraToLog.logDebug(adnId + " bidding token: " + token);
        }
    }

    /** Appends each param as "&key=value", the value URL-encoded (as the v1 request toString). */
    public static void appendParams(StringBuilder sb, @Nullable Map<String, ?> params) {
        if (params == null) {
            return;
        }
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            sb.append("&").append(entry.getKey()).append("=").append(StringUtils.urlEncode(String.valueOf(entry.getValue())));
        }
    }
}
