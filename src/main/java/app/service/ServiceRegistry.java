package app.service;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds the service that the default hybrid presenter opens web pages through. Nothing in this
 * build registers one, so the registry stays empty.
 */
public final class ServiceRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final ServiceRegistry INSTANCE = new ServiceRegistry();

    private Object service;

    public static ServiceRegistry getInstance() {
        return INSTANCE;
    }

    public Object getService() {
        return service;
    }
}
