package com.syronix.bridano.wrapper;

import android.app.Application;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.bridano.wrapper.inner.ServiceHub;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide hive settings: the application, the engine version, strict mode and the services
 * each app registered. The services of an access key are those registered under that key, falling
 * back to those registered under the empty app name.
 */
public final class HiveSettings {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final HiveSettings INSTANCE = new HiveSettings();

    public Application application;
    public String versionName;
    public boolean strictMode;

    private final Map<String, HiveCallback> callbacks = new HashMap<>(1);
    private final Map<String, ServiceHub> hubs = new HashMap<>(1);

    public static HiveSettings getInstance() {
        return INSTANCE;
    }

    public void init(Application application, String versionName, boolean strictMode) {
        this.application = application;
        this.versionName = versionName;
        this.strictMode = strictMode;
    }

    /**
     * A later callback for the same app replaces the earlier one for the services not yet asked for.
     */
    public synchronized void addCallback(String appName, HiveCallback callback) {
        callbacks.put(appName == null ? "" : appName, callback);
        hubs.clear();
    }

    /**
     * The services of one access key, made once and kept.
     */
    public static ServiceHub get(@NonNull String accessKey) {
        return INSTANCE.hub(accessKey);
    }

    private synchronized ServiceHub hub(String accessKey) {
        ServiceHub hub = hubs.get(accessKey);
        if (hub == null) {
            hub = new ServiceHub(accessKey, callbacks.get(accessKey), callbacks.get(""));
            hubs.put(accessKey, hub);
        }
        return hub;
    }
}
