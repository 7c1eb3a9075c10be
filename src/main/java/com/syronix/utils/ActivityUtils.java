package com.syronix.utils;

import android.app.Activity;

/**
 * The activity state checks under the name these callers use; see ActivityStateUtils.
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static boolean isActivityInvalid(Activity activity) { return ActivityStateUtils.isInvalid(activity); }
    public static boolean isInvalid(Activity activity) { return ActivityStateUtils.isInvalid(activity); }
}
