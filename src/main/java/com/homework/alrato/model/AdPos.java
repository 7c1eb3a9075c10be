package com.homework.alrato.model;

import com.baidu.homework.common.utils.INoProguard;

import java.io.Serializable;
import java.util.List;

/**
 * One ad position of the strategy config (AdStrategyModel.adList), as the server sends it.
 * Fields are named as the server's JSON keys; clone() gives callers a copy of the shared entry.
 */
public class AdPos implements Serializable, INoProguard, Cloneable {
    public String adId;
    public int adType;
    public String adPosReqId;
    /** Set locally: the position shown beside this one in a double feed. */
    public String extraAdPosId;
    /** New-user reward period of a reward position: 0 none, 1 adds one to today's novice count, 2 resets it to 1. */
    public int copyIsNewUserRewardPeriod;
    public Config config;
    public BehavioralConfig behavioralConfig;
    public AdFreeConfig adFreeConfig;
    public FlowHit flowHit;
    public WaterfallConfig waterfallConfig;
    public FlushIntervalTimeConfig flushIntervalTimeConfig;
    public List<CodePos> codePosList;
    public AdPosRateConfig adPosRateConfig;
    public SdkBiddingConfig sdkBiddingConfig;
    /** 1: feed ads of this position may be served from the cache. */
    public int cacheEnable;

    public static class Config implements Serializable, INoProguard {
        public int coldSplash;
        public int enableCtrAdnMutex;
        public int enableFeedBack;
        public int videoPlaybackMode;
        public RewardConfig rewardConfig;
    }

    public static class RewardConfig implements Serializable, INoProguard {
        public int entryRandomShowMaxValue;
        public int entryDayMaxRewardCount;
        public int consecutiveFailTriggerCount;
        public int dailyMaxConsecutiveFailRewards;
    }

    public static class BehavioralConfig implements Serializable, INoProguard {
        public int enableMultiPic;
        public double flushTime;
        public int enableVipAdFree;
        public String vipAdFreeBtnText;
        public int enableApiPersistentAd;
        public int apiPersistentAdSlotId;
        public float apiPersistentAdDeadline;
        public int enableMergeBidding;
        public int preLoadAd;
    }

    public static class AdFreeConfig implements Serializable, INoProguard {
        public int adFreeButtonEnabled;
        public int adFreeButtonDuration;
        public int adFreePopupEnabled;
        public int adFreePopupDuration;
        public int dailyNextTimeTrigCnt;
        public int nextTimeProb;
    }

    public static class FlowHit implements Serializable, INoProguard {
        public int flowGroupId;
        public int expGroupId;
    }

    public static class WaterfallConfig implements Serializable, INoProguard {
        public int timeoutMode;
        public List<Long> levelTimeout;
        public DynamicWaterfallConfig dynamicWaterfallConfig;
    }

    /** The show limits of the position: shows a device may see a day, and seconds between shows. */
    public static class AdPosRateConfig implements Serializable, INoProguard {
        public int deviceShowAdLimit;
        public int intervalTimeLimit;
    }

    public static class SdkBiddingConfig implements Serializable, INoProguard {
        /** Seconds a client SDK bidding round waits for the networks' bids. */
        public float timeout;
    }

    public static class DynamicWaterfallConfig implements Serializable, INoProguard {
        /** 1: the dynamic waterfall strategy is on. */
        public int enable;
    }

    @Override
    public AdPos clone() {
        try {
            return (AdPos) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
