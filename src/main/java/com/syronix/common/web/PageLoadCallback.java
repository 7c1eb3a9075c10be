package com.syronix.common.web;

/**
 * Receives the new database quota of a page, as the platform's WebStorage.QuotaUpdater.
 */
public interface PageLoadCallback {
    void updateQuota(long quota);
}
