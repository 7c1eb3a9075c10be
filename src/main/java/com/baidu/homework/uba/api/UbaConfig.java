package com.baidu.homework.uba.api;

import android.content.Context;

/**
 * What the behaviour-log service is set up with: the app, its ids and where the logs are sent.
 * Built with Builder; the tracking switch and the sample rate are taken but not used here.
 */
public final class UbaConfig {
    private final Context context;
    private final String appId;
    private final String cuid;
    private final String channel;
    private final String serverUrl;

    private UbaConfig(Builder builder) {
        context = builder.context;
        appId = builder.appId;
        cuid = builder.cuid;
        channel = builder.channel;
        serverUrl = builder.reportUrl;
    }

    public Context getContext() {
        return context;
    }

    /** The app id that authorises the reports. */
    public String getAuth() {
        return appId;
    }

    public String getCuid() {
        return cuid;
    }

    public String getChannel() {
        return channel;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public static final class Builder {
        private Context context;
        private String appId;
        private String cuid;
        private String channel;
        private String reportUrl;
        private boolean trackingEnabled;
        private int sampleNumerator = 1;
        private int sampleDenominator = 1;

        public Builder context(Context context) {
            this.context = context == null ? null : context.getApplicationContext();
            return this;
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder cuid(String cuid) {
            this.cuid = cuid;
            return this;
        }

        public Builder trackingEnabled(boolean enabled) {
            this.trackingEnabled = enabled;
            return this;
        }

        /** numerator of every denominator sessions are logged, e.g. 1, 100 for one in a hundred. */
        public Builder sampleRate(int numerator, int denominator) {
            this.sampleNumerator = numerator;
            this.sampleDenominator = denominator;
            return this;
        }

        public Builder channel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder reportUrl(String reportUrl) {
            this.reportUrl = reportUrl;
            return this;
        }

        public UbaConfig build() {
            return new UbaConfig(this);
        }
    }
}
