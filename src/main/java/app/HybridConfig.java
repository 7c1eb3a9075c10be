package app;

import com.syronix.export.BaseHybridProvider;
import com.syronix.export.DebugProvider;
import com.syronix.export.HybridManager;
import com.syronix.hybrid.safe.SafeUrlCheckerConfig;

/**
 * The app's hybrid config: the module it caches (name, prefix, file suffixes), the safe-url
 * checker settings and the debugger switch, on top of the library's config.
 */
public class HybridConfig extends com.syronix.export.HybridConfig {
    public String name;
    public String prefix;
    public String[] fileSuffixes;
    public SafeUrlCheckerConfig safeUrlConfig;
    public boolean debugEnabled;

    /**
     * The host's debug page while the debugger is switched on, else null.
     */
    public DebugProvider getDebugAction() {
        BaseHybridProvider host = HybridManager.getInstance().getProvider();
        return debugEnabled && host != null ? host.getDebugProvider() : null;
    }

    public static final class Builder {
        public boolean enabled = true;
        public String name;
        public String prefix;
        public String[] fileSuffixes;
        public SafeUrlCheckerConfig safeUrlConfig;
        public boolean debugEnabled;
        public boolean preload;
        public boolean cacheEnabled;

        public HybridConfig build() {
            HybridConfig config = new HybridConfig();
            config.enabled = enabled;
            config.name = name;
            config.prefix = prefix;
            config.fileSuffixes = fileSuffixes;
            config.safeUrlConfig = safeUrlConfig;
            config.debugEnabled = debugEnabled;
            config.preloadAssetsEnabled = preload;
            config.cacheEnabled = cacheEnabled;
            return config;
        }
    }
}
