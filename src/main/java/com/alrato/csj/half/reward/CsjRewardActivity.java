package com.alrato.csj.half.reward;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The rewarded video screen of the csj network's self-rendered ads. Stand-in: the csj ad SDK is
 * not in this build, so no ad comes to show; like RewardAd1Activity, the screen reports the ad as
 * not watched (RESULT_CANCELED) and finishes. The views and steps the app's shared lambda classes
 * ask of it are none.
 */
public class CsjRewardActivity extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }

    public static Object lazyPrimaryValue(CsjRewardActivity activity) {
        return null;
    }

    public static Object lazySecondaryValue(CsjRewardActivity activity) {
        return null;
    }

    public static Object onCountdownTick(CsjRewardActivity activity, Long millisLeft) {
        return null;
    }

    public static void onAdCloseClick(CsjRewardActivity activity, View view) {
        activity.finish();
    }
}
