package com.dradenor.utils;

import com.dradenor.infra.commoncore.InitApplication;

/**
 * Reads the app's resources for code that has no context of its own, through the application
 * handed to the common core (CommonCoreConfig.init).
 */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static String getString(int resId) {
        return InitApplication.getApplication().getString(resId);
    }
}
