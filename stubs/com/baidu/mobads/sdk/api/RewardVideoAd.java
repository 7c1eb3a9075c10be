package com.baidu.mobads.sdk.api;

/**
 * Stand-in for the ad SDK's rewarded video ad (the SDK is not in this build; none is ever created).
 */
public class RewardVideoAd {
}
