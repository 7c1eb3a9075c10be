/*
 * Returns the AppOpsManager system service typed as Object, so callers must cast it.
 */
package appops;

import android.app.AppOpsManager;
import android.content.Context;

public final class AppOpsHelper {
    public static Object getAppOpsService(Context context) {
        return context.getSystemService(AppOpsManager.class);
    }
}
