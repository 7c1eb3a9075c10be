package com.dradenor.privacy;

import android.content.ContentResolver;
import android.provider.Settings;

/**
 * Secure settings reads, through the privacy layer: the android id only after the user's agreement
 * (PrivateApis), other settings as the system gives them.
 */
public class PrivateApisAdapter {

    /** The android id of the application's context. */
    public static String androidId() {
        return PrivateApis.getAndroidId(ContextHolder.getAppContext());
    }

    /** The secure setting name; the android id through PrivateApis. */
    public static String androidId(ContentResolver resolver, String name) {
        if (Settings.Secure.ANDROID_ID.equals(name)) {
            return androidId();
        }
        try {
            return Settings.Secure.getString(resolver, name);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
