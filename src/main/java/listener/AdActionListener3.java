package listener;

import app.data.DisplayConfig;

/**
 * Events of a shown half-screen splash ad (Baidu, CSJ and KS splash views), handed to the adapter
 * that showed it.
 */
public interface AdActionListener3 {
    void onAdExposure();

    void onAdClick(DisplayConfig clickExtraInfo);

    void onAdShowOver();

    void onSkippedAd();

    void onRenderSuccess();

    void onRenderFail(int code, String message);

    void onVipAdFreeClick();
}
