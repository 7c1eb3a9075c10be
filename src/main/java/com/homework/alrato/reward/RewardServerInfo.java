package com.homework.alrato.reward;

/**
 * The answer of an ad network's server-side reward check, handed from the network adapter to
 * RewardVideoListener.onRewardServerInf; no network is in this build to give one.
 */
public class RewardServerInfo {
}
