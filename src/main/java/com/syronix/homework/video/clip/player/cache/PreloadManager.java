package com.syronix.homework.video.clip.player.cache;

import android.content.Context;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import videocache.ProxyCacheServer;

/**
 * Loads the first part of upcoming videos through the cache proxy, so that they start at once;
 * a video that has been preloaded is played from the proxy.
 */
public class PreloadManager {
    private static volatile PreloadManager sInstance;

    private final ExecutorService mExecutorService = Executors.newSingleThreadExecutor();
    private final Map<String, PreloadTask> mPreloadTasks = new LinkedHashMap<>();
    private final ProxyCacheServer mCacheServer;

    private PreloadManager(Context context) {
        mCacheServer = ProxyVideoCacheManager.getProxy(context);
    }

    public static PreloadManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (PreloadManager.class) {
                if (sInstance == null) {
                    sInstance = new PreloadManager(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    /** Queues a preload of the url, once; position is the list position it belongs to. */
    public synchronized void addPreloadTask(String rawUrl, int position) {
        if (rawUrl == null || rawUrl.isEmpty() || mPreloadTasks.containsKey(rawUrl)) {
            return;
        }
        PreloadTask task = new PreloadTask();
        task.mRawUrl = rawUrl;
        task.mPosition = position;
        task.mCacheServer = mCacheServer;
        mPreloadTasks.put(rawUrl, task);
        task.executeOn(mExecutorService);
    }

    public synchronized void removePreloadTask(String rawUrl) {
        PreloadTask task = mPreloadTasks.remove(rawUrl);
        if (task != null) {
            task.cancel();
        }
    }

    public synchronized void removeAllPreloadTask() {
        for (PreloadTask task : mPreloadTasks.values()) {
            task.cancel();
        }
        mPreloadTasks.clear();
    }

    /**
     * The url to play: its preload stops, and a video with cached data plays through the proxy;
     * any other plays from its own url.
     */
    public synchronized String getPlayUrl(String rawUrl) {
        PreloadTask task = mPreloadTasks.get(rawUrl);
        if (task != null) {
            task.cancel();
        }
        File cacheFile = mCacheServer.getCacheFile(rawUrl);
        if (cacheFile != null && cacheFile.exists()) {
            return mCacheServer.getProxyUrl(rawUrl);
        }
        return rawUrl;
    }
}
