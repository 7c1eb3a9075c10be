package util;

import android.content.Context;

/**
 * The display helpers under the name these callers use; see app.display2.DisplayUtils.
 */
public class DensityUtil extends app.display2.DisplayUtils {
    /** The conversions read the app context's metrics, so there is nothing to keep here. */
    public static void init(Context context) {
    }
}
