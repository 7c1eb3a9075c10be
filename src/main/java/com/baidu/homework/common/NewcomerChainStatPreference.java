/*
 * Twelve counters in the "NewcomerChainStatPreference" namespace, each read and written through
 * PreferenceUtils2 with a default of 0.
 */
package com.baidu.homework.common;

import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Counts of the newcomer funnel events not yet reported; each constant's name is the event sent.
 */
public enum NewcomerChainStatPreference implements PreferenceUtils2.PreferenceItem {
    KBQ_001,
    KBQ_002_2,
    KBQ_003_2,
    KBR_001,
    KBR_002_2,
    KBR_003_2,
    KBS_001,
    KBS_002_2,
    KBS_003_2,
    KBT_001,
    KBT_002_2,
    KBT_003_2;

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object get() {
        // Always read as an int, so get(Class) ignores its class argument and returns this same
        // value.
        return PreferenceUtils2.getInt(this);
    }

    @Override
    public Object get(Class cls) {
        return get();
    }

    @Override
    public void set(Object value) {
        PreferenceUtils2.set(this, value);
    }

    @Override
    public Object getDefaultValue() {
        return 0;
    }

    @Override
    public String getNameSpace() {
        return "NewcomerChainStatPreference";
    }
}
