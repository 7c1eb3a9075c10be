/*
 * Builds and sends monitoring events: createRecord starts an event for a template key and event
 * name, callers chain addParam, and report decides whether to send it and fills it in first.
 * Sending is gated by monitorConfig and by the trace mode: mode 1 sends each event name once per
 * template key using the shared counters map, mode 2 sends a random sample, and any other mode
 * always sends. Each event that is sent carries values read from BridaNo, this monitor's
 * accessKey, a template id derived from the key through CacheHolder's LRU cache, and a debug flag,
 * and is then handed to reporter.
 */
package com.syronix.bridano.wrapper.inner;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.collection.LruCache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.ui.cache.CacheHolder;
import hive.action.BridaNo;
import hive.action.MonitorAction;
import app.log.LogHub;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class WrapperMonitor {

    public static ChangeQuickRedirect changeQuickRedirect;

    public LogHub config;
    /**
     * A null config does not block reporting and gives the default sample rate of 0.1; report
     * reads only enabled and sampleRate from it.
     */
    public MonitorConfig monitorConfig;
    /**
     * Receives every event that passes the checks in report, as its event name plus the params
     * map; it is required to be non-null by then.
     */
    public MonitorAction reporter;
    public String accessKey;

    /**
     * The event is an inner instance of this monitor, so its report uses this monitor's config,
     * counters, reporter and accessKey as they are when report runs, not as they were at creation.
     */
    public final MonitorEvent createRecord(@TraceType int traceType, @NonNull String templateKey, @NonNull String eventName) {
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{templateKey, eventName, new Integer(traceType)}, this, changeQuickRedirect, false, 37093, new Class[]{String.class, String.class, Integer.TYPE}, MonitorEvent.class);
        if (proxy2.isSupported) {
            return (MonitorEvent) proxy2.result;
        }
        return new MonitorEvent(templateKey, eventName, traceType);
    }

    /**
     * Maps a template key to the set of event names already sent under trace mode 1; it is shared
     * by all events of this monitor and is required to be non-null before a mode 1 event reports.
     */
    public HashMap counters;

    /**
     * Pairs a key with the wall-clock time in milliseconds at which the instance was created;
     * event starts null.
     */
    public final class TimedKey {

        public static ChangeQuickRedirect changeQuickRedirect;

        public final String key;
        public long timestamp;
        public MonitorEvent event;

        public TimedKey(String key) {
            this.key = key;
            this.timestamp = System.currentTimeMillis();
        }
    }

    public final class MonitorEvent {

        public static ChangeQuickRedirect changeQuickRedirect;

        public final int mode;
        public final String eventName;
        public final String templateKey;
        /**
         * Initial capacity 4 covers a few caller params; report adds six more entries to this same
         * map before sending it.
         */
        public final HashMap params = new HashMap(4);

        public MonitorEvent(String templateKey, String eventName, int mode) {
            this.templateKey = templateKey;
            this.eventName = eventName;
            this.mode = mode;
        }

        /**
         * A null value is skipped, so no entry is added for it; a repeated key overwrites the
         * earlier value, and returning this lets calls chain.
         */
        public final MonitorEvent addParam(String key, String value) {
            PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 37095, new Class[]{String.class, String.class}, MonitorEvent.class);
            if (proxy2.isSupported) {
                return (MonitorEvent) proxy2.result;
            }
            if (value != null) {
                params.put(key, value);
            }
            return this;
        }

        public final void report() {
            HashMap counters = WrapperMonitor.this.counters;
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37097, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            String key = templateKey;
            String eventName = this.eventName;
            int i = mode;
            MonitorConfig monitorConfig = WrapperMonitor.this.monitorConfig;
            // Only a config that exists with enabled set to false stops reporting here; no other
            // check runs before it.
            if (monitorConfig != null && !monitorConfig.enabled) {
                return;
            }
            // Mode 1 deduplicates, mode 2 samples, and every other mode value skips both checks
            // and always reaches the send below.
            if (i != 1) {
                // With the default 0.1, a random draw of 0.05 is below the rate and the event is
                // sent, while 0.3 drops it; a sampleRate of 1 or more sends every event, and 0 or
                // less sends none.
                if (i == 2) {
                    // sampled mode: the config's sample rate, one event in ten by default
                    if (Math.random() >= (monitorConfig == null ? 0.1F : monitorConfig.sampleRate)) {
                        return;
                    }
                }
            } else {
                // Example: the first report of key "k" with event "show" creates the set and adds
                // "show"; a second report of the same pair gets false from add and stops, while
                // "k" with "click" still goes through.
                Set set = (Set) counters.get(key);
                if (set == null) {
                    set = new HashSet();
                    counters.put(key, set);
                }
                if (!set.add(eventName)) {
                    return;
                }
            }
            // These entries are put after the caller's params, so any addParam value under uuid,
            // version, access_key, template_id or debug is overwritten.
            String str = BridaNo.getInstance().appName;
            HashMap hashMap = params;
            hashMap.put("uuid", str);
            hashMap.put("version", BridaNo.getInstance().accessKey);
            hashMap.put("access_key", accessKey);
            String templateId;
            // A patch may supply the template id directly; otherwise the id comes from
            // CacheHolder's shared LruCache, keyed by the template key.
            PatchProxyResult idProxy = PatchProxy.proxy(new Object[]{key}, null, CacheHolder.changeQuickRedirect, true, 37105, new Class[]{String.class}, String.class);
            if (idProxy.isSupported) {
                templateId = (String) idProxy.result;
            } else {
                LruCache<String, String> cache = CacheHolder.cache;
                templateId = cache.get(key);
                // An empty cached value counts as a miss, so a key whose id came out empty is
                // worked out again on each report.
                if (TextUtils.isEmpty(templateId)) {
                    PatchProxyResult md5Proxy = PatchProxy.proxy(new Object[]{key}, null, CacheHolder.changeQuickRedirect, true, 37106, new Class[]{String.class}, String.class);
                    if (md5Proxy.isSupported) {
                        templateId = (String) md5Proxy.result;
                    } else if (!TextUtils.isEmpty(key)) {
                        // template id is the lower-case hex MD5 of the template key
                        try {
                            // getBytes uses the platform default charset; each of the 16 digest
                            // bytes becomes two hex digits, with 0x0a padded to "0a" rather than
                            // "a", so the id has 32 characters.
                            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes());
                            StringBuilder builder = new StringBuilder();
                            for (int j = 0; j < digest.length; j++) {
                                String hex = Integer.toHexString(digest[j] & 0xff);
                                if (hex.length() == 1) {
                                    hex = "0" + hex;
                                }
                                builder.append(hex);
                            }
                            templateId = builder.toString();
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                            templateId = "";
                        }
                    } else {
                        templateId = "";
                    }
                    // Computed ids and empty fallbacks are both stored; a later lookup returns a
                    // nonempty id from the cache without hashing again.
                    cache.put(key, templateId);
                }
            }
            hashMap.put("template_id", templateId);
            // The flag is sent as the string "1" or "0", not as a boolean.
            hashMap.put("debug", BridaNo.getInstance().debugEnabled ? "1" : "0");
            // The reporter gets the event's own params map, not a copy made here.
            reporter.report(eventName, hashMap);
        }
    }

    /**
     * Source-retained marker for the int trace mode passed to createRecord; report handles the
     * values 1 and 2 specially.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TraceType {
    }
}
