package com.baidu.homework.common.utils;

import android.text.TextUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The cookie helpers under the name these callers use; see CookieStore.
 */
public final class CookieDefaults {
    public static final String[] DEFAULT_COOKIES = CookieStore.DEFAULT_COOKIES;

    private CookieDefaults() {
    }

    public static void syncCookie(String url) { CookieStore.syncCookie(url); }
    public static void syncCookies(String url) { CookieStore.syncCookie(url); }
    public static List<String> getCookieList(String url, Type type) { return CookieStore.getCookies(url, type); }

    /** The "name=value" parts of a Cookie header. */
    public static List<String> parseList(String cookies, Class<?> type) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(cookies)) {
            for (String cookie : cookies.split(";")) {
                if (!cookie.trim().isEmpty()) {
                    list.add(cookie.trim());
                }
            }
        }
        return list;
    }
}
