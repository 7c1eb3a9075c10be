package com.syronix.hybrid.cache;

import com.syronix.router.ModuleRecord;

/**
 * Told when a downloaded module package has been unpacked into the cache.
 */
public interface CacheSaverDelegate {
    void onUnzipFinished(ModuleRecord moduleRecord);
}
