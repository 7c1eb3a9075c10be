package urlpath;

import android.text.TextUtils;

/**
 * Splits a hybrid page address into the path of the resource it names (module folder first, as
 * the module tars are searched) and the module that path belongs to.
 */
public final class UrlPathHelper {

    private static final String SCHEME = "zyb://";

    private static final String STATIC_PATH = "/static/hy/";

    private UrlPathHelper() {
    }

    /**
     * The resource path of url ("module/dir/file.js"), without query or fragment; empty when url
     * is no hybrid address.
     */
    public static String path(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String rest;
        int start = url.indexOf(STATIC_PATH);
        if (start >= 0) {
            rest = url.substring(start + STATIC_PATH.length());
        } else if (url.startsWith(SCHEME)) {
            rest = url.substring(SCHEME.length());
        } else {
            return "";
        }
        int end = rest.length();
        int query = rest.indexOf('?');
        if (query >= 0) {
            end = query;
        }
        int fragment = rest.indexOf('#');
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        rest = rest.substring(0, end);
        while (rest.startsWith("/")) {
            rest = rest.substring(1);
        }
        return rest;
    }

    /** The module a resource path belongs to: its first folder; empty when it has none. */
    public static String moduleName(String resourcePath) {
        if (TextUtils.isEmpty(resourcePath)) {
            return "";
        }
        int end = resourcePath.indexOf('/');
        return end <= 0 ? "" : resourcePath.substring(0, end);
    }
}
