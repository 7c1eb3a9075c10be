package com.dradenor.net.v2;

import okhttp3.ResponseBody;

/**
 * The answers a converter gives unless it decides otherwise: it can handle any body, and the
 * body is closed once it has been converted.
 */
public final class ResponseConverterHelper {

    private ResponseConverterHelper() {
    }

    public static boolean canHandle(ResponseConverter<?> converter, ResponseBody response) {
        return true;
    }

    public static boolean shouldSkipClose(ResponseConverter<?> converter) {
        return false;
    }
}
