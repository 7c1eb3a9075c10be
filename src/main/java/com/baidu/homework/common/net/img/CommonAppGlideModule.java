/*
 * Sets up Glide for the app. applyOptions gives Glide an in-memory LRU cache sized from the heap
 * limit and a 50 MB disk cache in a glide folder under the app's cache directory.
 * registerComponents routes URL-to-stream loading through GlideUrlLoader. Glide finds the class
 * through @GlideModule and calls applyOptions while building its instance, before
 * registerComponents. Each method first hands its arguments to PatchProxy and returns that outcome
 * instead of running its own body when the proxy reports the call as supported.
 */
package com.baidu.homework.common.net.img;

import android.content.Context;

import androidx.annotation.NonNull;

import com.baidu.homework.common.utils.DirectoryManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import imageloader.DeviceConnectivityMonitorFactory;

import com.baidu.homework.common.net.img.glide.GlideUrlLoader;

import java.io.File;
import java.io.InputStream;

/**
 * 通用的AppGlideModule，自动注册
 *
 * 1、进行自定义的配置
 * 2、注册UrlStreamLoader
 *
 */

@GlideModule
public class CommonAppGlideModule extends AppGlideModule {

    /**
     * Static hook passed to every PatchProxy.proxy call in this class. Whenever a returned result
     * is supported, the calling method stops there.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // An early return here skips every cache setting below, so the builder keeps Glide's own
        // defaults.
        if (PatchProxy.proxy(new Object[]{context, builder}, this, changeQuickRedirect, false, 17393, new Class[]{Context.class, GlideBuilder.class}, Void.TYPE).isSupported) {
            return;
        }
        // The whole block is best effort. An exception from any step, for example while resolving
        // the cache directory, is swallowed. Settings already applied stay in place, and those not
        // yet reached keep Glide's defaults.
        try {
            //内存中分配20分之一给图片做缓存
            long memoryCacheSize = Runtime.getRuntime().maxMemory() / 20;
            // Example: with a 256 MB heap limit, 268,435,456 / 20 gives 13,421,772 bytes, about
            // 12.8 MB, and integer division drops the remainder.
            builder.setMemoryCache(new LruResourceCache(memoryCacheSize));
            // 设置硬盘缓存，50M
            long diskCacheSize = 1024 * 1024 * 50;
            // The 50 MB above is 52,428,800 bytes, which fits in an int before widening to long.
            // Because the glide folder sits inside the CACHE directory, removing that directory
            // also removes Glide's disk cache.
            String path = DirectoryManager.getDirectory(DirectoryManager.DirectoryType.CACHE).getAbsolutePath();
            String glidePath = path + File.separator + "glide";
            builder.setDiskCache(new DiskLruCacheFactory(glidePath, diskCacheSize));
            // The custom connectivity monitor factory is installed only when this static check
            // returns true. On every other device Glide keeps its default monitor.
            if (DeviceConnectivityMonitorFactory.isHuaweiOrHonorBelowM()) {
                builder.setConnectivityMonitorFactory(new DeviceConnectivityMonitorFactory());
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        if (PatchProxy.proxy(new Object[]{context, glide, registry}, this, changeQuickRedirect, false, 17391, new Class[]{Context.class, Glide.class, Registry.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // replace drops every GlideUrl-to-InputStream loader already registered, so URL
            // fetches go through GlideUrlLoader. A failure here is only printed, not rethrown.
            registry.replace(GlideUrl.class, InputStream.class, new GlideUrlLoader.Factory(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isManifestParsingEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17392, new Class[0], Boolean.TYPE);
        // Returning false tells Glide not to scan the manifest for old-style module entries, so
        // only annotated modules are loaded. A supported proxy result replaces this answer with
        // its own Boolean.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : false;
    }
}
