/*
 * Null-tolerant checks on an activity's lifecycle: the two invalid checks negate isActivityValid,
 * while the destroyed and finishing checks each test one flag and treat null as true.
 */
package com.syronix.util;

import android.app.Activity;

/**
 * Whether an activity can still show things: not null, not finishing, not destroyed.
 */
public final class ActivityStateUtils {
    private ActivityStateUtils() {
    }

    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isInvalid(Activity activity) { return !isActivityValid(activity); }
    public static boolean isActivityInvalid(Activity activity) { return !isActivityValid(activity); }
    /**
     * Null counts as destroyed, so callers need no separate null check.
     */
    public static boolean isActivityDestroyed(Activity activity) { return activity == null || activity.isDestroyed(); }
    public static boolean isActivityFinishing(Activity activity) { return activity == null || activity.isFinishing(); }
}
