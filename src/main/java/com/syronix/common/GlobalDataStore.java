package com.syronix.common;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Reads the data that pages share, from CommonDataStore.
 */
public final class GlobalDataStore {
    public static ChangeQuickRedirect changeQuickRedirect;

    private GlobalDataStore() {
    }

    public static String getString(String key) {
        return CommonDataStore.get(key);
    }
}
