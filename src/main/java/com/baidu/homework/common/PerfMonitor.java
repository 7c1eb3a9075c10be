/*
 * Reports elapsed times for named performance events. reportDuration drops calls with an empty
 * name or a non-positive start or end. It logs the duration plus the caller's arguments to
 * StatisticsLogger when that logger is ready. If the name followed by the joined arguments is a
 * known event, it also sends the duration to StatReporter as a business and step. The event table
 * in PerfEventMap.eventMap is built by the first report that finds it empty. The static start
 * times and flags are shared state; StarTimeReporter, for one, reads and clears starTime.
 */
package com.baidu.homework.common;

import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.stat2.StatisticsLogger;
import app.stats.StatReporter;

/**
 * 性能耗时监控，按事件名映射到 UBA 事件并上报耗时
 */
public final class PerfMonitor {
    public static long launchStart;
    public static long feedStart;
    public static long cameraStart;
    public static ChangeQuickRedirect changeQuickRedirect;
    public static long pictureStart;
    public static boolean firstLaunch;
    public static boolean firstFramePosted;
    public static int searchType;
    public static long starTime;
    public static long fenvivoStart;
    public static long feedlistStart;
    public static long returnStart;
    public static long resultStart;
    public static long renderStart;
    public static long takePictureStart;
    public static long searchClickStart;
    public static boolean cameraShown;
    public static boolean resultShown;
    public static long showResultStart;
    /** Set by the many-questions camera: whether it runs in single-question mode, and its search type. */
    public static boolean launchReported;
    public static int eventStep;
    /** Start of the search upload whose result time is reported; 0 when none is running. */
    public static long searchStartTime;

    /** reportDuration under the name some callers use. */
    public static void report(String perName, long startTime, long endTime, String... args) {
        reportDuration(perName, startTime, endTime, args);
    }

    public static void reportDuration(String perName, long startTime, long endTime, String... args) {
        // When a Robust patch handles this call, the rest of the method is skipped.
        if (PatchProxy.proxy(new Object[]{perName, startTime, endTime, args}, null, changeQuickRedirect, true, 16064,
                new Class[]{String.class, long.class, long.class, String[].class}, void.class).isSupported) {
            return;
        }
        // A zero start means the timer never started or was already cleared, as StarTimeReporter
        // does after reporting.
        if (TextUtils.isEmpty(perName) || endTime <= 0 || startTime <= 0) {
            return;
        }
        long duration = endTime - startTime;

        // 日志参数：先放耗时，再接调用方参数
        String[] params = new String[args.length + 2];
        params[0] = "du";
        params[1] = String.valueOf(duration);
        // The arguments are also joined with no separator into a lookup suffix, so
        // return_result_time with the argument search0 becomes return_result_timesearch0.
        StringBuilder actionBuilder = new StringBuilder();
        for (String s : args) {
            actionBuilder.append(s);
        }
        // With args {"a","b"} and a 350 duration, params becomes {"du","350","a","b"}.
        System.arraycopy(args, 0, params, 2, args.length);
        if (StatisticsLogger.isReady()) {
            StatisticsLogger.logEvent(perName, params);
        }
        if (PerfEventMap.eventMap.size() == 0) {
            PerfEventMap map = new PerfEventMap();
            map.bizNames = new String[]{"launch", "picture_single", "picture_whole", "picture_correct", "feed", "camera"};
            // Entry i is the bizNames index for perfEvents[i]. Neighbours with the same index
            // share a business, so the three picture_single events at indices 2 to 4 get steps 1,
            // 2 and 3.
            map.steps = new int[]{0, 0, 1, 1, 1, 2, 2, 3, 3, 4, 5, 5};
            String[] perfEvents = {"star_zyb", "star_render_time", "fenvivo_takephoto_timesearch0",
                    "return_result_timesearch0", "result_render_timesearch0", "return_result_timesearch1",
                    "result_render_timesearch1", "return_result_timesearch2", "result_render_timesearch2",
                    "feedlist_render", "star_fenvivo_time", "camera_show_to_take_pic_time"};
            if (!PatchProxy.proxy(new Object[0], map, PerfEventMap.changeQuickRedirect, false, 16054, new Class[0], void.class).isSupported) {
                // 同一业务下的连续事件依次编号为第 1、2… 步
                int previousBiz = -1;
                int step = 1;
                // The bound of 12 must match the lengths of steps and perfEvents.
                for (int i = 0; i < 12; i++) {
                    PerfEventMap.UbaEvent event = new PerfEventMap.UbaEvent();
                    int bizIndex = map.steps[i];
                    event.biz = map.bizNames[bizIndex];
                    // Steps restart at 1 when the business changes, so return_result_timesearch1
                    // is picture_whole step 1 and result_render_timesearch1 is step 2.
                    if (previousBiz == bizIndex) {
                        step++;
                    } else {
                        step = 1;
                    }
                    event.step = step;
                    Log.e("doMonitorEvent",
                            "oldToUBAEvent:step " + event.step + " oldToUBAEvent.biz: " + event.biz + " performanceEvent: "
                            + perfEvents[i]);
                    PerfEventMap.eventMap.put(perfEvents[i], event);
                    previousBiz = bizIndex;
                }
            }
        }
        String eventKey = perName;
        if (perName != "camera_show_to_take_pic_time") {
            eventKey += actionBuilder.toString();
        }
        // A name without a table entry, such as star_zyb passed with extra arguments, is only
        // logged.
        PerfEventMap.UbaEvent event = PerfEventMap.eventMap.get(eventKey);
        if (event != null) {
            // For star_zyb with a 1200 duration, this sends launch, step 1 and "1200".
            StatReporter.getInstance().reportStat(event.biz, event.step,
                    String.valueOf(duration) + "");
        }
    }
}
