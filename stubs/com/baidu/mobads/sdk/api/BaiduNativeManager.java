package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.List;

/**
 * Stand-in for the ad SDK's native ad loader (the SDK is not in this build): every load answers
 * the listener's onNativeFail, and no bidding token is issued.
 */
public class BaiduNativeManager {
    private final String adPlaceId;
    private boolean cacheVideoOnlyWifi;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void setCacheVideoOnlyWifi(boolean cacheVideoOnlyWifi) {
        this.cacheVideoOnlyWifi = cacheVideoOnlyWifi;
    }

    public String getFeedBiddingToken(RequestParameters parameters) {
        return "";
    }

    public String getExpressFeedBiddingToken(RequestParameters parameters) {
        return "";
    }

    /**
     * Each load calls the listener synchronously, before it returns, and an express load always
     * ends in onNativeFail, never onNoAd; the SDK answers later, once its ad request comes back.
     */
    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        listener.onNativeFail(-1, "ad SDK " + adPlaceId + " not in this build");
    }

    public void loadBidAdForFeed(String bidKey, FeedAdListener listener) {
        listener.onNativeFail(-1, "ad SDK " + adPlaceId + " not in this build");
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        listener.onNativeFail(-1, "ad SDK " + adPlaceId + " not in this build");
    }

    public void loadBidAdForExpress(String bidKey, ExpressAdListener listener) {
        listener.onNativeFail(-1, "ad SDK " + adPlaceId + " not in this build");
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int code, String message);
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> ads);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
