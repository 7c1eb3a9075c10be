/*
 * Interstitial ad presenter for the drama pages, registered under product "int" and placement
 * cpu_drama_inter. Its request is set up only to load, as the new interstitial type without a
 * dialog container. The ad is shown later by showInterstitial, and callers can listen for
 * impression and stop through addInterstitialListener.
 */
package com.baidu.mobads.container.nativecpu.feed.ad;

import org.json.JSONException;
import org.json.JSONObject;

import com.baidu.mobads.container.nativecpu.feed.DramaContext;

public class InterstitialAdPresenter extends AdPresenter {

    private static final String INTERSTITIAL_SLOT_ID = "cpu_drama_inter";
    private static final String INTERSTITIAL_PROD = "int";

    public InterstitialAdPresenter(DramaContext context) {
        super(context);
    }

    public interface InterstitialListener {
        void onImpression();
        void onStop();
    }

    /**
     * Each call registers a new wrapper object for both AdImpression and AdStopped; earlier ones
     * are not removed.
     */
    public void addInterstitialListener(InterstitialListener listener) {
        InterstitialEventListener interstitialListener =
                new InterstitialEventListener(this, listener);
        this.requestInfo.addEventListener("AdImpression", interstitialListener);
        this.requestInfo.addEventListener("AdStopped", interstitialListener);
    }

    /**
     * Bidding data goes out first, and is skipped when empty, before the loaded ad is shown.
     */
    public void showInterstitial(String bidding) {
        this.reportBiddingData(bidding);
        if (this.requestInfo != null) {
            this.requestInfo.showAd();
        }
    }

    @Override
    protected JSONObject buildProdParams() {
        JSONObject params = new JSONObject();
        try {
            params.put("prod", INTERSTITIAL_PROD);
            // 加载专用插屏
            params.put("isNewInterstitial", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    @Override
    protected JSONObject buildRequestParams() {
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("onlyLoadAd", true);
            requestParams.put("isNewInterstitial", true);
            requestParams.put("use_dialog_container", false);
            requestParams.put("timeout", 8000);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return requestParams;
    }

    /**
     * Runs from the superclass constructor after it assigns appId, so the load parameters carry
     * the app id from the drama context.
     */
    @Override
    protected JSONObject buildLoadParams() {
        JSONObject loadParams = new JSONObject();
        try {
            loadParams.put("prod", INTERSTITIAL_PROD);
            loadParams.put("apid", INTERSTITIAL_SLOT_ID);
            loadParams.put("appid", appId);
            loadParams.put("n", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return loadParams;
    }

    @Override
    protected String getProd() {
        return INTERSTITIAL_PROD;
    }

}
