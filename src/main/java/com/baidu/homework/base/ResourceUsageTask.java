/*
 * When work() runs, it measures memory, disk and app storage in MB and sends up to three
 * AppPerformanceEvent records through AppEventLogger, each tagged with the page name and URL.
 * Process memory, free system memory and free disk are measured on every run. The heap limit,
 * total RAM and total disk are cached in static SwitchCounters fields and recomputed only while
 * those fields hold zero or less. The storage event is limited by the static
 * ActivityTimeoutCallbacks.lastStorageReportTime to once every 12 hours on API 26 and above. A
 * failed probe prints its exception and reports 0, or skips the storage event.
 */
package com.baidu.homework.base;

import android.app.ActivityManager;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Debug;
import android.os.StatFs;
import android.os.storage.StorageManager;

import com.baidu.homework.activity.index.SwitchCounters;
import com.baidu.homework.common.utils.DebugLogger;
import com.syronix.rlog.logger.AppPerformanceEvent;
import com.dradenor.privacy.PackageManagerAdapter;

import java.io.File;
import java.io.IOException;

import com.baidu.homework.common.task.Task;
import com.syronix.rlog.logger.AppEventLogger;

/**
 * 应用内存和硬盘空间上报
 */
public final class ResourceUsageTask extends Task {

    public final ActivityTimeoutCallbacks reporter;
    public final String pageName;
    public final String pageUrl;

    public ResourceUsageTask(ActivityTimeoutCallbacks reporter,String pageName, String pageUrl) {
        this.reporter = reporter;
        this.pageName = pageName;
        this.pageUrl = pageUrl;
    }

    @Override
    public void work() {
        // 内存上报，单位 MB
        Context context = AppContext.context;
        int memoryUsage;
        if (context != null) {
            try {
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                Debug.MemoryInfo[] processMemoryInfo;
                Debug.MemoryInfo memoryInfo;
                // Only the current pid is queried, so index 0 is the only entry read.
                if (activityManager != null
                        && (processMemoryInfo = activityManager.getProcessMemoryInfo(new int[]{android.os.Process.myPid()}))
                        != null && (memoryInfo = processMemoryInfo[0]) != null) {
                    // getTotalPss is in KB, and integer division gives whole MB, e.g. 153600 KB
                    // gives 150.
                    memoryUsage = memoryInfo.getTotalPss() / 1024;
                } else {
                    memoryUsage = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
                memoryUsage = 0;
            }
        } else {
            memoryUsage = 0;
        }
        long appMemoryUsage = memoryUsage;

        // 应用可用的最大内存，只计算一次
        long appMemoryAll = SwitchCounters.maxHeapSize;
        // A value of zero or less means the limit has not been computed yet or an earlier attempt
        // failed. Once positive, it is reused on every later run.
        if (appMemoryAll <= 0L) {
            try {
                // maxMemory() is in bytes and is written straight into the shared cache as MB,
                // e.g. 268435456 bytes gives 256.
                long heapSize = SwitchCounters.maxHeapSize = Runtime.getRuntime().maxMemory() / 1048576L;
                // Only a result of 0 MB falls back to getLargeMemoryClass, which is already in MB.
                if (context != null && heapSize <= 0L) {
                    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    if (activityManager != null) {
                        SwitchCounters.maxHeapSize = activityManager.getLargeMemoryClass();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            appMemoryAll = SwitchCounters.maxHeapSize;
        }

        AppPerformanceEvent memoryEvent = new AppPerformanceEvent("AppPerf_MemoryUsage", appMemoryUsage);
        memoryEvent.setExt1(pageName);
        memoryEvent.setExt2(pageUrl);
        // T2 is headroom, the limit minus usage, e.g. 256 − 150 = 106. When usage fell back to 0,
        // T2 equals the whole limit.
        memoryEvent.setT2(appMemoryAll - appMemoryUsage);
        memoryEvent.setT3(appMemoryAll);

        // 系统可用内存
        long memoryRemain;
        if (context != null) {
            try {
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (activityManager != null) {
                    ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
                    activityManager.getMemoryInfo(info);
                    // availMem is in bytes and is converted to MB.
                    memoryRemain = info.availMem / 1048576L;
                } else {
                    memoryRemain = 0L;
                }
            } catch (Exception e) {
                e.printStackTrace();
                memoryRemain = 0L;
            }
        } else {
            memoryRemain = 0L;
        }
        memoryEvent.setT4(memoryRemain);

        // 系统总内存，只计算一次
        long memoryAll = SwitchCounters.totalMemorySize;
        // Total RAM follows the same cache rule as the heap limit. If the context is null or the
        // query fails, the field stays at zero or less and is tried again on the next run.
        if (memoryAll <= 0L) {
            if (context != null) {
                try {
                    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    if (activityManager != null) {
                        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
                        activityManager.getMemoryInfo(info);
                        SwitchCounters.totalMemorySize = info.totalMem / 1048576L;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            memoryAll = SwitchCounters.totalMemorySize;
        }
        memoryEvent.setT5(memoryAll);
        // The debug log reads the values back from the event, so it shows exactly what is sent.
        if (AppContext.isDebug()) {
            DebugLogger.log("RLog", "pageName = " + pageName + " pageUrl = " + pageUrl + " appMemoryUsage = "
                    + memoryEvent.getT1() + " appMemoryRemain = " + memoryEvent.getT2() + " appMomoryAll = "
                    + memoryEvent.getT3() + " memoryRemain = " + memoryEvent.getT4() + " memoryAll = "
                    + memoryEvent.getT5());
        }
        // The memory event is sent before the disk is probed, so a disk failure cannot suppress
        // it.
        AppEventLogger.log(memoryEvent);

        // 硬盘空间上报，单位 MB
        long diskRemain;
        try {
            // A null AppContext.context throws here; the catch turns that into 0.
            File filesDir = AppContext.context.getFilesDir();
            if (filesDir != null) {
                // This is the space free to the app on the volume that holds the files directory,
                // in MB.
                diskRemain = new StatFs(filesDir.getPath()).getAvailableBytes() / 1048576L;
            } else {
                diskRemain = 0L;
            }
        } catch (Exception e) {
            e.printStackTrace();
            diskRemain = 0L;
        }
        // T1 of the disk event is free space, and T2 is set below to the volume's total size.
        AppPerformanceEvent diskEvent = new AppPerformanceEvent("AppPerf_DiskUsage", diskRemain);
        diskEvent.setExt1(pageName);
        diskEvent.setExt2(pageUrl);

        // 硬盘总空间，只计算一次
        long diskAll = SwitchCounters.totalDiskSize;
        // The total disk size is cached like total RAM. A failure leaves the cache at zero or
        // less, so the next run retries it.
        if (diskAll <= 0L) {
            try {
                File filesDir = AppContext.context.getFilesDir();
                if (filesDir != null) {
                    SwitchCounters.totalDiskSize = new StatFs(filesDir.getPath()).getTotalBytes() / 1048576L;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            diskAll = SwitchCounters.totalDiskSize;
        }
        diskEvent.setT2(diskAll);
        if (AppContext.isDebug()) {
            DebugLogger.log("RLog", "pageName = " + pageName + " pageUrl = " + pageUrl + " diskRemain = "
                    + diskEvent.getT1() + " diskAll = " + diskEvent.getT2() + " ");
        }
        AppEventLogger.log(diskEvent);

        // 应用存储占用上报，12 小时最多一次
        long currentTimeMillis = System.currentTimeMillis();
        // 43200000 ms is 12 × 60 × 60 × 1000. The timestamp is updated before the query, so a
        // failed query or a pre-O device still uses up the whole 12-hour window.
        if (currentTimeMillis - ActivityTimeoutCallbacks.lastStorageReportTime >= 43200000L) {
            ActivityTimeoutCallbacks.lastStorageReportTime = currentTimeMillis;
            // StorageStatsManager exists only from API 26 (O).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Context appContext = AppContext.context;
                SwitchCounters.StorageInfo storageInfo;
                if (appContext != null) {
                    try {
                        String packageName = appContext.getPackageName();
                        StorageStatsManager storageStatsManager =
                                (StorageStatsManager) appContext.getSystemService(Context.STORAGE_STATS_SERVICE);
                        StorageManager storageManager = (StorageManager) appContext.getSystemService(Context.STORAGE_SERVICE);
                        // A directory named after the package, beside the data directory, must
                        // exist. Its path selects the volume UUID that is passed to
                        // queryStatsForUid along with the app's uid.
                        File file = new File(appContext.getDataDir().getParent(), packageName);
                        StorageStats stats;
                        if (file.exists()
                                && (stats = storageStatsManager.queryStatsForUid(storageManager.getUuidForPath(file),
                                PackageManagerAdapter.getApplicationInfo(appContext.getPackageManager(), packageName,
                                128).uid)) != null) {
                            storageInfo = new SwitchCounters.StorageInfo();
                            // The bytes are summed before dividing, so the total can exceed the
                            // sum of the three truncated parts by up to 2 MB. For example, three
                            // parts of 1.5 MB give a total of 4 but parts of 1 each.
                            storageInfo.totalSize = (stats.getAppBytes() + stats.getDataBytes() + stats.getCacheBytes())
                                    / 1048576L;
                            storageInfo.appSize = stats.getAppBytes() / 1048576L;
                            storageInfo.dataSize = stats.getDataBytes() / 1048576L;
                            storageInfo.cacheSize = stats.getCacheBytes() / 1048576L;
                        } else {
                            storageInfo = null;
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                        storageInfo = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                        storageInfo = null;
                    } catch (Throwable e) {
                        e.printStackTrace();
                        storageInfo = null;
                    }
                } else {
                    storageInfo = null;
                }
                // A null result sends nothing, and the next attempt waits for the next 12-hour
                // window.
                if (storageInfo != null) {
                    AppPerformanceEvent storageEvent = new AppPerformanceEvent("AppPerf_StorageUsage",
                            storageInfo.totalSize);
                    storageEvent.setT2(storageInfo.appSize);
                    storageEvent.setT3(storageInfo.dataSize);
                    storageEvent.setT4(storageInfo.cacheSize);
                    if (AppContext.isDebug()) {
                        DebugLogger.log("RLog",
                                String.format("totalBytes = %d appBytes = %d dataBytes = %d cacheBytes = %d ",
                                Long.valueOf(storageEvent.getT1()), Long.valueOf(storageEvent.getT2()),
                                Long.valueOf(storageEvent.getT3()), Long.valueOf(storageEvent.getT4())));
                    }
                    AppEventLogger.log(storageEvent);
                }
            }
        }
    }
}
