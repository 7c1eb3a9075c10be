/*
 * Holds a set of action hooks and hands out a logger and a monitor built from them. Each getter
 * first asks the patch proxy and returns the patch's result if the call is handled. Otherwise it
 * uses a value cached on this instance, builds it on the first call from primaryActions, then
 * fallbackLogger, then a shared empty action, and caches the result. accessKey and this instance
 * are passed into the monitor when it is built.
 */
package app.log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.bridano.wrapper.inner.WrapperMonitor;

import java.util.HashMap;

import hive.action.HiveActions;
import hive.action.LogAction;
import hive.action.MonitorAction;
import hive.action.NavigateAction;
import hive.action.NetAction;
import hive.action.ShowDialogAction;
import hive.action.StorageAction;
import hive.action.TemplateAction;
import hive.action.TraceAction;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class LogHub {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String accessKey;

    @Nullable
    public HiveActions primaryActions;
    public TemplateAction logSink;
    public NavigateAction logFormat;
    public StorageAction logFilter;
    public TraceAction logLevel;
    public NetAction logReporter;
    public ShowDialogAction logConfig;

    @Nullable
    public HiveActions fallbackLogger;
    public LogAction logger;
    public WrapperMonitor monitor;
    @NonNull
    public BuildMarker tagMarker;
    public ParamStore paramStore;

    @NonNull
    public final LogAction getLogger() {
        // A supported patch result replaces the whole method and its caching.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37083, new Class[0],
                LogAction.class);
        if (result.isSupported) {
            return (LogAction) result.result;
        }
        // Lookup order: cached logger, then the primary actions, then the fallback, then
        // LogAction.empty. The fallback is consulted only when the primary gives null, and after
        // the first call the method never returns null.
        if (logger != null)
            return logger;
        if (primaryActions != null)
            logger = primaryActions.log();
        if (logger != null)
            return logger;
        if (fallbackLogger != null)
            logger = fallbackLogger.log();
        if (logger == null)
            logger = LogAction.empty;
        return logger;
    }

    @NonNull
    public final WrapperMonitor getMonitor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37086, new Class[0],
                WrapperMonitor.class);
        if (result.isSupported) {
            return (WrapperMonitor) result.result;
        }
        // Built only once: after the first call the same monitor comes back, even if the actions
        // or accessKey change later.
        if (monitor == null) {
            // The reporter is chosen in the same order as the logger: primary, then fallback, then
            // MonitorAction.empty.
            MonitorAction reporter = null;
            if (primaryActions != null)
                reporter = primaryActions.monitor();
            if (reporter == null && fallbackLogger != null)
                reporter = fallbackLogger.monitor();
            if (reporter == null)
                reporter = MonitorAction.empty;
            String configAppKey = accessKey;
            monitor = new WrapperMonitor();
            // Starts with an empty counters map of initial capacity 4.
            monitor.counters = new HashMap<>(4);
            monitor.config = this;
            monitor.accessKey = configAppKey;
            monitor.reporter = reporter;
        }
        return monitor;
    }
}
