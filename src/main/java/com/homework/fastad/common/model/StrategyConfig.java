package com.homework.fastad.common.model;

import com.baidu.homework.common.utils.INoProguard;

import java.io.Serializable;
import java.util.List;

/**
 * The click limits the server sends with an ad (RenderModel.strategyConfig), read by AdClickLimiter.
 * Fields are named as the server's JSON keys.
 */
public class StrategyConfig implements Serializable, INoProguard {
    public ClickStrategyConfig clickStrategyConfig;
    public AdMixtureLimitConfig adMixtureLimitConfig;

    public static class ClickStrategyConfig implements Serializable, INoProguard {
        /** 0: no click limit is checked. */
        public int serverCheckStatus;
        public int enableCtrMutex;
        public int dailyShowClickLimit;
        public int deviceClickCountLimit;
        /** Seconds. */
        public int deviceClickIntervalTime;
        public int downloadClickLimit;
        /** 1: the feed ad gets an extra click area of clickArea percent of the screen height. */
        public int clickStrategyType;
        public int clickArea;
        /** Acceleration a shake must reach; absent means 15. */
        public Float shakeAcc;
        /** Delays (ms) of the optimized click reports. */
        public List<Integer> reportDelayTime;
    }

    public static class AdMixtureLimitConfig implements Serializable, INoProguard {
        public int mixEnable;
        public int clicksLimit;
        public int clickInterval;
    }
}
