/*
 * Finds the Activity behind a View or Context by unwrapping ContextWrapper layers, and reports
 * whether that Activity is finishing or destroyed.
 */
package app.ui4;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

public final class ActivityUtils {
	public static Activity findActivityFromView(View view) {
		if (view == null) {
			return null;
		}

		return findActivity(view.getContext());
	}

	public static Activity findActivity(Context context) {
		if (context instanceof Activity) {
			return (Activity) context;
		}

		// Unwrap context wrappers until an Activity is found
		while (context instanceof ContextWrapper) {
			if (context instanceof Activity) {
				return (Activity) context;
			}
			// Each step goes one wrapper deeper. The loop ends at the first base context that is
			// not a wrapper, which then yields null.
			context = ((ContextWrapper) context).getBaseContext();
		}

		return null;
	}

	public static boolean isActivityDestroyed(Activity activity) {
		// A missing Activity counts as destroyed, so callers can handle both cases the same way.
		return activity == null || activity.isFinishing() || activity.isDestroyed();
	}

	public static boolean isContextDestroyed(Context context) {
		Activity activity = findActivity(context);
		return isActivityDestroyed(activity);
	}
}
