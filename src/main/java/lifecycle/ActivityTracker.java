/*
 * Process-wide static state holding a count of resumed activities and the current activity, which
 * may be null.
 */
package lifecycle;

import android.annotation.SuppressLint;
import android.app.Activity;

import org.jetbrains.annotations.Nullable;

@SuppressLint({"StaticFieldLeak"})
public final class ActivityTracker {

    public static int resumedCount;
    @Nullable
    public static Activity currentActivity;
}
