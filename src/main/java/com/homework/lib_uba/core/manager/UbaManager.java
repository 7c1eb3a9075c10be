package com.homework.lib_uba.core.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.uba.api.UbaConfig;

import java.util.Map;

/**
 * Keeps the behaviour records of the page modules a user opened: per module its tag, kept for the
 * given number of days. Records past their days are dropped whenever a record is made.
 */
public final class UbaManager {

    private static final String PREFS = "uba_module_records";
    private static final long DAY_MS = 24L * 60 * 60 * 1000;
    private static final UbaManager INSTANCE = new UbaManager();

    private UbaManager() {
    }

    public static UbaManager getInstance() {
        return INSTANCE;
    }

    private volatile UbaConfig config;

    /** The configuration the SDK was set up with (UBAInitHelper); null before that. */
    public UbaConfig getConfig() {
        return config;
    }

    public void setConfig(UbaConfig config) {
        this.config = config;
    }

    public synchronized void record(String moduleName, int keepDays, String tag) {
        if (moduleName == null || moduleName.isEmpty()) {
            return;
        }
        SharedPreferences prefs = BaseApplication.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        long now = System.currentTimeMillis();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            String value = String.valueOf(entry.getValue());
            int bar = value.indexOf('|');
            try {
                if (bar > 0 && Long.parseLong(value.substring(0, bar)) < now) {
                    editor.remove(entry.getKey());
                }
            } catch (NumberFormatException e) {
                editor.remove(entry.getKey());
            }
        }
        long expiry = now + Math.max(keepDays, 0) * DAY_MS;
        editor.putString(moduleName, expiry + "|" + (tag == null ? "" : tag));
        editor.apply();
    }
}
