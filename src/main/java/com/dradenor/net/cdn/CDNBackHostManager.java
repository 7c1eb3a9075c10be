/*
 * Holds a single manager whose backup-host provider is built from a CDN config. It adds a CDN
 * switch interceptor to a caller's interceptor list only when that provider exists. setConfig must
 * therefore run before addSwitchInterceptor; otherwise the list is left unchanged. Creating the
 * single instance also registers a CDNGlobalInterceptorRegister with InterceptorRegisterHolder.
 */
package com.dradenor.net.cdn;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.net.cdn.config.ICDNConfig;
import com.dradenor.net.cdn.interceptors.CDNSwitchInterceptor;
import com.dradenor.net.cdn.provider.IBackupHostProvider;
import com.dradenor.net.cdn.provider.NetBackHostProvider;
import com.dradenor.net.interceptors.InterceptorRegisterHolder;

import java.util.List;

import com.dradenor.net.cdn.CDNGlobalInterceptorRegister;

public class CDNBackHostManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Marked volatile so that a provider set by setConfig on one thread is seen when interceptors
     * are set up on another. It is null until setConfig runs.
     */
    private volatile IBackupHostProvider provider;

    public static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Built when Holder is first initialized, which happens on the first getInstance call that
         * PatchProxy does not handle.
         */
        private static final CDNBackHostManager INSTANCE = new CDNBackHostManager();

        private Holder() {}
    }

    public static void addSwitchInterceptor(List interceptors) {
        addSwitchInterceptorIfAvailable(interceptors);
    }

    public static CDNBackHostManager getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 46208, new Class[0], CDNBackHostManager.class);
        // When PatchProxy reports support, its result is returned in place of the holder instance.
        return proxy.isSupported ? (CDNBackHostManager) proxy.result : Holder.INSTANCE;
    }

    private static void addSwitchInterceptorIfAvailable(List interceptors) {
        if (PatchProxy.proxy(new Object[]{interceptors}, null, changeQuickRedirect, true, 46209, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        IBackupHostProvider backHostProvider = getInstance().getBackHostProvider();
        // Before setConfig the provider is null and no interceptor is added, so requests go out
        // without host switching.
        if (backHostProvider != null) {
            interceptors.add(new CDNSwitchInterceptor(backHostProvider));
        }
    }

    @Nullable
    public IBackupHostProvider getBackHostProvider() {
        return this.provider;
    }

    public void setConfig(ICDNConfig config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 46207, new Class[]{ICDNConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each call replaces the provider. Interceptors already built keep the provider they were
        // given at construction.
        this.provider = new NetBackHostProvider(config);
    }

    private CDNBackHostManager() {
        // Runs once, when Holder initializes INSTANCE, so the global register is added a single
        // time.
        InterceptorRegisterHolder.getInstance().addGlobalInterceptorRegister(new CDNGlobalInterceptorRegister());
    }
}
