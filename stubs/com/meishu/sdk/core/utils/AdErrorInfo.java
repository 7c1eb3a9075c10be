// Stand-in for the ad network SDK (com.meishu.sdk, not served by any registry): a load error.
package com.meishu.sdk.core.utils;

public class AdErrorInfo {
    /** Reported by every load of the stand-in: it has no ad network behind it. */
    public static final int NO_AD = 30001;

    private final int code;
    private final String message;
    private final int errorType;

    public AdErrorInfo(int code, String message, int errorType) {
        this.code = code;
        this.message = message;
        this.errorType = errorType;
    }

    public static AdErrorInfo noAd() {
        return new AdErrorInfo(NO_AD, "no ad: the ad SDK is a stand-in", 0);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getErrorType() {
        return errorType;
    }
}
