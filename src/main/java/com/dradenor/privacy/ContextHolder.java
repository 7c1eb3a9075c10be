package com.dradenor.privacy;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The application context for the privacy layer, and whether the user has agreed to the privacy
 * terms: until setIsInitUserPrivacy(true, ...) no device identifier is read (PrivateApis).
 */
public class ContextHolder {
    /** Whether the android id is cached in preferences (true) or in a no-backup file. */
    public static boolean cacheAndroidIdBySp = true;

    private static volatile Application appContext;
    private static volatile boolean initUserPrivacy;
    private static volatile boolean debug;

    public static void installAppContext(Application application) {
        appContext = application;
    }

    public static Application getAppContext() {
        return appContext;
    }

    /** Called once the user has agreed to the privacy terms; debug lets QA builds log more. */
    public static void setIsInitUserPrivacy(boolean agreed, boolean isDebug) {
        initUserPrivacy = agreed;
        debug = isDebug;
    }

    public static boolean isInitUserPrivacy() {
        return initUserPrivacy;
    }

    public static boolean isDebug() {
        return debug;
    }

    /** The privacy layer's own preferences (the cached android id). */
    public static SharedPreferences getSP(Context context) {
        return context.getSharedPreferences("zybPrivacy_328ea2f1ebd623bf", Context.MODE_PRIVATE);
    }
}
