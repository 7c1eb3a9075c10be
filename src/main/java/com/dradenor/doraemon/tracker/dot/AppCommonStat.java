package com.dradenor.doraemon.tracker.dot;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.crypto.CipherHelper;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.dradenor.base.ApplicationStatus;
import com.dradenor.doraemon.utils.DoraemonPreference;
import com.dradenor.nlog.statistics.Statistics;
import com.dradenor.tp.ThreadUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The launch dot: when the launch page has lived delayMillis after its creation, $STARTAPP$ is
 * reported with the app's parameters, and LAUNCH_FIRST_DOTTED is set, after which AppSecondStat
 * reports the later launches. A page destroyed before then reports nothing. The shared helpers
 * (the task executor, the OAID cipher and the parameters) serve the other dots of this package.
 */
public class AppCommonStat {

    private static final ExecutorService TASK_EXECUTOR = Executors.newSingleThreadExecutor();

    private final Context appContext;
    private Activity pendingActivity;
    private Runnable pendingDot;

    public AppCommonStat(Context context) {
        this.appContext = context == null ? null : context.getApplicationContext();
    }

    public static ExecutorService getTaskExecutor() {
        return TASK_EXECUTOR;
    }

    /** The OAID as it is sent, through the payload cipher; empty stays empty. */
    public static String getCipherOaid(String oaid) {
        if (oaid == null || oaid.isEmpty()) {
            return "";
        }
        return CipherHelper.getInstance().encrypt(oaid);
    }

    /** The app's and the device's parameters of a launch dot, names and values alternating. */
    public static List<String> getAllParams(Context context, String cipherOaid) {
        List<String> params = new ArrayList<>();
        params.add("oaid");
        params.add(cipherOaid == null ? "" : cipherOaid);
        params.add("brand");
        params.add(Build.BRAND);
        params.add("model");
        params.add(Build.MODEL);
        params.add("osVersion");
        params.add(Build.VERSION.RELEASE);
        params.add("appVersion");
        params.add(AppContext.getVersionName());
        params.add("pkg");
        params.add(context == null ? "" : context.getPackageName());
        return params;
    }

    public void onActivityCreate(final Activity activity, long delayMillis) {
        cancelPending();
        pendingActivity = activity;
        pendingDot = new Runnable() {
            @Override
            public void run() {
                pendingDot = null;
                pendingActivity = null;
                // 6: Activity 已销毁
                if (activity.isFinishing() || ApplicationStatus.getStateForActivity(activity) == 6) {
                    return;
                }
                report();
            }
        };
        ThreadUtils.postOnUiThreadDelayed(pendingDot, Math.max(0L, delayMillis));
    }

    public void onActivityDestroy(Activity activity) {
        if (activity == pendingActivity) {
            cancelPending();
        }
    }

    private void cancelPending() {
        if (pendingDot != null) {
            ThreadUtils.getUiThreadHandler().removeCallbacks(pendingDot);
        }
        pendingDot = null;
        pendingActivity = null;
    }

    private void report() {
        TASK_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String[] params = getAllParams(appContext, "").toArray(new String[0]);
                Statistics.INSTANCE.onNlogStatEvent("$STARTAPP$", params);
                PreferenceUtils2.setInt(DoraemonPreference.LAUNCH_FIRST_DOTTED, 1);
            }
        });
    }
}
