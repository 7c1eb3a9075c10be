package com.homework.lib_uba;

import com.baidu.homework.uba.api.UbaConfig;
import com.homework.lib_uba.core.manager.UbaManager;
import com.homework.lib_uba.report.UbaReporter;

/**
 * Sets the behaviour-log SDK up with its configuration: the manager keeps it, and the reporter
 * gets the app context it loads and sends the stored events with.
 */
public final class UBAInitHelper {
    private UBAInitHelper() {
    }

    public static void init(UbaConfig config) {
        if (config == null) {
            return;
        }
        UbaManager.getInstance().setConfig(config);
        UbaReporter.getInstance().init(config.getContext());
    }
}
