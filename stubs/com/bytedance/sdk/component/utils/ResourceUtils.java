// Replacement for part of the ad SDK (com.bytedance.sdk, not served by any registry): looks
// resources up by name in the app's package; 0 or "" when there is none.
package com.bytedance.sdk.component.utils;

import android.content.Context;

public final class ResourceUtils {
    private ResourceUtils() {
    }

    private static int identifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return identifier(context, name, "id");
    }

    public static int getDrawableId(Context context, String name) {
        return identifier(context, name, "drawable");
    }

    public static String getString(Context context, String name) {
        int id = identifier(context, name, "string");
        return id == 0 ? "" : context.getString(id);
    }
}
