/*
 * Settings for an ad slot whose public fields are final, made only through the nested Builder:
 * setters chain by returning the builder, and build() hands it to the protected constructor, which
 * copies each field across once. fromMediationSettings fills a Builder from an h instance getter
 * by getter, and toAdapterSettings wraps a built AdSettings in an AdapterSettings; both turn null
 * into null.
 */
package com.bytedance.msdk.api.common.nativead;

import com.bytedance.msdk.adapter.config.nativead.AdapterSettings;
import com.bytedance.sdk.openadsdk.mediation.ad.co.zv.co.h;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AdSettings {

    public final int adType;

    public final int adWidth;

    public final int adHeight;

    public final int imageWidth;

    public final int imageHeight;

    public final int videoWidth;

    public final int videoHeight;

    public final int duration;

    /**
     * The reference is final but the map is the Builder's HashMap, so its entries can still be
     * changed through this public field.
     */
    public final Map<String, Integer> extras;

    public final int cacheTime;

    public final int timeout;

    public final int retryCount;

    public final int sortIndex;

    public final int price;

    /**
     * Protected, so instances come from Builder.build() or subclasses; every value is copied from
     * the builder as it stands at that moment.
     */
    protected AdSettings(Builder builder) {
        this.adType = builder.adType;
        this.adWidth = builder.adWidth;
        this.adHeight = builder.adHeight;
        this.imageWidth = builder.imageWidth;
        this.imageHeight = builder.imageHeight;
        this.videoWidth = builder.videoWidth;
        this.videoHeight = builder.videoHeight;
        this.duration = builder.duration;
        this.extras = builder.extras;
        this.cacheTime = builder.cacheTime;
        this.timeout = builder.timeout;
        this.retryCount = builder.retryCount;
        this.sortIndex = builder.sortIndex;
        this.price = builder.price;
    }


    public static class Builder {
        protected int adType;
        protected int adWidth;
        protected int adHeight;
        protected int imageWidth;
        protected int imageHeight;
        protected int videoWidth;
        protected int videoHeight;
        protected int duration;
        /**
         * The Builder constructor overwrites this empty-map initializer, so extras starts as a
         * fresh mutable HashMap.
         */
        protected Map<String, Integer> extras = Collections.emptyMap();
        protected int cacheTime;
        protected int timeout;
        protected int retryCount;
        protected int sortIndex;
        protected int price;

        /**
         * adType is the only required value; every other int field stays 0 unless set.
         */
        public Builder(int adType) {
            this.adType = adType;
            this.extras = new HashMap<>();
        }

        /**
         * 广告位宽
         */
        public Builder setAdWidth(int adWidth) {
            this.adWidth = adWidth;
            return this;
        }

        public Builder setCacheTime(int cacheTime) {
            this.cacheTime = cacheTime;
            return this;
        }

        /**
         * 超时时间
         */
        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        /**
         * 重试次数
         */
        public Builder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        /**
         * 排序参数
         */
        public Builder setSortIndex(int sortIndex) {
            this.sortIndex = sortIndex;
            return this;
        }

        public Builder setVideoWidth(int videoWidth) {
            this.videoWidth = videoWidth;
            return this;
        }

        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder setVideoHeight(int videoHeight) {
            this.videoHeight = videoHeight;
            return this;
        }

        public Builder setAdHeight(int adHeight) {
            this.adHeight = adHeight;
            return this;
        }

        public Builder setImageWidth(int imageWidth) {
            this.imageWidth = imageWidth;
            return this;
        }

        public Builder setImageHeight(int imageHeight) {
            this.imageHeight = imageHeight;
            return this;
        }

        /**
         * Copies the entries into a new HashMap so later changes to the caller's map do not reach
         * the settings; a null argument throws NullPointerException.
         */
        public Builder setExtras(Map<String, Integer> extras) {
            this.extras = new HashMap<>(extras);
            return this;
        }

        public AdSettings build() {
            return new AdSettings(this);
        }
    }

    /**
     * Each getter of settings feeds one builder field, e.g. zv() becomes adWidth and h() becomes
     * imageWidth; price is never set here and stays 0, and a null from qn() would make setExtras
     * throw.
     */
    public static AdSettings fromMediationSettings(h settings) {
        if (settings != null) {
            AdSettings.Builder builder = new AdSettings.Builder(settings.co())
                    .setAdWidth(settings.zv())
                    .setImageWidth(settings.h())
                    .setAdHeight(settings.yg())
                    .setTimeout(settings.k())
                    .setRetryCount(settings.j())
                    .setSortIndex(settings.s())
                    .setVideoWidth(settings.yj())
                    .setVideoHeight(settings.t())
                    .setImageHeight(settings.f())
                    .setCacheTime(settings.pw())
                    .setDuration(settings.a())
                    .setExtras(settings.qn());

            return builder.build();
        }

        return null;
    }

    /**
     * Returns null for null; otherwise AdapterSettings is constructed from the whole settings
     * object.
     */
    public static AdapterSettings toAdapterSettings(AdSettings settings) {
        if (settings != null) {
            return new AdapterSettings(settings);
        }

        return null;
    }
}
