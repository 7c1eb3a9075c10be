/*
 * Supplies backup hosts for an origin host from rules fetched by a loader built from the CDN
 * config. The constructor snapshots config.enable() and starts loading at once; the loader
 * callback stores the rules in a volatile field that getBackupHost reads, so lookups return null
 * until a load has finished. When the constructor runs on the main thread the load moves to a new
 * thread; otherwise loadConfigInternal runs on the calling thread.
 */
package com.dradenor.net.cdn.provider;

import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.infra.commoncore.InitApplication;
import com.dradenor.net.cdn.bean.CDNBackHostRules;
import com.dradenor.net.cdn.config.ICDNConfig;
import com.dradenor.net.cdn.loader.DefaultBackHostRulesLoader;
import com.dradenor.net.cdn.loader.ICDNBackHostRulesLoader;

import java.util.List;
import java.util.Objects;

public class NetBackHostProvider implements IBackupHostProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public ICDNConfig config;
    @Nullable
    private volatile CDNBackHostRules rules;
    /**
     * Fixed at construction; later changes to what config.enable() returns do not affect this
     * instance.
     */
    private final boolean isEnable;

    public NetBackHostProvider(@NonNull ICDNConfig config) {
        this.config = config;
        isEnable = config.enable();
        loadConfig();
    }

    @Override
    @NonNull
    public ICDNConfig getConfig() {
        return config;
    }

    private void loadConfig() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46244, new Class[0], Void.TYPE).isSupported || !isEnable) {
            return;
        }
        if (!TextUtils.isEmpty(config.apiUrl())) {
            boolean isUICall = Thread.currentThread() == Looper.getMainLooper().getThread();
            if (isUICall) {
                //UI线程
                new Thread(() -> reloadConfig(NetBackHostProvider.this)).start();
            } else {
                //后台线程
                loadConfigInternal();
            }
        } else {
            // An empty apiUrl throws only in QA or debug builds; elsewhere rules stay null, so
            // every lookup returns null.
            if (InitApplication.isQaOrDebug()) {
                throw new IllegalArgumentException("apiUrl must not be null, need impl ICDNConfig:apiUrl() method, default value is: String.format(\"https://cns.example/api/cdn/domainlist?appkey=%s\", appKey())");
            }
        }
    }

    private void loadConfigInternal() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46245, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ICDNBackHostRulesLoader loader = createLoader(config);
        loader.load(new ICDNBackHostRulesLoader.OnLoadFinishCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLoadFinish(@Nullable CDNBackHostRules rules) {
                if (PatchProxy.proxy(new Object[]{rules}, this, changeQuickRedirect, false, 46248, new Class[]{CDNBackHostRules.class}, Void.TYPE).isSupported) {
                    return;
                }
                Objects.toString(rules);
                NetBackHostProvider.this.rules = rules;
            }
        });
    }

    /**
     * Public and non-final, so a subclass can override it to supply another loader; it is called
     * afresh on each load.
     */
    public ICDNBackHostRulesLoader createLoader(ICDNConfig config) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 46246, new Class[]{ICDNConfig.class}, ICDNBackHostRulesLoader.class);
        if (proxy.isSupported) {
            return (ICDNBackHostRulesLoader) proxy.result;
        }
        return new DefaultBackHostRulesLoader(config);
    }

    public static void reloadConfig(NetBackHostProvider instance) {
        instance.loadConfigInternal();
    }

    @Override
    @Nullable
    public List<String> getBackupHost(String originHost) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{originHost}, this, changeQuickRedirect, false, 46247, new Class[]{String.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        if (!isEnable) {
            return null;
        }
        // Reads the volatile field once so the validity check and the map lookup use the same
        // rules object even if a reload replaces it meanwhile. Null comes back when disabled, not
        // yet loaded, invalid, or when originHost has no entry.
        CDNBackHostRules tempRules = rules;
        if (tempRules != null && tempRules.isValidate()) {
            return tempRules.getRulesMap().get(originHost);
        }
        return null;
    }
}
