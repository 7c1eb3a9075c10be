/*
 * Two static helpers: a click throttle shared by all callers, and a routine that finishes the
 * answer-analysis and paper-detail screens on top of the activity list from PracticeBaseUtil.
 */
package com.dradenor.practice.paper.util;

import android.app.Activity;

import com.dradenor.practice.api.PracticeBaseUtil;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

public class PapersUtil {

    private static final long PER_TIME = 1000;
    private static long lastTime;

    /**
     * Returns true only when more than 1000ms have passed since the last accepted call; rejected
     * calls do not move lastTime. E.g. accepted at 0, a call at 800 returns false, one at 1001
     * returns true.
     */
    public static boolean avoidFastClick() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastTime > PER_TIME) {
            lastTime = currentTimeMillis;
            return true;
        }else {
            return false;
        }
    }

    /**
     * 如果打开的activity中有答案解析、试卷详情的就finish掉
     */
    public static void closeAllPapers() {
        LinkedList<WeakReference<Activity>> activityList = PracticeBaseUtil.getActivityList();
        if (null != activityList) {
            // Walks from the newest entry back, skipping InitActivity, finishing and removing the
            // two paper screens, and stopping at the first cleared reference or any other screen.
            // Going backwards keeps lower indices valid after a removal.
            for (int i = activityList.size() - 1; i >= 0; i--) {
                WeakReference<Activity> activityWeakReference = activityList.get(i);
                if (null == activityWeakReference.get()) {
                    return;
                }
                if (activityWeakReference.get().getClass().getSimpleName().equals("InitActivity")) {
                    // 入口页保留，继续向下查找
                    continue;
                } else if (activityWeakReference.get().getClass().getSimpleName().equals("NormalDralaTorActivityNew") ||
                        activityWeakReference.get().getClass().getSimpleName().equals("PaperDetailActivityNew")) {
                    activityWeakReference.get().finish();
                    activityList.remove(activityWeakReference);
                } else {
                    return;
                }
            }
        }
    }
}
