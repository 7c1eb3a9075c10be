/*
 * Holds AB-test items in one map shared by every client and every static lookup. Lookups call
 * loadStored first, so a JSON list kept in private preferences is read once, on the first lookup
 * or cached request that finds a context. A client made by getClient collects the scene, the user
 * facts and extra parameters, then sends one request. The answer replaces the map and the stored
 * copy through store, and at most one AbTestResult reaches the client's result callback: success,
 * error or the timeout, whichever comes first. getClient also records the application context that
 * loadStored and the request use.
 */
package com.homework.abtest;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.homework.abtest.a.AbTestParams;
import com.homework.abtest.callback.AbTestCallback;
import com.homework.abtest.model.ABItemBean;
import com.homework.abtest.model.Abengine_api_client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's AB-test items: fetched from the AB engine by a client (getClient(context)...request()),
 * kept in memory and in the app's preferences, and looked up by key.
 */
public final class ABTestManager {

    /**
     * The single instance; its get only forwards to the static getItem, which every lookup shares.
     */
    public static final ABTestManager instance = new ABTestManager();

    /** A request that has not answered within this time reports OVERTIME; a later answer is still kept. */
    static final long REQUEST_TIMEOUT_MS = 3000L;

    private static final String PREFS = "abtest_items";
    private static final String KEY_ITEMS = "items";
    private static final Gson GSON = new Gson();

    /**
     * Keyed by item key and read without locking; loadStored and store change it only inside
     * synchronized(items), so those two never interleave.
     */
    private static final Map<String, ABItemBean> items = new ConcurrentHashMap<>();
    private static volatile Context appContext;
    /**
     * Set once the stored copy has been read or a network answer stored, and never reset, so
     * preferences are parsed at most once per process.
     */
    private static volatile boolean loaded;
    /**
     * Becomes true only in store, that is after a network answer with a non-null list.
     */
    private static volatile boolean fromNet;
    /**
     * Keeps the value from the last request that had a params callback; requests without one leave
     * it unchanged.
     */
    private static volatile String customParams;
    private static final String KEY_LOAD_TIME = "load_time";

    private ABTestManager() {
    }

    /** The item under key, or null. */
    public ABItemBean get(String key) {
        return getItem(key);
    }

    /**
     * An empty or null key returns null without loading anything; otherwise the first lookup may
     * read and parse preferences on the calling thread.
     */
    public static ABItemBean getItem(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        loadStored();
        return items.get(key);
    }

    /** getItem under the name some callers use. */
    public static ABItemBean a(String key) {
        return getItem(key);
    }

    /** All items held now. */
    public static List<ABItemBean> getAllItems() {
        loadStored();
        // A copy, so callers can keep it while store replaces the map's contents.
        return new ArrayList<>(items.values());
    }

    /** Whether the items held came from a request of this run (not only from the stored copy). */
    public static boolean isDataFromNet() {
        return fromNet;
    }

    /** The parameters the caller added to the last request (its params callback), as JSON. */
    public static String getCustomParams() {
        return customParams;
    }

    /** When items last arrived from a request (ms), 0 if never. */
    public static long getLoadTime(Context context) {
        // Reads preferences directly, without loadStored, so it works before any item lookup.
        return prefs(context).getLong(KEY_LOAD_TIME, 0L);
    }

    public static AbTestClient getClient(Context context) {
        // Kept as the application context so the static field never holds an activity; loadStored
        // prefers it to BaseApplication's.
        appContext = context.getApplicationContext();
        return new AbTestClient(appContext);
    }

    private static void loadStored() {
        Context context = appContext != null ? appContext : BaseApplication.getApplication();
        // When neither context is there, loaded stays false and the next call tries again.
        if (loaded || context == null) {
            return;
        }
        // Double-checked: the volatile flag skips the lock once loaded, and the second check stops
        // two threads that both passed the first from parsing twice.
        synchronized (items) {
            if (loaded) {
                return;
            }
            // Set before parsing, so empty or unreadable stored JSON is not retried.
            loaded = true;
            String json = prefs(context).getString(KEY_ITEMS, null);
            if (TextUtils.isEmpty(json)) {
                return;
            }
            try {
                List<ABItemBean> stored = GSON.fromJson(json, new TypeToken<List<ABItemBean>>() {
                }.getType());
                if (stored != null) {
                    for (ABItemBean item : stored) {
                        // Keys already in the map are kept, so items a network answer stored
                        // before this first read win over older stored ones; items with empty keys
                        // are dropped.
                        if (item != null && !TextUtils.isEmpty(item.getKey()) && !items.containsKey(item.getKey())) {
                            items.put(item.getKey(), item);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void store(Context context, List<ABItemBean> list) {
        // Items without a key are dropped; with duplicate keys the later one in the list wins.
        Map<String, ABItemBean> fresh = new HashMap<>();
        for (ABItemBean item : list) {
            if (item != null && !TextUtils.isEmpty(item.getKey())) {
                fresh.put(item.getKey(), item);
            }
        }
        synchronized (items) {
            items.putAll(fresh);
            // putAll then retainAll swaps in the new set without a moment where readers see an
            // empty map: old keys {a,b} and answer {b,c} give {a,b,c}, then {b,c}. An empty answer
            // list empties the map and stores an empty list.
            items.keySet().retainAll(fresh.keySet());
            // Marking loaded stops a later loadStored from merging the older stored copy back in.
            loaded = true;
            fromNet = true;
            // The item list and its load time go into one edit; apply writes them asynchronously.
            prefs(context).edit().putString(KEY_ITEMS, GSON.toJson(new ArrayList<>(fresh.values())))
                    .putLong(KEY_LOAD_TIME, System.currentTimeMillis()).apply();
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public interface ParamsCallback {
        void onAddParams(AbTestParams params);
    }

    public interface ResultCallback {
        void onResult(AbTestResult result);
    }

    /**
     * One request to the AB engine, set up by its setters; also the static lookups by key.
     */
    public static final class AbTestClient {
        private final Context context;
        /**
         * When on, any item in the map after loadStored makes request report SUCCESS at once,
         * whatever keys the caller needs.
         */
        private boolean useCache = true;
        private AbTestType scene = AbTestType.ONLINE;
        private final List<AbTestCallback> infoProviders = new ArrayList<>();
        private ParamsCallback paramsCallback;
        private ResultCallback resultCallback;
        /**
         * Never reset, so a client calls back at most once, even if request runs again.
         */
        private boolean delivered;

        AbTestClient(Context context) {
            this.context = context;
        }

        public static ABItemBean getItem(String key) {
            return ABTestManager.getItem(key);
        }

        /** getItem under the names some callers use. */
        public static ABItemBean getAbItem(String key) {
            return ABTestManager.getItem(key);
        }

        public static ABItemBean getItemBean(String key) {
            return ABTestManager.getItem(key);
        }

        /** The JSON value of the item under key, read into type; null when it is missing or unreadable. */
        public static <T> T getConfig(String key, Class<T> type) {
            ABItemBean item = getItem(key);
            if (item == null || TextUtils.isEmpty(item.getValue())) {
                return null;
            }
            try {
                // A value that is not valid JSON for type yields null instead of an exception.
                return GSON.fromJson(item.getValue(), type);
            } catch (Exception e) {
                return null;
            }
        }

        /** With the cache on, stored items answer at once and no request is sent. */
        public AbTestClient setUseCache(boolean useCache) {
            this.useCache = useCache;
            return this;
        }

        public AbTestClient setScene(AbTestType scene) {
            this.scene = scene;
            return this;
        }

        public AbTestClient addInfoProvider(AbTestCallback provider) {
            if (provider != null) {
                infoProviders.add(provider);
            }
            return this;
        }

        public AbTestClient setParamsCallback(ParamsCallback callback) {
            this.paramsCallback = callback;
            return this;
        }

        public AbTestClient setResultCallback(ResultCallback callback) {
            this.resultCallback = callback;
            return this;
        }

        public void request() {
            if (useCache) {
                loadStored();
                if (!items.isEmpty()) {
                    deliver(AbTestResult.SUCCESS);
                    return;
                }
            }
            AbTestParams params = new AbTestParams();
            // The default ONLINE scene sends scene=online.
            params.put("scene", scene.scene);
            // Each provider writes the same five keys, so with several providers the last one
            // added wins; null values become "" in AbTestParams.put.
            for (AbTestCallback provider : infoProviders) {
                params.put("uid", provider.getUid());
                params.put("cuid", provider.getCuid());
                params.put("channel", provider.getChannel());
                params.put("gradeId", provider.getPaperListId());
                params.put("module", provider.getModule());
            }
            // Custom parameters are put in after the base ones, so a custom key such as "uid"
            // replaces the provider's value.
            Map<String, Object> map = new HashMap<>(params.getParams());
            if (paramsCallback != null) {
                AbTestParams custom = new AbTestParams();
                paramsCallback.onAddParams(custom);
                customParams = GSON.toJson(custom.getParams());
                map.putAll(custom.getParams());
            }
            // Posted to the main thread before the request is sent. If nothing has been delivered
            // after 3000 ms, it reports OVERTIME. An answer arriving later is still stored but
            // runs no callback.
            new Handler(Looper.getMainLooper()).postDelayed(() -> deliver(AbTestResult.OVERTIME), REQUEST_TIMEOUT_MS);
            NetRequest.request(context, Abengine_api_client.Input.buildInput(map), new NetRequest.ResponseListener<Abengine_api_client>() {
                @Override
                public void onResponse(Abengine_api_client response) {
                    // A null response or list keeps the items already held but still reports
                    // SUCCESS.
                    if (response != null && response.list != null) {
                        store(context, response.list);
                    }
                    deliver(AbTestResult.SUCCESS);
                }
            }, new NetRequest.ErrorListener() {
                @Override
                public void onErrorResponse(NetError e) {
                    deliver(AbTestResult.ERROR);
                }
            });
        }

        /** The result callback runs once, with whichever outcome comes first. */
        private synchronized void deliver(AbTestResult result) {
            // The method is synchronized on the client, so the main-thread timeout and a network
            // listener cannot both pass this flag.
            if (delivered) {
                return;
            }
            delivered = true;
            if (resultCallback != null) {
                resultCallback.onResult(result);
            }
        }
    }
}
