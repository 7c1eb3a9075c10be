package com.alrato.api.reward;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Reward video ad screen (first layout). Stand-in: the API reward video ad is not in this build,
 * so this screen shows no ad: it reports the ad as not watched (RESULT_CANCELED) to its caller and
 * finishes. The views and steps the app's shared lambda classes ask of it are none.
 */
public class RewardAd1Activity extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }

    public static Object createLazyValue(RewardAd1Activity activity) {
        return null;
    }

    public static Object initCountdownView(RewardAd1Activity activity) {
        return null;
    }

    public static Object initCloseView(RewardAd1Activity activity) {
        return null;
    }

    public static Object initRewardView(RewardAd1Activity activity) {
        return null;
    }

    public static Object initVideoView(RewardAd1Activity activity) {
        return null;
    }

    public static Object provideLazyValue(RewardAd1Activity activity) {
        return null;
    }

    public static void onCloseViewClick(RewardAd1Activity activity, View view) {
        activity.finish();
    }

    public static void onAdCloseClick(RewardAd1Activity activity, View view) {
        activity.finish();
    }

    public static void onAdContentClick(RewardAd1Activity activity, View view) {
    }

    public static Object onTimerTick(RewardAd1Activity activity, Long millisLeft) {
        return null;
    }
}
