package com.homework.alrato.model;

import com.baidu.homework.common.utils.INoProguard;

import java.io.Serializable;

/**
 * One ad network's entry of the splash replenish config (AdQueueModel.replenishConfig): when a
 * splash times out, a left-over code position of an enabled network is reported as requested.
 * Fields are named as the server's JSON keys.
 */
public class SplashBoost implements Serializable, INoProguard {
    public String adnId;
    /** 1: this network takes part in the timeout replenish. */
    public int timeoutReplenishEnable;
}
