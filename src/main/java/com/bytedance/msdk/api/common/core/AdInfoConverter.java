/*
 * Converts between the typed ad model classes and AdResponse, which pairs an int type code with a
 * ValueSet. The to*Ad methods wrap a response's ValueSet in one model type, toAdResponse picks the
 * code from the model's class, and toAdModel reads a response's code to choose the model.
 * createAdModel builds a model straight from a co_2 and a Bridge, packing both into one ValueSet
 * first.
 */
package com.bytedance.msdk.api.common.core;

import com.bykv.a.a.a.a.b_2;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.api.common.model.AdModel;
import com.bytedance.msdk.api.common.model.BannerAdModel;
import com.bytedance.msdk.api.common.model.DrawAdModel;
import com.bytedance.msdk.api.common.model.FeedAdModel;
import com.bytedance.msdk.api.common.model.FullscreenAdModel;
import com.bytedance.msdk.api.common.model.InterstitialAdModel;
import com.bytedance.msdk.api.common.model.NativeAdModel;
import com.bytedance.msdk.api.common.model.RewardAdModel;
import com.bytedance.msdk.api.common.model.SplashAdModel;
import com.bytedance.msdk.api.data.AdResponse;
import com.bytedance.msdk.core.context.AdContext;
import com.bytedance.sdk.openadsdk.mediation.co.zv.co_2;

/**
 * AdInfo converter
 */
public class AdInfoConverter {
    /**
     * Null in gives null out; otherwise the model is built on the response's ValueSet, as in each
     * sibling to*Ad method.
     */
    public static FeedAdModel toFeedAd(AdResponse model) {
        return model == null ? null : new FeedAdModel(model.getValueSet());
    }

    public static SplashAdModel toSplashAd(AdResponse model) {
        return model == null ? null : new SplashAdModel(model.getValueSet());
    }

    public static RewardAdModel toRewardAd(AdResponse model) {
        return model == null ? null : new RewardAdModel(model.getValueSet());
    }

    public static RewardAdModel toRewardAdWithContext(AdResponse model, AdContext context) {
        if (model == null)
            return null;

        return new RewardAdModel(model.getValueSet());
    }

    public static DrawAdModel toDrawAd(AdResponse model) {
        return model == null ? null : new DrawAdModel(model.getValueSet());
    }

    public static InterstitialAdModel toInterstitialAd(AdResponse model) {
        return model == null ? null : new InterstitialAdModel(model.getValueSet());
    }

    public static BannerAdModel toBannerAd(AdResponse model) {
        return model == null ? null : new BannerAdModel(model.getValueSet());
    }

    public static NativeAdModel toNativeAd(AdResponse model) {
        return model == null ? null : new NativeAdModel(model.getValueSet());
    }

    /**
     * Checks the model's class in a fixed order and the first match sets the code, e.g. a
     * SplashAdModel gives AdResponse(7, its ValueSet); if one model class extended another, the
     * earlier branch would win.
     */
    public static AdResponse toAdResponse(AdModel model) {
        if (model instanceof SplashAdModel) {
            return new AdResponse(7, model.getValueSet());
        } else if (model instanceof BannerAdModel) {
            return new AdResponse(8, model.getValueSet());
        } else if (model instanceof DrawAdModel) {
            return new AdResponse(10, model.getValueSet());
        } else if (model instanceof FeedAdModel) {
            return new AdResponse(3, model.getValueSet());
        } else if (model instanceof RewardAdModel) {
            return new AdResponse(5, model.getValueSet());
        } else if (model instanceof FullscreenAdModel) {
            return new AdResponse(9, model.getValueSet());
        } else if (model instanceof NativeAdModel) {
            return new AdResponse(1, model.getValueSet());
        } else if (model instanceof InterstitialAdModel) {
            return new AdResponse(2, model.getValueSet());
        }

        // Reached for null or for any other AdModel class, giving an AdResponse built with no
        // arguments.
        return new AdResponse();
    }

    /**
     * Reads the same codes toAdResponse writes, so a splash model sent through both comes back as
     * a SplashAdModel on the same ValueSet; an unknown code returns null, and a null adResponse
     * throws NullPointerException at getAdType.
     */
    public static AdModel toAdModel(AdResponse adResponse) {
        int adType = adResponse.getAdType();
        switch (adType) {
            case 1:
                return toNativeAd(adResponse);
            case 3:
                return toFeedAd(adResponse);
            case 2:
                return toInterstitialAd(adResponse);
            case 5:
                return toRewardAd(adResponse);
            case 10:
                return toDrawAd(adResponse);
            case 7:
                return toSplashAd(adResponse);
            case 8:
                return toBannerAd(adResponse);
            case 9:
                // Fullscreen has no to*Ad helper here, so the model is built directly.
                return new FullscreenAdModel(adResponse.getValueSet());
            default:
                break;
        }

        return null;
    }

    public static AdModel createAdModel(int type, co_2 model, Bridge bridge) {
        if (model == null)
            return null;

        // 8089 存放广告数据，8302 存放 bridge
        ValueSet value = model.o();
        b_2 builder = b_2.a();
        builder.a(8089, value);
        builder.a(8302, bridge);
        // The builder's b() result replaces value, so each model below gets the combined set
        // rather than the ValueSet from model.o() alone.
        value = builder.b();

        // Only codes 1, 3, 7, 8, 5 and 9 are handled; 2 and 10, which toAdModel accepts, fall
        // through to null here.
        if (type == 1) {
            return new NativeAdModel(value);
        } else if (type == 3) {
            return new FeedAdModel(value);
        } else if (type == 7) {
            return new SplashAdModel(value);
        } else if (type == 8) {
            return new BannerAdModel(value);
        } else if (type == 5) {
            return new RewardAdModel(value);
        } else if (type == 9) {
            return new FullscreenAdModel(value);
        }

        return null;
    }
}
