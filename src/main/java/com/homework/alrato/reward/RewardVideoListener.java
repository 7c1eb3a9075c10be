package com.homework.alrato.reward;

import com.homework.alrato.core.BaseAdListener;

/**
 * Listener of a rewarded video spot (AlraToRewardVideo): the spot's events, plus the video's.
 */
public interface RewardVideoListener extends BaseAdListener {
    void onVideoCached();

    void onVideoComplete();

    void onVideoSkip();

    /** The user earned the reward. */
    void onAdReward();

    /** The network's server-side check of the reward answered. */
    void onRewardServerInf(RewardServerInfo inf);
}
