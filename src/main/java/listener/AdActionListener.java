package listener;

import android.view.View;

import app.data.DisplayConfig;

/**
 * Events of a rendered half-screen flow (in-feed) ad template (Baidu, CSJ, KS, YLH and API flow
 * templates), handed to the holder that asked for its view.
 */
public interface AdActionListener {
    void onAdRenderSuccess(View view);

    void onAdRenderFail(int code, String message);

    void onAdExposure();

    void onAdClick(DisplayConfig clickExtraInfo);

    void onAdClose();
}
