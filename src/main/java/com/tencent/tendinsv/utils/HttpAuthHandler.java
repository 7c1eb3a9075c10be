package com.tencent.tendinsv.utils;

import android.content.Context;

/**
 * Clears a stored cache of the carrier's HTTP answers: one preferences file per name.
 */
public class HttpAuthHandler {
    public static void clear(Context context, String name) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
