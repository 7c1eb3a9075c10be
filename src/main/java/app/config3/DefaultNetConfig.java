/*
 * Fixed NetConfig values: a constant HTTPS host, an empty app version and a 60-second timeout,
 * none of them read at runtime.
 */
package app.config3;

import com.meituan.robust.ChangeQuickRedirect;

public final class DefaultNetConfig implements NetConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final String getHost() {
        return "https://config.example";
    }

    @Override
    public final String getAppVersion() {
        return "";
    }

    @Override
    public final long getTimeoutSeconds() {
        return 60L;
    }
}
