package com.syronix.hybrid.stat;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.hybrid.cache.ZybTarArchiveEntry;

import java.util.Collections;
import java.util.List;

/**
 * What reading the entry catalog of a module's tar gave: the entries, or why it failed, and how
 * long it took in milliseconds.
 */
public final class CacheFromTarResult {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final List<ZybTarArchiveEntry> entries;
    private final String errorMsg;
    private final long costTime;

    public CacheFromTarResult(List<ZybTarArchiveEntry> entries, String errorMsg, long costTime) {
        this.entries = entries == null ? Collections.<ZybTarArchiveEntry>emptyList() : entries;
        this.errorMsg = errorMsg;
        this.costTime = costTime;
    }

    public boolean isSuccess() {
        return errorMsg == null;
    }

    public List<ZybTarArchiveEntry> getEntries() {
        return entries;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public long getCostTime() {
        return costTime;
    }
}
