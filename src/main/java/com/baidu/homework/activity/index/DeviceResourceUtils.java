/*
 * Reports device storage and memory figures in megabytes: the data partition, RAM, VM heap, this
 * process's PSS and, on Android O and later, this app's storage usage. Total storage, total memory
 * and maximum heap are kept in static fields after the first positive reading. Available storage,
 * available memory and PSS are measured fresh on each call. Each method catches its exceptions and
 * falls back to 0 or null, so callers should read those as unknown rather than as real
 * measurements.
 */
package com.baidu.homework.activity.index;

import android.app.ActivityManager;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Debug;
import android.os.StatFs;
import android.os.storage.StorageManager;

import com.baidu.homework.base.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

/**
 * 设备资源工具类(存储、内存)
 * 静态模式，做缓存
 *
 */
public class DeviceResourceUtils {
    /**
     * The static methods pass null as the target object to PatchProxy.proxy, because there is no
     * instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /** 设备总存储(MB)，静态时间内不会变 */
    private static long cachedTotalStorageMb = 0;

    /**
     * 获取设备总存储(MB)
     */
    public static long getTotalStorageMb() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 3721, new Class[0], Long.TYPE);
        if (proxyResult.isSupported) {
            return ((Long) proxyResult.result).longValue();
        }
        // 0 means not yet measured; because the test is > 0, a failed or zero reading is retried
        // on the next call.
        if (cachedTotalStorageMb > 0) {
            return cachedTotalStorageMb;
        }

        try {
            // Measures the partition that holds the app's internal files directory.
            File dataDir = AppContextHolder.getContext().getFilesDir();
            if (dataDir != null) {
                StatFs statFs = new StatFs(dataDir.getPath());
                // getTotalBytes exists from API 18; older releases multiply block count by block
                // size as longs. Example: 2,000,000 blocks of 4096 bytes is 8,192,000,000 bytes,
                // and 8,192,000,000 / 1,048,576 gives 7812 MB after integer truncation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    cachedTotalStorageMb = statFs.getTotalBytes() / (1024 * 1024);
                } else {
                    long blockSize = statFs.getBlockSize();
                    long blockCount = statFs.getBlockCount();
                    cachedTotalStorageMb = blockCount * blockSize / (1024 * 1024);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cachedTotalStorageMb;
    }

    /**
     * 获取可用存储(MB)
     */
    public static long getAvailableStorageMb() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 3722, new Class[0], Long.TYPE);
        if (proxyResult.isSupported) {
            return ((Long) proxyResult.result).longValue();
        }
        // Not cached, because free space changes between calls; stays 0 when the directory is
        // missing or StatFs fails.
        long result = 0;
        try {
            File dataDir = AppContextHolder.getContext().getFilesDir();
            if (dataDir != null) {
                StatFs statFs = new StatFs(dataDir.getPath());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    result = statFs.getAvailableBytes() / (1024 * 1024);
                } else {
                    long blockSize = statFs.getBlockSize();
                    long availableBlocks = statFs.getAvailableBlocks();
                    result = availableBlocks * blockSize / (1024 * 1024);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /** 设备总内存(MB)，静态时间内不会变 */
    private static long cachedTotalMemoryMb = 0;

    /**
     * 获取设备总内存(MB)
     * @param context 上下文
     */
    public static long getTotalMemoryMb(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 3723, new Class[]{Context.class}, Long.TYPE);
        if (proxyResult.isSupported) {
            return ((Long) proxyResult.result).longValue();
        }
        // Same cache rule as total storage; a null context skips measuring and returns the cached
        // value, 0 if nothing was cached.
        if (cachedTotalMemoryMb > 0) {
            return cachedTotalMemoryMb;
        }

        if (context != null) {
            try {
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (activityManager != null) {
                    ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
                    activityManager.getMemoryInfo(outInfo);
                    // totalMem is in bytes, so 4,294,967,296 / 1,048,576 gives 4096 MB.
                    cachedTotalMemoryMb = outInfo.totalMem / (1024 * 1024);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cachedTotalMemoryMb;
    }

    /**
     * 获取可用内存(MB)
     * @param context 上下文
     */
    public static long getAvailableMemoryMb(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 3724, new Class[]{Context.class}, Long.TYPE);
        if (proxyResult.isSupported) {
            return (long) proxyResult.result;
        }
        // availMem reflects the moment of the call, so it is never cached.
        long result = 0;
        if (context != null) {
            try {
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (activityManager != null) {
                    ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
                    activityManager.getMemoryInfo(outInfo);
                    result = outInfo.availMem / (1024 * 1024);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /** 程序最大堆栈(MB)，静态时间内不会变 */
    private static long cachedMaxHeapMb;

    /**
     * 获取程序最大堆栈(MB)
     */
    public static long getMaxHeapMb(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 3725, new Class[]{Context.class}, Long.TYPE);
        if (proxyResult.isSupported) {
            return ((Long) proxyResult.result).longValue();
        }
        if (cachedMaxHeapMb > 0) {
            return cachedMaxHeapMb;
        }
        try {
            // maxMemory is in bytes, so 268,435,456 bytes gives 256 MB. Only a result of 0 or less
            // falls back to getLargeMemoryClass, which is already in MB; that fallback needs a
            // non-null context.
            cachedMaxHeapMb = Runtime.getRuntime().maxMemory() / 1024 / 1024;
            if (context != null && cachedMaxHeapMb <= 0) {
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (activityManager != null) {
                    cachedMaxHeapMb = activityManager.getLargeMemoryClass();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cachedMaxHeapMb;
    }

    /**
     * 获取当前程序占用内存(MB)
     * @param context 上下文
     */
    public static int getProcessPssMb(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 3726, new Class[]{Context.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        int result = 0;
        if (context != null) {
            try {
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (activityManager != null) {
                    // Queries this process only; getTotalPss is in kilobytes, so 153,600 KB gives
                    // 150 MB.
                    Debug.MemoryInfo[] memoryInfoArray = activityManager.getProcessMemoryInfo(new int[]{android.os.Process.myPid()});
                    if (memoryInfoArray != null && memoryInfoArray[0] != null) {
                        result = memoryInfoArray[0].getTotalPss() / 1024;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 获取本程序的存储使用数据(Android O)
     * @param context 上下文
     */
    public static StorageStatsInfo getAppStorageStats(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 3727, new Class[]{Context.class}, StorageStatsInfo.class);
        if (proxyResult.isSupported) {
            return (StorageStatsInfo) proxyResult.result;
        }
        if (context == null) {
            return null;
        }

        // StorageStatsManager exists only from Android O; older releases go straight to the null
        // return.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                String packageName = context.getPackageName();
                StorageStatsManager storageStatsManager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
                StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);

                // The path is built as a directory named after the package, under the parent of
                // getDataDir; the query runs only if that directory exists.
                File dataDir = new File(context.getDataDir().getParent(), packageName);
                if (dataDir.exists()) {
                    UUID storageUuid = storageManager.getUuidForPath(dataDir);
                    // The uid identifies whose storage is queried; an unknown package lands in the
                    // NameNotFoundException catch below.
                    ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);

                    StorageStats storageStats = storageStatsManager.queryStatsForUid(storageUuid, appInfo.uid);

                    if (storageStats != null) {
                        StorageStatsInfo storageStatsInfo = new StorageStatsInfo();
                        // Each figure is truncated on its own, so totalMb can exceed appMb +
                        // dataMb + cacheMb by up to 2. Example: 1.5 MB in each part gives a total
                        // of 4 but parts of 1 + 1 + 1.
                        storageStatsInfo.totalMb = (storageStats.getAppBytes() + storageStats.getDataBytes() + storageStats.getCacheBytes()) / (1024 * 1024);
                        storageStatsInfo.appMb = storageStats.getAppBytes() / (1024 * 1024);
                        storageStatsInfo.dataMb = storageStats.getDataBytes() / (1024 * 1024);
                        storageStatsInfo.cacheMb = storageStats.getCacheBytes() / (1024 * 1024);
                        return storageStatsInfo;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        // Null covers an older release, a missing directory, absent stats and any failure, and
        // callers cannot tell these apart.
        return null;
    }

    /** 存储使用信息，单位：(MB) */
    public static class StorageStatsInfo {
        /** 总存储空间 */
        public long totalMb;
        /** 软件占用 */
        public long appMb;
        /** 数据占用 */
        public long dataMb;
        /** 缓存占用 */
        public long cacheMb;
    }
}
