package listener;

import app.data.DisplayConfig;

/**
 * Events of a shown half-screen interstitial ad (Baidu, CSJ, KS, YLH and API interstitial views),
 * handed to the adapter that showed it.
 */
public interface AdActionListener2 {
    void onAdExposure();

    void onAdClosed();

    void onAdClick(DisplayConfig clickExtraInfo);

    void onAdRenderSuccess();

    void onAdRenderFail(int code, String message);
}
