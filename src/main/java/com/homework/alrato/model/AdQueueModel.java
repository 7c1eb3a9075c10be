package com.homework.alrato.model;

import com.baidu.homework.common.utils.INoProguard;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Response of the aggregator's ad queue request: the code positions to load in order, the
 * server's per-code-position fill results for SmartDrop and the splash replenish config. Fields
 * are named as the server's JSON keys.
 */
public class AdQueueModel implements Serializable, INoProguard {
    public List<CodePos> codePosList;
    /** Code position id to its fill result (SmartDrop.reportSmartDropResult). */
    public Map<String, SmartDropResult> bidReqMap;
    public List<SplashBoost> replenishConfig;

    /**
     * Marks one ad queue request; the logs tell requests apart by this object's identity.
     */
    public static class AdRequestTrace {
    }
}
