package com.homework.alrato.model;

import com.baidu.homework.common.utils.INoProguard;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 广告位频控数据
 */
public class AdPosFrequencyModel implements INoProguard, Serializable {
    public Map<String, FrequencyModel> frequencyMap = new HashMap();
    // 激励位频次, keyed by the reward ad network key
    public Map<String, FrequencyModel> rewardFrequencyMap = new HashMap();
    // 免广告弹窗误点次数, keyed by ad position id
    public Map<String, FrequencyModel> popAdFreeDialogWrongClickMap = new HashMap();
    // 免广告弹窗展示次数, keyed by ad position id
    public Map<String, FrequencyModel> popAdFreeDialogShowMap = new HashMap();
    // 免广告弹窗下次展示概率, keyed by ad position id
    public Map<String, NextTimeProbModel> popAdFreeDialogNextTimeMap = new HashMap();
    /** Last optimized (shake) click time in ms, by ad id ("splash" for all splash ads) or code position key. */
    public Map<String, Long> optimizeShakeMap = new HashMap();
    /** Today's shows under the click-count experiment, by ad id or code position key. */
    public Map<String, FrequencyModel> shakeOptimizeControlUsedMap = new HashMap();
    /** Today's shows of download ads, by ad id. */
    public Map<String, FrequencyModel> downloadOptimizeTriggerMap = new HashMap();
    /** Today's exposures by flow group id. */
    public Map<String, FrequencyModel> frequencyFlowGroupMap = new HashMap();
    /** Today's exposures of strategy-optimized feed code positions, by expGroupId + codePosId. */
    public Map<String, FrequencyModel> codePosShowRequencyMap = new HashMap();
    // Older records the strategy config clears when it loads.
    public FrequencyModel allExposedFrequency;
    public FrequencyModel allClickFrequency;
    public Map<String, FrequencyModel> sdkCrtCommonFrequencyMap;
    public Map<String, FrequencyModel> reallocateMap;

    /**
     * dayDeviceCount belongs to the day in dayDeviceDate; the 1970-01-01 default marks an entry
     * with no day yet.
     */
    public static class FrequencyModel implements INoProguard, Serializable {
        public int dayDeviceCount = 0;
        // 日期字符串，yyyy-MM-dd
        public String dayDeviceDate = "1970-01-01";
        // 上次展示广告时间
        public long lastShowTime = 0L;
    }

    /** The chance (percent) that a declined ad-free offer shows again, from nextShowTime (ms) on. */
    public static class NextTimeProbModel implements INoProguard, Serializable {
        public int nextTimeProb = 0;
        public long nextShowTime = 0L;
    }
}
