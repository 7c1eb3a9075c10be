package com.syronix.router;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The download of one module version's package, run by priority. When it has ended, its result
 * (PrioritizedTaskResult) goes to the module store and its code and message to the stats and to
 * the page that waits for the module (the loading provider), which may retry or reload.
 */
public final class CacheDownPrioritizedTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final ModuleRecord record;
    public final String url;
    private final LoadingProvider loadingProvider;
    public int code;
    public String errorMsg;

    public CacheDownPrioritizedTask(ModuleRecord record, String url, LoadingProvider loadingProvider) {
        this.record = record;
        this.url = url;
        this.loadingProvider = loadingProvider;
    }

    public LoadingProvider getLoadingProvider() {
        return loadingProvider;
    }

    /** The page waiting for a module. */
    public interface LoadingProvider {
        void onLoadFailed(int code, String moduleName);

        /** Whether the download is retried after errorCode; provider is the one asked. */
        boolean shouldRetry(int errorCode, String moduleName, LoadingProvider provider);

        void onLoadFinished();

        void reload();
    }
}
