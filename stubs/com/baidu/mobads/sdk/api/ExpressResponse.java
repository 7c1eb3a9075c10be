package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the ad SDK's express (SDK-rendered) feed ad. The SDK is not in this build, so none
 * is ever loaded; the interface carries the members the app calls.
 */
public interface ExpressResponse {
    void setInteractionListener(ExpressInteractionListener listener);

    void setAdDislikeListener(ExpressDislikeListener listener);

    void render();

    void bindInteractionActivity(Activity activity);

    View getExpressAdView();

    interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdUnionClick();

        void onAdRenderFail(View view, String msg, int code);

        void onAdRenderSuccess(View view, float width, float height);
    }

    interface ExpressDislikeListener {
        void onDislikeWindowShow();

        void onDislikeItemClick(String message);

        void onDislikeWindowClose();
    }
}
