package com.alrato.api.reward;

import android.app.Activity;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

import kotlin.Unit;

/**
 * Base of the API reward video ad screens. Stand-in: the API reward video ad is not in this build
 * (see RewardAd1Activity), so no such screen shows an ad; the steps the app's shared lambda
 * classes ask of it have no view to work on.
 */
public class RewardAdBaseActivity extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Object minRTaskHive(RewardAdBaseActivity activity) {
        return null;
    }

    public static void onViewClick(RewardAdBaseActivity activity, View view) {
    }

    public static Unit showLoading(RewardAdBaseActivity activity) {
        return Unit.INSTANCE;
    }
}
