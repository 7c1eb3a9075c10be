/*
 * Configures the CDN layer. enable() always returns true. apiUrl() returns a Robust patch's result
 * when the patch handles the call; otherwise it returns a helper's result built from the
 * domain-list endpoint and appKey().
 */
package com.baidu.homework.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.net.cdn.config.DefaultCDNConfig;

public final class AppCdnConfig extends DefaultCDNConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final String apiUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15984, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return androidx.constraintlayout.core.motion.key.PrefixText.b("https://cns.web-portal.example/api/cdn/domainlist?appkey=", appKey());
    }

    @Override
    public final boolean enable() {
        return true;
    }
}
