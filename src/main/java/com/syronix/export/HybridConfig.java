package com.syronix.export;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The settings of the hybrid layer: whether it runs, the cache of page modules and their
 * preloading, and the switches of its features.
 */
public class HybridConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Told when the preloaded page modules were unpacked, or why not.
     */
    public interface PreloadCallback {
        void onSuccess();

        void onFail(String reason);
    }

    protected boolean enabled = true;
    protected boolean cacheEnabled;
    protected boolean preloadAssetsEnabled;
    protected boolean forceWaitPreloadUploaded;
    protected PreloadCallback preloadCallback;
    protected boolean downloadEnabled;

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public boolean isPreloadAssetsEnabled() {
        return preloadAssetsEnabled;
    }

    public boolean isForceWaitPreloadUploaded() {
        return forceWaitPreloadUploaded;
    }

    public boolean isDownloadEnabled() {
        return downloadEnabled;
    }

    public PreloadCallback getPreloadCallback() {
        return preloadCallback;
    }

    /**
     * Whether the hybrid switch of that name is on (see HybridManager.getSwitchManager).
     */
    public boolean isSwitchOpen(String key) {
        return HybridManager.getInstance().getSwitchManager().isSwitchOn(key);
    }
}
