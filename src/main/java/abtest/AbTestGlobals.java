/*
 * Process-wide static state for the AB test flow, shared by the request tasks and ParamStore.
 * Every field can be reassigned except params, emptyValue and enabled, which the static block sets
 * once.
 */
package abtest;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.config.Reporter;

public final class AbTestGlobals {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    public static Reporter reporter;
    public static boolean initialized;
    @Nullable
    public static String cacheKey;
    public static boolean loaded;
    @Nullable
    public static HashMap<String, String> cachedParams;
    /**
     * ErrorTask and NoNetworkTask clear this once a result has been delivered.
     */
    public static boolean requesting;
    public static boolean pendingRefresh;
    /** Set when the AB config is not to be requested; RequestDispatcher then calls back at once. */
    public static boolean hasError;
    public static int version;
    @NotNull
    public static final HashMap<String, String> params;
    @Nullable
    public static final String emptyValue;
    @Nullable
    public static AbTestConfigImpl config;
    public final static boolean enabled;

    static {
        cacheKey = "";
        // The map reference is fixed, but ParamStore.putParam adds entries to it, so all callers
        // share one set of entries.
        params = new HashMap();
        emptyValue = "";
        enabled = true;
    }

}
