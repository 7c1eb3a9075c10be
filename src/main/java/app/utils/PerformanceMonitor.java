/*
 * Logs the duration of a numbered step of an event through a shared logger tagged
 * PerformanceMonitors, then resolves TranslateService through ARouter. Callers reach it through
 * its single static instance.
 */
package app.utils;

import android.text.TextUtils;

import com.homework.translate.router.TranslateService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import diagnostics.Logger2;
import com.alibaba.android.arouter.launcher.ARouter;

import org.jetbrains.annotations.NotNull;

public final class PerformanceMonitor {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NotNull
    public static final PerformanceMonitor instance = new PerformanceMonitor();
    public static final Logger2 logger = Logger2.forTag("PerformanceMonitors");
    public static long startTime;
    public static long endTime;
    public static long totalTime;

    public final void logEvent(int step, long startTime2, long endTime2, @NotNull String event) {
        // A Robust patch, when present, replaces the whole method.
        if (PatchProxy.proxy(new Object[]{event, new Long(startTime2), new Long(endTime2), new Integer(step)}, this, changeQuickRedirect, false, 33189, new Class[]{String.class, Long.TYPE, Long.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Events with empty names or non-positive timestamps are skipped, so a step whose start
        // was never recorded logs nothing.
        if (!TextUtils.isEmpty(event) && endTime2 > 0L && startTime2 > 0L) {
            // The duration is end minus start; for example, start 1000 and end 1250 log dur 250.
            logger.debugFormat("doMonitorEvent", new Object[]{androidx.constraintlayout.widget.HashTextMapHelper.b(step, "TranslatePerformanceMonitors.event: ", event, " step:", " dur:").append(endTime2 - startTime2).toString()});
            ARouter.getInstance();
            ARouter.getInstance().navigation(TranslateService.class);
        }
    }
}
