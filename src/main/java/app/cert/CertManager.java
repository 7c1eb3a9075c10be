package app.cert;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Process-wide switch of the module download: ZpmInitTask turns it on before it stores the
 * network config and starts the router controller, which only runs while it is on.
 */
public final class CertManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    public volatile boolean enabled;

    private CertManager() {
    }

    public static CertManager getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41637, new Class[0], CertManager.class);
        if (proxy.isSupported) {
            return (CertManager) proxy.result;
        }
        return SingletonHolder.INSTANCE;
    }

    public static final class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final CertManager INSTANCE = new CertManager();
    }
}
