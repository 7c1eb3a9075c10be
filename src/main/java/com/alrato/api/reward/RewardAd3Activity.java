package com.alrato.api.reward;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

import sensor.data.ClickMotionData;

/**
 * Reward video ad screen (third layout). Stand-in: the API reward video ad is not in this build,
 * so this screen shows no ad: it reports the ad as not watched (RESULT_CANCELED) to its caller and
 * finishes. The views and steps the app's shared lambda classes ask of it are none.
 */
public class RewardAd3Activity extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }

    public static Object lazyValueOf(RewardAd3Activity activity) {
        return null;
    }

    public static Object onRewardFinished(RewardAd3Activity activity) {
        return null;
    }

    public static void onViewClick(RewardAd3Activity activity, View view) {
    }

    public static void handleRewardClick(RewardAd3Activity activity, View view) {
    }

    public static void handleViewClick(RewardAd3Activity activity, View view) {
    }

    public static void runDelayedTask(RewardAd3Activity activity) {
    }

    public static void handleRewardTask(RewardAd3Activity activity) {
    }

    /** A click on the ad with its touch data; no ad is shown. */
    public static Object handleClickMotion(RewardAd3Activity activity, ClickMotionData data) {
        return null;
    }
}
