package com.baidu.homework.common.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.common.web.CookieHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's cookies as web pages and requests see them: the defaults every request carries, the
 * cookies the WebView holds for a URL, and their sync into the WebView's cookie jar.
 */
public final class CookieStore {
    public static ChangeQuickRedirect changeQuickRedirect;
    /** Cookies every request and page carries besides the session ones; none by default. */
    public static String[] DEFAULT_COOKIES = new String[0];
    public static String[] cookies = DEFAULT_COOKIES;
    private static final String EXPIRED = ";expires=Thu, 01-Jan-1970 00:00:10 GMT";

    private CookieStore() {
    }

    /** The "name=value" cookies the WebView holds for the URL; empty for none. */
    public static List<String> getCookies(String url, Type type) {
        if (TextUtils.isEmpty(url)) {
            return new ArrayList<>();
        }
        return parseList(CookieHelper.getInstance().getCookie2(url), String.class);
    }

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

    /** Writes the default cookies into the WebView's jar for the URL. */
    public static void syncCookie(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        CookieHelper helper = CookieHelper.getInstance();
        helper.enableAcceptCookies();
        for (String cookie : cookies) {
            helper.setCookie2(url, cookie);
        }
        android.webkit.CookieManager.getInstance().flush();
    }

    /** Expires every cookie the WebView holds for the URL, so the next load sends fresh ones. */
    public static void clear(String url) {
        CookieHelper helper = CookieHelper.getInstance();
        for (String cookie : getCookies(url, null)) {
            int eq = cookie.indexOf('=');
            String name = eq > 0 ? cookie.substring(0, eq) : cookie;
            helper.setCookie2(url, name + "=" + EXPIRED);
        }
    }

    /** Adds to extra the cookies of the header whose names extra does not have yet. */
    public static void mergeCookies(String header, List<String> extra) {
        if (TextUtils.isEmpty(header) || extra == null) {
            return;
        }
        List<String> names = new ArrayList<>();
        for (String cookie : extra) {
            int eq = cookie.indexOf('=');
            names.add((eq > 0 ? cookie.substring(0, eq) : cookie).trim());
        }
        for (String cookie : Arrays.asList(header.split(";"))) {
            String c = cookie.trim();
            int eq = c.indexOf('=');
            String name = eq > 0 ? c.substring(0, eq) : c;
            if (!c.isEmpty() && !names.contains(name)) {
                extra.add(c);
                names.add(name);
            }
        }
    }
}
