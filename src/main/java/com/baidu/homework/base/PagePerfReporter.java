/*
 * Sends per-page resource telemetry when an activity stays in the foreground: resuming an activity
 * schedules a delayed task, pausing cancels it, and destruction drops its bookkeeping. When the
 * task fires, the page's class name and query-free web URL are captured, and a background Task
 * logs memory and disk events plus, at most every 12 hours across all instances, an app storage
 * event. The pendingReports map links each activity to its scheduled runnable, which is how a
 * pause finds what to cancel and a resume avoids scheduling twice. Every method first defers to
 * the Robust patch hook when it reports isSupported.
 */
package com.baidu.homework.base;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.homework.activity.index.DeviceResourceUtils;
import com.baidu.homework.common.async.AsyncRunner;
import com.baidu.homework.common.async.Task;
import com.baidu.homework.common.utils.LogUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.page.activity.BaseCacheHybridActivity;
import com.syronix.rlog.logger.AppEventLogger;
import com.syronix.rlog.logger.AppPerformanceEvent;
import com.dradenor.base.ExceptionReporter;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public class PagePerfReporter implements Application.ActivityLifecycleCallbacks {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keys are held weakly, so an activity left in the map can still be collected; a null value
     * means nothing is pending and lets the next resume schedule again.
     */
    private WeakHashMap<Activity, Runnable> pendingReports = new WeakHashMap<>();

    /**
     * Static, so the 12-hour limit is shared by every instance; starting at 0 means the first
     * check always passes.
     */
    private static long lastStorageReportTime = 0;


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 13169, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        scheduleMemoryReport(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 13170, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        cancelScheduledReport(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 13171, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        removePending(activity);
    }

    /**
     * The fully qualified class name serves as the page name; a null activity gives an empty
     * string.
     */
    private String getPageName(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 13172, new Class[]{Activity.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (activity != null) {
            return activity.getClass().getName();
        }
        return "";
    }

    private String getPageUrl(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 13173, new Class[]{Activity.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String url = "";
        // Only hybrid activities yield a URL; for any other activity, or if reading the web view
        // throws, the result stays empty.
        if (activity != null && (activity instanceof BaseCacheHybridActivity)) {
            try {
                url = ((BaseCacheHybridActivity) activity).getWebView().getUrl();
            } catch (Exception e) {
                e.printStackTrace();
                ExceptionReporter.report(e);
            }
            // Strip the query part of the URL
            if (!TextUtils.isEmpty(url) && url.contains("?")) {
                int index = url.indexOf("?");
                // The index > 0 check keeps a URL that begins with "?" whole; for example,
                // "page/index?id=7" becomes "page/index".
                if (index > 0) {
                    url = url.substring(0, index);
                }
            }
        }
        return url;
    }

    // Reports 3 s after the page is resumed, unless it is paused before that
    private void scheduleMemoryReport(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 13174, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!isScheduled(activity)) {
            // The runnable captures only a weak reference, so a pending delay does not keep a
            // closed activity alive.
            final WeakReference<Activity> actiReference = new WeakReference<>(activity);
            Runnable task = new Runnable() {
                @Override
                public final void run() {
                    PagePerfReporter.this.runDelayedMemoryReport(actiReference);
                }
            };
            // After the task runs, its entry stays non-null until the next pause clears it, so a
            // repeated resume without a pause does not schedule again.
            this.pendingReports.put(activity, task);
            AsyncRunner.getHandler().postDelayed(task, 3000L);
        }
    }

    private void runDelayedMemoryReport(WeakReference<Activity> activityweakReference) {
        if (PatchProxy.proxy(new Object[]{activityweakReference}, this, changeQuickRedirect, false, 13182, new Class[]{WeakReference.class}, Void.TYPE).isSupported) {
            return;
        }
        Activity activity = activityweakReference.get();
        // If the activity was collected during the 3 s wait, nothing is reported.
        if (activity != null) {
            // Name and URL are resolved now and passed on as strings, so the background task never
            // needs the activity.
            dispatchReports(getPageName(activity), getPageUrl(activity));
        }
    }

    private void cancelScheduledReport(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 13175, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (activity != null && this.pendingReports.containsKey(activity)) {
            Runnable task = this.pendingReports.get(activity);
            if (task != null) {
                AsyncRunner.getHandler().removeCallbacks(task);
                // The entry is set to null rather than removed, keeping the key while marking it
                // unscheduled, so isScheduled returns false on the next resume.
                this.pendingReports.put(activity, null);
            }
        }
    }

    private boolean isScheduled(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 13176, new Class[]{Activity.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return activity != null && this.pendingReports.get(activity) != null;
    }

    /**
     * Removes the key entirely; a runnable still posted is not cancelled here, and its weak
     * reference and null check in runDelayedMemoryReport cover that case.
     */
    private void removePending(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 13177, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (activity != null && this.pendingReports.containsKey(activity)) {
            this.pendingReports.remove(activity);
        }
    }

    private void dispatchReports(final String reqPageName, final String reqPageUrl) {
        if (PatchProxy.proxy(new Object[]{reqPageName, reqPageUrl}, this, changeQuickRedirect, false, 13178, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The three reports run in order inside one Task passed to AsyncRunner.execute.
        AsyncRunner.execute(new Task() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void work() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13186, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                PagePerfReporter pagePerfReporter = PagePerfReporter.this;
                pagePerfReporter.reportMemoryUsage(reqPageName, reqPageUrl);
                PagePerfReporter pagePerfReporter2 = PagePerfReporter.this;
                pagePerfReporter2.reportDiskUsage(reqPageName, reqPageUrl);
                PagePerfReporter.this.reportStorageUsage();
            }
        });
    }

    private void reportMemoryUsage(String reqPageName, String reqPageUrl) {
        if (PatchProxy.proxy(new Object[]{reqPageName, reqPageUrl}, this, changeQuickRedirect, false, 13179, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // With totalPss 512 and remainPss 180, T2 becomes 512 - 180 = 332 and T3 becomes 512,
        // while T4 and T5 carry the device's available and total memory.
        long remainPss = DeviceResourceUtils.getProcessPssMb(AppContextHolder.getContext());
        long totalPss = DeviceResourceUtils.getMaxHeapMb(AppContextHolder.getContext());
        AppPerformanceEvent event = new AppPerformanceEvent("AppPerf_MemoryUsage", remainPss);
        event.setExt1(reqPageName);
        event.setExt2(reqPageUrl);
        event.setT2(totalPss - remainPss);
        event.setT3(totalPss);
        event.setT4(DeviceResourceUtils.getAvailableMemoryMb(AppContextHolder.getContext()));
        event.setT5(DeviceResourceUtils.getTotalMemoryMb(AppContextHolder.getContext()));
        if (AppContextHolder.isDebug()) {
            LogUtils2.logDebug("RLog", String.format("pageName = %s pageUrl = %s appMemoryUsage = %s appMemoryRemain = %s appMomoryAll = %s memoryRemain = %s memoryAll = %s", reqPageName, reqPageUrl, Long.valueOf(event.getT1()), Long.valueOf(event.getT2()), Long.valueOf(event.getT3()), Long.valueOf(event.getT4()), Long.valueOf(event.getT5())));
        }
        AppEventLogger.log(event);
    }

    private void reportDiskUsage(String reqPageName, String reqPageUrl) {
        if (PatchProxy.proxy(new Object[]{reqPageName, reqPageUrl}, this, changeQuickRedirect, false, 13180, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The event value is the available storage and T2 the total storage, both taken from
        // DeviceResourceUtils.
        long remain = DeviceResourceUtils.getAvailableStorageMb();
        AppPerformanceEvent event = new AppPerformanceEvent("AppPerf_DiskUsage", remain);
        event.setExt1(reqPageName);
        event.setExt2(reqPageUrl);
        event.setT2(DeviceResourceUtils.getTotalStorageMb());
        if (AppContextHolder.isDebug()) {
            LogUtils2.logDebug("RLog", String.format("pageName = %s pageUrl = %s diskRemain = %s diskAll = %s ", reqPageName, reqPageUrl, Long.valueOf(event.getT1()), Long.valueOf(event.getT2())));
        }
        AppEventLogger.log(event);
    }

    // Reports at most once every 12 hours
    private void reportStorageUsage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13181, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        long now = System.currentTimeMillis();
        // Example: a report at time T blocks later calls until T + 43,200,000 ms; a call at T +
        // 43,200,001 passes and becomes the new mark.
        if (now - lastStorageReportTime < 43200000) {
            return;
        }
        // The mark is set before the SDK and null checks, so on devices below Android O, or when
        // stats are unavailable, the next attempt still waits 12 hours.
        lastStorageReportTime = now;
        // Storage stats are only queried on API 26 and above; older devices never get a storage
        // event.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DeviceResourceUtils.StorageStatsInfo storageStatsInfo = DeviceResourceUtils.getAppStorageStats(AppContextHolder.getContext());
            if (storageStatsInfo == null) {
                return;
            }
            // Total, app, data and cache sizes fill the event value and T2 to T4, in that order.
            AppPerformanceEvent event = new AppPerformanceEvent("AppPerf_StorageUsage", storageStatsInfo.totalMb);
            event.setT2(storageStatsInfo.appMb);
            event.setT3(storageStatsInfo.dataMb);
            event.setT4(storageStatsInfo.cacheMb);
            if (AppContextHolder.isDebug()) {
                LogUtils2.logDebug("RLog", String.format("totalBytes = %d appBytes = %d dataBytes = %d cacheBytes = %d ", Long.valueOf(event.getT1()), Long.valueOf(event.getT2()), Long.valueOf(event.getT3()), Long.valueOf(event.getT4())));
            }
            AppEventLogger.log(event);
        }
    }
}
