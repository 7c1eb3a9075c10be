package com.dradenor.net.cdn.config;

/**
 * Settings of the CDN backup-host switch: whether it is on, where its rules come from and are
 * kept, how long they stay valid, and how often its outcome is reported.
 */
public interface ICDNConfig {

    boolean enable();

    /** The share of requests under this key whose outcome is reported, from 0 to 1. */
    float reportRate(String key);

    /** Whether a request with a Range header may be retried on a backup host. */
    boolean supportRange();

    String diskBackHostRulesPath();

    String apiUrl();

    String appKey();

    /** How long rules loaded from disk stay valid, in milliseconds. */
    Long dataValidateTime();
}
