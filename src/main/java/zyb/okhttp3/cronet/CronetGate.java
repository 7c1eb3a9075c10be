/*
 * Holds two process-wide in-memory switches, cronetEnabled and fallbackEnabled, both false until a
 * setter runs, and hands call creation to the CronetCallFactory singleton. newCall itself reads
 * neither switch; other code consults them through the getters.
 */
package zyb.okhttp3.cronet;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * cronet 开关类：cronetEnabled 与 fallbackEnabled 两个内存开关。
 */
public class CronetGate {
    private static boolean cronetEnabled;
    private static boolean fallbackEnabled;

    public static Call newCall(OkHttpClient client, Request request, Object httpRequestContext) {
        return CronetCallFactory.getInstance().newCall(client, request, httpRequestContext);
    }

    public static boolean isCronetEnabled() {
        return cronetEnabled;
    }

    public static void setCronetEnabled(boolean enabled) {
        cronetEnabled = enabled;
    }

    public static boolean isFallbackEnabled() {
        return  fallbackEnabled;
    }

    public static void setFallbackEnabled(boolean enabled) {
        fallbackEnabled = enabled;
    }
}
