package com.syronix.page.utils;

import android.net.Uri;
import android.text.TextUtils;

import app.util2.UriQueries;

/**
 * Query parameters of a page URL, under the names the page parameters use; the parsing is
 * UriQueries'.
 */
public final class UrlParamUtil {

    public static boolean hasParam(String url, String name) {
        return UriQueries.hasQueryParam(url, name);
    }

    /** The parameter's digits as a number; defValue when it is missing or not digits only. */
    public static int getIntParam(String url, String name, int defValue) {
        if (!hasParam(url, name)) {
            return defValue;
        }
        String value = Uri.parse(url).getQueryParameter(name);
        return TextUtils.isEmpty(value) || !TextUtils.isDigitsOnly(value) ? defValue : UriQueries.getIntParam(url, name);
    }

    /** The parameter's value; defValue when it is missing or empty. */
    public static String getStringParam(String url, String name, String defValue) {
        if (!hasParam(url, name)) {
            return defValue;
        }
        String value = Uri.parse(url).getQueryParameter(name);
        return TextUtils.isEmpty(value) ? defValue : value;
    }

    public static int parseIntParam(String url, String name) {
        return UriQueries.getIntQuery(url, name);
    }

    public static boolean parseBooleanParam(String url, String name) {
        return UriQueries.getBooleanQuery(url, name);
    }

    /** "false" or "0" gives false, any other value true; defValue when the parameter is missing. */
    public static boolean getBooleanParam(String url, String name, boolean defValue) {
        return hasParam(url, name) ? UriQueries.getBooleanParam(url, name) : defValue;
    }
}
