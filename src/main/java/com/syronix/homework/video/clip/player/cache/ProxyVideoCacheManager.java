/*
 * Creates one shared ProxyCacheServer whose files live in a "video-cache" folder. getProxy builds
 * it through newProxy on the first call and returns that same instance afterwards. newProxy picks
 * a cache directory, creates a BaseResultHandler for "AndroidVideoCache.db" and bundles both with
 * helper objects into the AnalysisRepository config the server is built from.
 */
package com.syronix.homework.video.clip.player.cache;

import android.content.Context;
import android.os.Environment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.concurrent.Executors;

import videocache.AnalysisRepository;
import videocache.ProxyCacheServer;

import cachefile.AudioFloatLayout;
import cachefile.ZuoWenDraft;

import cachestorage.BaseResultHandler;

import sdk.SdkUtils;

public class ProxyVideoCacheManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This static field holds the shared server for the life of the process, so its cache
     * directory comes from the Context of the first getProxy call.
     */
    private static ProxyCacheServer sharedProxy;

    public static ProxyCacheServer getProxy(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 37508, new Class[]{Context.class}, ProxyCacheServer.class);
        if (proxy.isSupported) {
            return (ProxyCacheServer) proxy.result;
        }
        ProxyCacheServer proxyCacheServer = sharedProxy;
        // The server is created only on the first call. Later calls ignore their context and
        // return the stored server.
        if (proxyCacheServer == null) {
            ProxyCacheServer newProxy = newProxy(context);
            sharedProxy = newProxy;
            return newProxy;
        }
        return proxyCacheServer;
    }

    private static ProxyCacheServer newProxy(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 37509, new Class[]{Context.class}, ProxyCacheServer.class);
        if (proxy.isSupported) {
            return (ProxyCacheServer) proxy.result;
        }
        File cacheDir = null;
        BaseResultHandler sourceInfoStorage = new BaseResultHandler(context, "AndroidVideoCache.db", null, 1);
        // Prefer external cache, then internal cache, then the app's default data path
        if ("mounted".equals(Environment.getExternalStorageState())) {
            cacheDir = context.getExternalCacheDir();
        }
        // getExternalCacheDir can return null even when storage reports mounted, so this null
        // check covers that case as well as unmounted storage.
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        if (cacheDir == null) {
            // As a last resort the path is built from the package name, so "com.example.app" gives
            // "/data/data/com.example.app/cache/".
            String path = "/data/data/" + context.getPackageName() + "/cache/";
            cacheDir = new File(path);
        }
        File videoCacheDir = new File(cacheDir, "video-cache");
        Executors.newSingleThreadExecutor();
        AudioFloatLayout audioFloatLayout = new AudioFloatLayout();
        SdkUtils sdkUtils = new SdkUtils();
        ZuoWenDraft zuoWenDraft = new ZuoWenDraft();
        // The arguments are passed in this order: video cache folder, AudioFloatLayout,
        // ZuoWenDraft, the database handler and SdkUtils.
        AnalysisRepository config = new AnalysisRepository(videoCacheDir, audioFloatLayout, zuoWenDraft, sourceInfoStorage, sdkUtils);
        return new ProxyCacheServer(config);
    }
}
