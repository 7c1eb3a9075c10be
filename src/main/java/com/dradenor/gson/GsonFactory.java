package com.dradenor.gson;

import com.google.gson.Gson;

/**
 * The one Gson instance the app shares (Gson is thread-safe once built).
 */
public final class GsonFactory {
    private static final Gson GLOBAL = new Gson();

    private GsonFactory() {
    }

    public static Gson getGlobal() {
        return GLOBAL;
    }
}
