package com.syronix.export;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds what the app set up for the hybrid layer: its settings (setup) and the provider through
 * which the layer reaches the app (actions, login, share, pay...).
 */
public final class HybridManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final HybridManager INSTANCE = new HybridManager();

    private final SwitchManager switchManager = new SwitchManager();
    private HybridConfig config = new HybridConfig();
    private BaseHybridProvider provider;

    public static HybridManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setup(HybridConfig config, BaseHybridProvider provider) {
        if (config != null) {
            this.config = config;
        }
        this.provider = provider;
    }

    public HybridConfig getConfig() {
        return config;
    }

    public HybridConfig getHybridConfig() {
        return config;
    }

    /**
     * The app's provider, or null before setup.
     */
    public BaseHybridProvider getProvider() {
        return provider;
    }

    public SwitchManager getSwitchManager() {
        return switchManager;
    }

    /**
     * The switches of the hybrid layer's features, by name; a switch is off until it is set.
     */
    public static final class SwitchManager {
        public static ChangeQuickRedirect changeQuickRedirect;

        private final Map<String, Boolean> switches = new ConcurrentHashMap<>();

        public boolean isSwitchOn(String key) {
            Boolean on = key == null ? null : switches.get(key);
            return on != null && on;
        }

        public void setSwitch(String key, boolean on) {
            if (key != null) {
                switches.put(key, on);
            }
        }
    }
}
