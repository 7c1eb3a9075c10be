package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ad SDK's request parameters (the SDK is not in this build): holds what
 * the app sets; no request is ever made with it.
 */
public class RequestParameters {
    private final Map<String, String> extras;

    /**
     * Custom extras overwrite plain extras that share a key, and width, height and the download
     * confirm policy are dropped, unlike the SDK, which keeps them for the request.
     */
    private RequestParameters(Builder builder) {
        extras = new HashMap<>(builder.extras);
        extras.putAll(builder.custExt);
    }

    public static class Builder {
        private int width;
        private int height;
        private int downloadAppConfirmPolicy;
        private final Map<String, String> extras = new HashMap<>();
        private final Map<String, String> custExt = new HashMap<>();

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder addExtra(String key, String value) {
            extras.put(key, value);
            return this;
        }

        public Builder addCustExt(String key, String value) {
            custExt.put(key, value);
            return this;
        }

        public Builder downloadAppConfirmPolicy(int policy) {
            this.downloadAppConfirmPolicy = policy;
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters(this);
        }
    }
}
