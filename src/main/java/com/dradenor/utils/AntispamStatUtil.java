package com.dradenor.utils;

import com.dradenor.nlog.statistics.Statistics;

/**
 * Reports a request that the antispam check turned down.
 */
public final class AntispamStatUtil {
    private AntispamStatUtil() {
    }

    /** One "antispamFail" stat event with the error code, the url without query, the detail and the params. */
    public static void sendAntispamFail(int code, String url, String detail, String params) {
        Statistics.INSTANCE.onNlogStatEvent("antispamFail", "code", String.valueOf(code), "url", url,
                "detail", detail == null ? "" : detail, "params", params);
    }
}
