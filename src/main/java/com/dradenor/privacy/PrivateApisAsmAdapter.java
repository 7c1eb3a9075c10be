package com.dradenor.privacy;

import android.content.ContentResolver;

/**
 * Secure settings reads that the build routes through the privacy layer (PrivateApisAdapter).
 */
public class PrivateApisAsmAdapter {

    public static String androidId(ContentResolver resolver, String name) {
        return PrivateApisAdapter.androidId(resolver, name);
    }
}
