package com.syronix.hybrid.stat;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * One statistics event of the hybrid layer: a name and key-value pairs, sent to the observers
 * of HybridStateObserverManager. An event is sampled: it is sent with the given percentage.
 */
public final class HybridStat {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final Random RANDOM = new Random();

    final String name;
    private final int percent;
    final List<String> values = new ArrayList<>();

    private HybridStat(String name, int percent) {
        this.name = name;
        this.percent = percent;
    }

    public static HybridStat create(String name, int percent) {
        return new HybridStat(name, percent);
    }

    public static HybridStat onePercentStat(String name) {
        return new HybridStat(name, 1);
    }

    public static HybridStat hundredPercentStat(String name) {
        return new HybridStat(name, 100);
    }

    public HybridStat put(String key, String value) {
        values.add(key);
        values.add(value == null ? "" : value);
        return this;
    }

    public HybridStat pageUrl(String url) {
        return put("pageUrl", trimUrl(url));
    }

    /**
     * Sends the event, if it falls in its sample.
     */
    public void send() {
        if (percent >= 100 || RANDOM.nextInt(100) < percent) {
            HybridStateObserverManager.instance().notifyHybridState(name, new ArrayList<>(values));
        }
    }

    /**
     * The wall-clock time in milliseconds, as the stream requests' loadTimes subtract it from.
     */
    public static long timestamp() {
        return System.currentTimeMillis();
    }

    /**
     * The milliseconds since the timestamp.
     */
    public static long cost(long timestamp) {
        return System.currentTimeMillis() - timestamp;
    }

    /**
     * The url without its query and fragment, or null for an empty url.
     */
    public static String trimUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        int end = url.length();
        int query = url.indexOf('?');
        if (query >= 0) {
            end = query;
        }
        int fragment = url.indexOf('#');
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        return url.substring(0, end);
    }
}
