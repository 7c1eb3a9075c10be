// Stand-in for the ad network SDK (com.qq.e, not served by any registry): the error its loads report.
package com.qq.e.comm.util;

public class AdError {
    /** Reported by every load of the stand-in: it has no ad network behind it. */
    public static final int NO_AD = 5004;

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public static AdError noAd() {
        return new AdError(NO_AD, "no ad: the ad SDK is a stand-in");
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
