/*
 * Holds a zero constant and builds a log tag when the class loads.
 */
package app.sdk.setup;

import sdk.SdkUtils;

public final class AppConstants {
    public static final int defaultValue = 0;

    static {
        SdkUtils.buildLogTag(AppConstants.class);
    }
}
