/*
 * Holds process-wide static state for the Cronet layer: the application, identifiers, a
 * pending-parameter map, an observer list, a token set, a shared random source and the statistics
 * sink that StatEventBuffer.flush reads. The static block creates the collections.
 * drainPendingParams hands the pending map over a single time.
 */
package app.cronet;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.homework.base.PatchRedirectHolder2;
import com.dradenor.org.chromium.net.X509Util;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public final class CronetConfig {
    public static final ExecutorHolder executorHolder = new ExecutorHolder();
    public static final ProgressResponseBody eventSink = new ProgressResponseBody();
    public static Application application = null;
    public static String appName;
    public static String deviceId;
    public static volatile HashMap pendingParams;
    public static final RandomHolder randomSource;
    public static PatchRedirectHolder2 statsSink;
    public static final CopyOnWriteArraySet<Object> tokens;
    public static final CopyOnWriteArrayList<EmptyHolder> observers;

    static {
        statsSink = null;
        pendingParams = new HashMap();
        observers = new CopyOnWriteArrayList<>();
        tokens = new CopyOnWriteArraySet<>();
        randomSource = new RandomHolder();
    }

    public static synchronized void reset() {
    }

    /**
     * Returns the current map and nulls the field, so a later call returns null until a new map is
     * assigned. It is synchronized so two callers cannot both receive the same map.
     */
    public static synchronized Map<String, String> drainPendingParams() {
        HashMap hashMap = pendingParams;
        pendingParams = null;
        return hashMap;
    }

    /**
     * Returns null until application is assigned.
     */
    public static Context getContext() {
        return application;
    }

    public static synchronized CopyOnWriteArrayList<EmptyHolder> getObservers() {
        return observers;
    }

    /**
     * Null or empty domains are ignored. Otherwise it registers a rule that uses the domain for
     * both of its name arguments.
     */
    public static void addDnsRule(String domain) {
        if (TextUtils.isEmpty(domain)) {
            return;
        }
        X509Util.Rule rule = new X509Util.Rule(domain, domain, true);
        X509Util.RuleManager.getInstance().addRules(rule);
    }
}
