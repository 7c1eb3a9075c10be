/*
 * Runs the hybrid router's cold-start work on a background thread named hybrid-route-load. run
 * first loads the route table from disk into the shared AnswerSheet, marks it loaded under its
 * lock and wakes waiters, then posts a VersionReportTask to the UI thread with the loaded version.
 * It next cleans cached module resources through the PageRouter, using either the newer cleaner
 * classes or a walk over CacheRecordManager records. It then measures cache sizes and sends disk
 * statistics, and finally marks the PageRouter loaded. Each step runs only when its PatchProxy
 * check does not report the call as supported.
 */
package com.syronix.router;

import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.utils.FileUtils;
import com.baidu.homework.common.utils.ProcessNameUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.hybrid.cache.ExistingModuleCatalogGenerator;
import com.syronix.hybrid.cache.TarReadResourceCleaner;
import com.syronix.hybrid.cache.WebResourceCacheCleaner;
import com.syronix.hybrid.stat.HybridStat;
import com.syronix.hybrid.stat.UntarResourceChecker;
import com.syronix.hybrid.util.RLogUtil;
import com.dradenor.tp.ThreadUtils;

import java.io.File;
import java.util.List;

import app.ui4.ModuleFileLocator;

public final class RouteLoadThread extends Thread {

    /**
     * Passed to the PatchProxy check at the top of run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The AnswerSheet whose lock, loaded flag and routeInfo this thread fills in, and whose
     * pageRouter does the cleanup.
     */
    public final AnswerSheet router;

    public RouteLoadThread(AnswerSheet router) {
        super("hybrid-route-load");
        this.router = router;
    }

    @Override
    public final void run() {
        // When the PatchProxy result is supported, run does nothing at all.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41228, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A priority of -2 is more favourable than the default 0, so this load is scheduled ahead
        // of ordinary background threads.
        Process.setThreadPriority(-2);
        long timestamp = HybridStat.timestamp();
        AnswerSheet answerSheet = this.router;
        // Both checks must come back unsupported before the disk load is attempted.
        if (!PatchProxy.proxy(new Object[]{answerSheet}, null, AnswerSheet.changeQuickRedirect, true, 41223, new Class[]{AnswerSheet.class}, Void.TYPE).isSupported && !PatchProxy.proxy(new Object[0], answerSheet, AnswerSheet.changeQuickRedirect, false, 41220, new Class[0], Void.TYPE).isSupported) {
            // The route table is read from disk outside the lock; waiting readers are woken afterwards.
            boolean alreadyLoaded;
            Object obj = answerSheet.lock;
            synchronized (obj) {
                // The loaded flag is read under the lock, so a table that is already in memory is
                // not read from disk a second time.
                alreadyLoaded = answerSheet.loaded;
            }
            if (!alreadyLoaded) {
                RouteInfo loadRouteInfo2 = CacheRecordManager.loadRouteInfo();
                Object obj2 = answerSheet.lock;
                synchronized (obj2) {
                    // loaded becomes true even when the disk read returned null, so waiters are
                    // still released. A null result keeps whatever routeInfo was already set.
                    answerSheet.loaded = true;
                    if (loadRouteInfo2 != null) {
                        answerSheet.routeInfo = loadRouteInfo2;
                    }
                    answerSheet.lock.notifyAll();
                    HybridLog.logDebug("loadFromDisk -> notifyAll ");
                }
            }
        }
        // The cost is measured from the timestamp taken before the load, so it covers only the
        // disk load stage.
        HybridLog.logDebug("loadFromDisk cost time: %s ", HybridStat.cost(timestamp));
        if (!PatchProxy.proxy(new Object[]{answerSheet}, null, AnswerSheet.changeQuickRedirect, true, 41224, new Class[]{AnswerSheet.class}, Void.TYPE).isSupported && !PatchProxy.proxy(new Object[0], answerSheet, AnswerSheet.changeQuickRedirect, false, 41222, new Class[0], Void.TYPE).isSupported) {
            if (!PatchProxy.proxy(new Object[0], answerSheet, AnswerSheet.changeQuickRedirect, false, 41221, new Class[0], Void.TYPE).isSupported) {
                // The version falls back to -1 when no route table is present. The report is
                // posted to the UI thread rather than run here.
                ThreadUtils.postOnUiThread(new VersionReportTask(answerSheet, answerSheet.routeInfo != null ? answerSheet.routeInfo.version : -1));
            }
            PageRouter pageRouter = answerSheet.pageRouter;
            if (!PatchProxy.proxy(new Object[0], pageRouter, PageRouter.changeQuickRedirect, false, 41266, new Class[0], Void.TYPE).isSupported) {
                // With the new cleaner and web cache off, old tar-read resources are deleted for
                // the recorded modules and a catalog file is written. With web cache on, the
                // catalog is built from what the web cleaner returns.
                if (pageRouter.routeConfig.newCleanerEnabled) {
                    if (!pageRouter.routeConfig.webCacheEnabled) {
                        List<ModuleRecord> modules = CacheRecordManager.getRecords();
                        new TarReadResourceCleaner().deleteOldResource(modules);
                        new ExistingModuleCatalogGenerator().generateCatalogFile(modules);
                    } else {
                        new ExistingModuleCatalogGenerator().build(new WebResourceCacheCleaner().clean());
                    }
                } else if (!PatchProxy.proxy(new Object[0], pageRouter, PageRouter.changeQuickRedirect, false, 41264, new Class[0], Void.TYPE).isSupported) {
                    long currentTimeMillis = System.currentTimeMillis();
                    HybridLog.logDebug("冷启动 deleteOldResource start");
                    // This is a debug-only report if the disk work ever runs on the main looper.
                    // The report itself is dispatched to the UI thread.
                    if (AppContext.isDebug() && Looper.myLooper() == Looper.getMainLooper()) {
                        RouterErrorReporter.report(new RuntimeException("IO 操作，不要在主线程"));
                    }
                    for (ModuleRecord moduleRecord : CacheRecordManager.getRecords()) {
                        if (!TextUtils.isEmpty(moduleRecord.folderName)) {
                            HybridStorageStep.step("clearOldResource " + moduleRecord.moduleName);
                            String keepName;
                            if (TextUtils.isEmpty(moduleRecord.previousName) || TextUtils.isEmpty(keepName = ModuleFileLocator.getTarName(moduleRecord.previousName))) {
                                keepName = "";
                            }
                            String moduleName = moduleRecord.moduleName;
                            String folderName = moduleRecord.folderName;
                            if (!PatchProxy.proxy(new Object[]{moduleName, folderName, keepName}, null, ModuleFileLocator.changeQuickRedirect, true, 41465, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
                                ModuleFileLocator.lastClearTime = System.currentTimeMillis();
                                // Keep the current folder, its tar and the previous tar; delete everything else in the module directory.
                                File[] files = ModuleFileLocator.moduleDir(moduleName).listFiles();
                                if (files != null && files.length > 0) {
                                    for (File file : files) {
                                        String name = file.getName();
                                        // Example: for moduleName m, folderName m_5 and keepName
                                        // m_4, the entries m_5, m_5.tar, m_4.tar and a file named
                                        // m are kept, while m_3 or m_3.tar is deleted.
                                        if (!TextUtils.equals(folderName, name) && !TextUtils.equals(name, folderName + ".tar")) {
                                            if (!TextUtils.isEmpty(keepName) && TextUtils.equals(name, keepName + ".tar")) {
                                                HybridLog.logDebug(" %s clearOldResource 保留old.tar  %s ", "RouteV3CacheFileUtil", file.getPath());
                                            } else if (!TextUtils.equals(moduleName, name)) {
                                                HybridLog.logDebug(" %s clearOldResource  %s ", "RouteV3CacheFileUtil", file.getPath());
                                                FileUtils.deleteFile(file);
                                            }
                                        }
                                    }
                                }
                            }
                            // This runs for every record with a folderName, even when the proxy
                            // check above skipped the file deletion.
                            CacheRecordManager.removeRecord(moduleRecord.moduleName, moduleRecord.folderName);
                        }
                    }
                    HybridLog.logDebug("冷启动 deleteOldResource finish cost : %s", Long.valueOf(System.currentTimeMillis() - currentTimeMillis));
                }
                // The old catalog is cleared and the untar check is reported in both cleaner
                // branches.
                CacheCleaner.clearOldCatalog();
                UntarResourceChecker.Companion.checkAndReport(1, "");
                if (!PatchProxy.proxy(new Object[0], pageRouter, PageRouter.changeQuickRedirect, false, 41265, new Class[0], Void.TYPE).isSupported) {
                    try {
                        CacheReporter cacheReporter = new CacheReporter();
                        File file = CacheRecordManager.cacheDir;
                        // The cache directory is created first, so the size measurement runs on a
                        // directory that exists.
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        // Dividing by 1048576 (2^20) truncates, so 1,572,864 becomes 1, and
                        // anything under 1048576 becomes 0.
                        long computeCacheSize = cacheReporter.computeCacheSize() / 1048576;
                        long dirSize = FileUtils.getDirSize(file) / 1048576;
                        // The report goes out at most once per day, and only when the computed
                        // cache exceeds 400 or the directory is under 200. For example, 450 and
                        // 300 reports, while 100 and 250 does not.
                        if (!cacheReporter.isReportedToday() && (computeCacheSize > 400 || dirSize < 200)) {
                            // The process name is attached only when both sizes are 0.
                            String processName = (dirSize == 0 && computeCacheSize == 0) ? ProcessNameUtils.getProcessName(AppContext.context) : "";
                            RLogUtil.stateAppError("Hybrid_DiffDiskStrain", 2, cacheReporter.getDirNames(), String.valueOf(computeCacheSize), String.valueOf(dirSize), processName);
                            cacheReporter.markReportedToday();
                        }
                        if (AppContext.isDebug()) {
                            HybridLog.logDebug("Hybrid cacheDetail: %s", cacheReporter.getDirNames());
                        }
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(dirSize)}, null, CacheCleaner.changeQuickRedirect, true, 41113, new Class[]{Long.TYPE}, Boolean.TYPE);
                        boolean checkFreeInternalSpace;
                        if (result.isSupported) {
                            checkFreeInternalSpace = (Boolean) result.result;
                        } else {
                            checkFreeInternalSpace = dirSize > 400;
                        }
                        HybridLog.logDebug("routeV3 INTERNAL_STORAGE 设置是否低内部存储, 内存小于400MB,不走离线资源下载 freeInternalStorageSpace: %s lowFreeInternalStorageSpace: %s", Long.valueOf(dirSize), Boolean.valueOf(!checkFreeInternalSpace));
                        if (!checkFreeInternalSpace) {
                            HybridStat.hundredPercentStat("Hybrid_lowFreeInternalStorageSpace").put("hybridCacheSize", Long.toString(computeCacheSize)).put("freeExternalDisk", Long.toString(dirSize)).put("routerVersion", Long.toString(PageRouter.getInstance().getRouterVersion())).put("preloadVersion", Long.toString(CacheRecordManager.getPreloadVersion())).send();
                        }
                    } catch (Throwable th) {
                        HybridStorageStep.report(th, "checkCacheSizeAndHandleLowMemory");
                        th.printStackTrace();
                    }
                }
                // loaded is set and cacheLoaded is reported only after cleanup and the size check
                // have finished.
                pageRouter.loaded = true;
                pageRouter.reportStage("cacheLoaded");
                CacheCleaner.preWarm();
            }
        }
    }
}
