package com.alrato.api.reward;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Reward video ad screen (second layout). Stand-in: the API reward video ad is not in this build,
 * so this screen shows no ad: it reports the ad as not watched (RESULT_CANCELED) to its caller and
 * finishes. The views and steps the app's shared lambda classes ask of it are none.
 */
public class RewardAd2Activity extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }

    public static Object initLazyValue(RewardAd2Activity activity) {
        return null;
    }

    public static Object initExtraLazyValue(RewardAd2Activity activity) {
        return null;
    }

    public static Object createRewardCountDown(RewardAd2Activity activity) {
        return null;
    }

    public static Object createRewardContainer(RewardAd2Activity activity) {
        return null;
    }

    public static Object provideOtherLazyValue(RewardAd2Activity activity) {
        return null;
    }

    public static Object provideLazyValue(RewardAd2Activity activity) {
        return null;
    }

    public static Object initLazyResource(RewardAd2Activity activity) {
        return null;
    }

    public static Object initLazyView(RewardAd2Activity activity) {
        return null;
    }

    public static void onViewClick(RewardAd2Activity activity, View view) {
    }

    public static void handleClick(RewardAd2Activity activity, View view) {
    }
}
