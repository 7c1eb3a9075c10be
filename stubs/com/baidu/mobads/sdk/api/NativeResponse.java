package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Stand-in for the ad SDK's native (self-rendered) ad. The SDK is not in this build, so no
 * BaiduNativeManager ever hands one out; the interface carries the members the app calls.
 */
public interface NativeResponse {
    String getECPMLevel();

    void registerViewForInteraction(View view, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener);

    void biddingSuccess(LinkedHashMap<String, Object> info, BiddingListener listener);

    void biddingFail(LinkedHashMap<String, Object> info, BiddingListener listener);

    /** The SDK's shake hint view of the ad, width x height px; listener hears when it goes. */
    View renderShakeView(int width, int height, AdShakeViewListener listener);

    /** Opens the advertised app's function description, permissions and privacy policy pages. */
    void functionClick();

    void permissionClick();

    void privacyClick();

    interface AdShakeViewListener {
        void onDismiss();
    }

    interface AdInteractionListener {
        default void onADExposed() {
        }

        default void onADExposureFailed(int code) {
        }

        default void onADStatusChanged() {
        }

        default void onAdClick() {
        }

        default void onAdUnionClick() {
        }

        default void adActReward(int reward) {
        }

        default void adActRewardSuccess() {
        }
    }
}
