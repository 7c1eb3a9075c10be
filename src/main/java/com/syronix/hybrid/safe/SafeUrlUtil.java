package com.syronix.hybrid.safe;

import android.net.Uri;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Locale;

/**
 * Url helpers of the safe-url checkers.
 */
public final class SafeUrlUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final Logger LOGGER = new Logger("SafeUrl");

    private SafeUrlUtil() {
    }

    /**
     * The lower-case host of the url, or "".
     */
    public static String getHost(String url) {
        if (url == null) {
            return "";
        }
        String host = Uri.parse(url).getHost();
        return host == null ? "" : host.toLowerCase(Locale.US);
    }

    /**
     * Whether host is domain itself or one of its subdomains ("a.b.com" for "b.com").
     */
    public static boolean isDomainOrSubdomain(String host, String domain) {
        if (host == null || domain == null || host.isEmpty() || domain.isEmpty()) {
            return false;
        }
        String h = host.toLowerCase(Locale.US);
        String d = domain.toLowerCase(Locale.US);
        return h.equals(d) || h.endsWith("." + d);
    }

    public static Logger getLogger() {
        return LOGGER;
    }

    /**
     * Writes the checkers' messages to the log.
     */
    public static final class Logger {
        private final String tag;

        Logger(String tag) {
            this.tag = tag;
        }

        public void e(String format, Object... args) {
            Log.e(tag, String.format(Locale.US, format, args));
        }

        public void e(Throwable throwable, String format, Object... args) {
            Log.e(tag, String.format(Locale.US, format, args), throwable);
        }
    }
}
