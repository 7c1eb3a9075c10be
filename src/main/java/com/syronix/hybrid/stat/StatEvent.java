package com.syronix.hybrid.stat;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * A statistics event of the page cache: failures are always sent, successes sampled at one
 * percent (see HybridStat).
 */
public final class StatEvent {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final HybridStat stat;

    private StatEvent(HybridStat stat) {
        this.stat = stat;
    }

    public static StatEvent create(String name) {
        return new StatEvent(HybridStat.hundredPercentStat(name));
    }

    public static StatEvent createSuccess(String name) {
        return new StatEvent(HybridStat.onePercentStat(name));
    }

    public StatEvent put(String key, String value) {
        stat.put(key, value);
        return this;
    }

    public void report() {
        stat.send();
    }
}
