/*
 * Builds a disk cache off the calling thread once a directory-ready event arrives, then installs
 * it into a shared DelegatingCache. The listener only starts a thread. That thread creates the
 * cache in NetRequest.cacheDirName under the CACHE directory, initializes it, and only then stores
 * it in the delegate's cacheRef.
 */
package com.baidu.homework.common.net;

import com.android.volley.toolbox.DiskBasedCache;
import com.baidu.homework.common.utils.DirectoryManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

/**
 * 缓存目录就绪后，在后台线程创建并初始化磁盘缓存
 */
public final class CacheInitializer implements DirectoryManager.DirectoryListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DelegatingCache delegate;

    public CacheInitializer(DelegatingCache delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onDirectoryReady(DirectoryManager.DirectoryListener.DirectoryEvent event) {
        // The event's contents are not inspected. Every call starts a new thread, so repeated
        // events build repeated caches and whichever is stored last wins.
        if (!PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 17186, new Class[]{DirectoryManager.DirectoryListener.DirectoryEvent.class}, Void.TYPE).isSupported) {
            (new Thread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17187, new Class[0], Void.TYPE).isSupported) {
                        DelegatingCache cache = CacheInitializer.this.delegate;
                        File cacheDir = new File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.CACHE), NetRequest.cacheDirName);
                        if (!PatchProxy.proxy(new Object[]{cacheDir}, cache, DelegatingCache.changeQuickRedirect, false, 17080, new Class[]{File.class}, Void.TYPE).isSupported) {
                            DiskBasedCache diskCache = new DiskBasedCache(cacheDir);
                            // Initializing before publishing means code reading cacheRef never
                            // gets a cache that has not yet loaded its existing entries from disk.
                            diskCache.initialize();
                            cache.cacheRef.set(diskCache);
                        }
                    }
                }
            })).start();
        }
    }
}
