package zyb.okhttp3.cronet;

import zyb.okhttp3.OkHttpClient;
import zyb.okhttp3.Request;
import zyb.okhttp3.ac;
import zyb.okhttp3.ad;

/**
 * cronet 开关类：cronetEnabled 与 fallbackEnabled 两个内存开关。
 */
public class CronetGate {
    /**
     * Both switches live only in memory, default to false and are not persisted.
     */
    private static boolean cronetEnabled;
    private static boolean fallbackEnabled;

    /**
     * Delegates regardless of either switch's value.
     */
    public static ac newCall(OkHttpClient client, Request request, ad httpRequestContext) {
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
