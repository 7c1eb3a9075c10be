package app.json;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Hook slot of the JSON setup: GsonHolder stores its callback object here when it builds the
 * shared Gson; nothing in the app reads it back.
 */
public final class GsonConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static Object callback;
}
