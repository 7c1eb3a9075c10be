package com.baidu.mobads.sdk.api;

import android.content.Context;

/**
 * Stand-in for the ad SDK's start-up config (the SDK is not in this build): init() starts
 * nothing and reports fail() to the app's init listener.
 */
public class BDAdConfig {
    public interface BDAdInitListener {
        void success();

        void fail();
    }

    private final BDAdInitListener initListener;

    private BDAdConfig(Builder builder) {
        initListener = builder.initListener;
    }

    public void init() {
        if (initListener != null) {
            initListener.fail();
        }
    }

    public static class Builder {
        private String appName;
        private String appsid;
        private BDDialogParams dialogParams;
        private boolean debug;
        private String wxAppid;
        private BDAdInitListener initListener;

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public Builder setDialogParams(BDDialogParams params) {
            dialogParams = params;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setWXAppid(String wxAppid) {
            this.wxAppid = wxAppid;
            return this;
        }

        public Builder setBDAdInitListener(BDAdInitListener listener) {
            initListener = listener;
            return this;
        }

        /**
         * The context is ignored and only the init listener reaches the built config; the app
         * name, appsid and other settings are dropped, unlike the SDK, which starts with them.
         */
        public BDAdConfig build(Context context) {
            return new BDAdConfig(this);
        }
    }
}
