// Stand-in for the ad mediation SDK (com.bytedance.msdk, not served by any registry): a load or show
// error.
package com.bytedance.msdk.api;

public class AdError {
    /** Reported by every load of the stand-in: it has no ad network behind it. */
    public static final int ERROR_CODE_NO_AD = 20005;

    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static AdError noAd() {
        return new AdError(ERROR_CODE_NO_AD, "no ad: the ad mediation SDK is a stand-in");
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message='" + message + "'}";
    }
}
