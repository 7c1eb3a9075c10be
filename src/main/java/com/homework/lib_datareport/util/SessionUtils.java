package com.homework.lib_datareport.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The reporting session: ssi is this process's session id, psi the one of the launch before it
 * ("" on the first), ssc how many sessions there have been. The first read in a process starts the
 * session.
 */
public final class SessionUtils {
    private static final String PREFS = "datareport_session";
    private static String ssi;
    private static String psi;
    private static int ssc;

    private SessionUtils() {
    }

    private static synchronized void start(Context context) {
        if (ssi != null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        psi = prefs.getString("ssi", "");
        ssc = prefs.getInt("ssc", 0) + 1;
        ssi = UUID.randomUUID().toString();
        prefs.edit().putString("ssi", ssi).putInt("ssc", ssc).apply();
    }

    public static String getSsi(Context context) {
        start(context);
        return ssi;
    }

    public static String getPsi(Context context) {
        start(context);
        return psi;
    }

    public static String getSsc(Context context) {
        start(context);
        return String.valueOf(ssc);
    }
}
