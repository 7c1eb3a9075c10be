package com.homework.alrato.model;

import com.baidu.homework.common.utils.INoProguard;

import java.io.Serializable;

/**
 * An ad position's refresh interval from the strategy config (AdPos.flushIntervalTimeConfig).
 */
public class FlushIntervalTimeConfig implements Serializable, INoProguard {
    /** Seconds between refreshes; 0 or less means the default. */
    public int intervalTime;
}
