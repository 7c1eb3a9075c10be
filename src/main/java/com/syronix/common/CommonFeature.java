package com.syronix.common;

import com.baidu.homework.base.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.common.web.WebView;

import featureconfig.FeatureConfig;

/**
 * Features of the common web layer that FeatureConfig switches on at start-up.
 */
public enum CommonFeature implements FeatureConfig.Feature {
    /**
     * Pages can be inspected with the browser's developer tools, in debug builds only.
     */
    HYBRID_USE_DEBUGGING_ENABLED {
        @Override
        public void apply() {
            if (AppContext.isDebug()) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
    };

    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract void apply();
}
