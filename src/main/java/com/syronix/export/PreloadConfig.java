/*
 * Holds the settings for a hybrid page cache, filled through its nested builder. The builder
 * writes into one PreloadConfig and returns that same instance from build. The module, tag and
 * extensions are its own fields, and the remaining flags and the callback are inherited fields
 * that the builder sets directly.
 */
package com.syronix.export;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The settings the app hands to HybridManager.setup: the module of its pages, the tag of its
 * cache, the file extensions that are cached, plus those of HybridConfig.
 */
public class PreloadConfig extends HybridConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String module;
    private String tag;
    /**
     * Starts empty, and setExtensions turns null into an empty array, so getExtensions never
     * returns null.
     */
    private String[] extensions = new String[0];

    public String getModule() {
        return module;
    }

    public String getTag() {
        return tag;
    }

    public String[] getExtensions() {
        return extensions;
    }

    public static class HybridRequestBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Every setter writes to this one instance, and build returns it without a copy, so a
         * setter called after build still changes the config it returned.
         */
        private final PreloadConfig config = new PreloadConfig();

        public HybridRequestBuilder enableCache(boolean enable) {
            // cacheEnabled, enabled, preloadAssetsEnabled, forceWaitPreloadUploaded and
            // preloadCallback are not declared in this class; they are set on the inherited
            // fields.
            config.cacheEnabled = enable;
            return this;
        }

        public HybridRequestBuilder setModule(String module) {
            config.module = module;
            return this;
        }

        public HybridRequestBuilder setTag(String tag) {
            config.tag = tag;
            return this;
        }

        public HybridRequestBuilder setExtensions(String[] extensions) {
            config.extensions = extensions == null ? new String[0] : extensions;
            return this;
        }

        public HybridRequestBuilder setEnabled(boolean enabled) {
            config.enabled = enabled;
            return this;
        }

        public HybridRequestBuilder setPreloadAssetsEnabled(boolean enabled) {
            config.preloadAssetsEnabled = enabled;
            return this;
        }

        public HybridRequestBuilder setForceWaitPreloadUploaded(boolean forceWait) {
            config.forceWaitPreloadUploaded = forceWait;
            return this;
        }

        public HybridRequestBuilder setPreloadCallback(PreloadCallback callback) {
            config.preloadCallback = callback;
            return this;
        }

        public PreloadConfig build() {
            return config;
        }
    }
}
