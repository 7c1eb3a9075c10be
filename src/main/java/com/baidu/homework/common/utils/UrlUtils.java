package com.baidu.homework.common.utils;

import com.dradenor.log.SLog;

/**
 * The URL helpers under the name these callers use; see StringUtils.
 */
public class UrlUtils extends StringUtils {
    /** A file name for the URL's download: its md5 with the URL's extension. */
    public static String getFileName(String url) {
        String name = md5(url);
        int dot = url == null ? -1 : url.lastIndexOf('.');
        int slash = url == null ? -1 : url.lastIndexOf('/');
        if (dot > slash && dot < url.length() - 1 && url.length() - dot <= 5) {
            name += url.substring(dot);
        }
        return name;
    }

    /** Traces the page a web view shows. */
    public static void track(String url) {
        SLog.d("UrlUtils", "page %s", url);
    }
}
