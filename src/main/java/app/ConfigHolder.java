package app;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.export.BaseHybridProvider;
import com.syronix.export.HybridManager;

/**
 * The app's hybrid settings: the config, the web host and an optional url resolver. Config and
 * host are handed on to HybridManager, which the hybrid pages and actions read.
 */
public final class ConfigHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final ConfigHolder INSTANCE = new ConfigHolder();

    private HybridConfig config = new HybridConfig.Builder().build();
    private BaseHybridProvider webHost;
    private UrlResolver urlResolver;

    public static ConfigHolder get() {
        return INSTANCE;
    }

    public static ConfigHolder getInstance() {
        return INSTANCE;
    }

    public HybridConfig getConfig() {
        return config;
    }

    public void setConfig(HybridConfig config) {
        this.config = config;
        HybridManager.getInstance().setup(config, webHost);
    }

    public BaseHybridProvider getWebHost() {
        return webHost;
    }

    public void setWebHost(BaseHybridProvider webHost) {
        this.webHost = webHost;
        HybridManager.getInstance().setup(config, webHost);
    }

    public UrlResolver getUrlResolver() {
        return urlResolver;
    }

    public void setUrlResolver(UrlResolver urlResolver) {
        this.urlResolver = urlResolver;
    }
}
