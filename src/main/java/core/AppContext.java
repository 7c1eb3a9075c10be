package core;

import app.sdk.setup.AppConfig;

/**
 * Base of the printer SDK's entry classes (SdkInitializer, CurrentDeviceProvider,
 * PaperLengthCalculator): whether the SDK can be used yet.
 */
public class AppContext {

    /** The SDK can't be used until SdkInitializer has initialized it. */
    public static boolean isUnavailable() {
        return !AppConfig.initialized;
    }
}
