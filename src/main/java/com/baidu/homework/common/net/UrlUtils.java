package com.baidu.homework.common.net;

/**
 * Tidies request URLs and points them at the configured server. Requests go to the host their URL
 * names unless the system property {@link #SERVER_PROPERTY} is set (for example
 * "http://localhost:8080"): then the scheme and host of every request URL are replaced by it.
 */
public final class UrlUtils {
    public static final String SERVER_PROPERTY = "homework.server";

    private UrlUtils() {
    }

    /** A parameter without a name is never sent. */
    public static boolean isIgnoredKey(String key) {
        return key == null || key.isEmpty();
    }

    public static boolean isFilteredParam(String key) {
        return isIgnoredKey(key);
    }

    /**
     * Drops the empty pieces of the query that the request models leave, so "p?&a=1&&b=2" becomes
     * "p?a=1&b=2". A fragment is kept as it is.
     */
    public static String filterUrl(String url) {
        if (url == null) {
            return null;
        }
        int queryStart = url.indexOf('?');
        if (queryStart < 0) {
            return url;
        }
        int fragmentStart = url.indexOf('#', queryStart);
        String query = fragmentStart < 0 ? url.substring(queryStart + 1) : url.substring(queryStart + 1, fragmentStart);
        StringBuilder builder = new StringBuilder(url.substring(0, queryStart + 1));
        boolean first = true;
        for (String piece : query.split("&")) {
            int eq = piece.indexOf('=');
            if (isFilteredParam(eq < 0 ? piece : piece.substring(0, eq))) {
                continue;
            }
            if (!first) {
                builder.append('&');
            }
            builder.append(piece);
            first = false;
        }
        if (fragmentStart >= 0) {
            builder.append(url.substring(fragmentStart));
        }
        return builder.toString();
    }

    /** The URL as it is sent: tidied, and on the configured server when one is set. */
    public static String normalizeUrl(String url) {
        url = filterUrl(url);
        String server = System.getProperty(SERVER_PROPERTY);
        if (url == null || server == null || server.isEmpty()) {
            return url;
        }
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        int schemeEnd = url.indexOf("://");
        if (schemeEnd < 0) {
            return url.startsWith("/") ? server + url : url;
        }
        int rest = url.length();
        for (char c : new char[]{'/', '?', '#'}) {
            int index = url.indexOf(c, schemeEnd + 3);
            if (index >= 0 && index < rest) {
                rest = index;
            }
        }
        return server + url.substring(rest);
    }
}
