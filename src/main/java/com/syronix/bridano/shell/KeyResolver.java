package com.syronix.bridano.shell;

import android.text.TextUtils;

import com.syronix.bridano.core.BridaNoCore;

/**
 * Finds the class path registered for an access key of a registered app.
 */
final class KeyResolver {

    /**
     * Throws IllegalArgumentException for an empty or unregistered app name; answers null when no
     * path is registered for the key.
     */
    String resolve(String appName, String accessKey) {
        if (TextUtils.isEmpty(appName) || !HiveManager.registeredNames.contains(appName)) {
            throw new IllegalArgumentException("hive app not registered: " + appName);
        }
        return accessKey == null ? null : BridaNoCore.getInstance().getClassPath(accessKey);
    }
}
