/*
 * Sends a "$SECOND_STARTAPP$" statistics event when the launch activity, or an activity annotated
 * with AppSplashPage, starts, but only if the LAUNCH_FIRST_DOTTED preference holds 1.
 * Installer.init registers an activity state listener that calls onFirstActivityStarted on the
 * single shared instance. That method checks the preference on the task executor and then calls
 * dotImpl, which requests the OAID with a 3000 ms timeout. The OAID callback and the timeout race
 * through mUploaded, and whichever claims it first calls uploadDot. appContext, mOaid and
 * mUploaded are shared across the listener, executor and UI threads.
 */
package com.dradenor.doraemon.tracker.dot;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.homework.common.utils.PreferenceUtils2;
import com.dradenor.base.ApplicationStatus;
import com.dradenor.doraemon.tracker.ZybTracker;
import com.dradenor.doraemon.utils.DoraemonPreference;
import com.dradenor.nlog.statistics.Statistics;
import com.dradenor.oaid.OaidCallack;
import com.dradenor.oaid.OaidHelper;
import com.dradenor.oaid.OaidResult;
import com.dradenor.tp.ThreadUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 二次启动打点工具类（进入启动页时获取oaid并打点）
 */
public class AppSecondStat {

    /**
     * Stays null until onFirstActivityStarted runs. While it is null, dotImpl uploads at once
     * without requesting an OAID.
     */
    private Context appContext;
    /**
     * Updated only by a supported result and kept across requests, so a later unsupported or
     * timed-out request reuses the earlier value.
     */
    private String mOaid = "";
    /**
     * Set once the current request has been uploaded, by the timeout or by the callback.
     */
    private final AtomicBoolean mUploaded = new AtomicBoolean(false);

    // 获取oaid超时后直接打点
    private final Runnable mTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs on the UI thread after the delay. compareAndSet lets only one of this and the
            // callback upload for each request.
            if (mUploaded.compareAndSet(false, true)) {
                uploadDot(mOaid);
            }
        }
    };

    /**
     * Chooses how the OAID is obtained. Below API 23, or with no context, it uploads the cached
     * mOaid at once. If the tracker configuration disables OAID, it uploads an empty one.
     * Otherwise it requests the OAID asynchronously.
     */
    private void dotImpl() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || appContext == null) {
            uploadDot(mOaid);
            return;
        }
        if (ZybTracker.INSTANCE.getTrackerConfiguration().isDisableOaid()) {
            uploadDot("");
            return;
        }

        // Posted before the request, so a callback arriving before it runs can cancel it. If
        // nothing arrives within 3000 ms, whatever mOaid holds is uploaded, and a later callback
        // uploads nothing.
        mUploaded.set(false);
        ThreadUtils.postOnUiThreadDelayed(mTimeoutRunnable, 3000);
        OaidHelper.getOaidProvider().request(appContext, new OaidCallack() {
            @Override
            public void onComplete(@NonNull OaidResult result) {
                // Cancels the timeout if it has not run yet. If it already ran, the compareAndSet
                // below stops a second upload.
                ThreadUtils.getUiThreadHandler().removeCallbacks(mTimeoutRunnable);
                if (result.isSupported()) {
                    mOaid = result.getOAID();
                }
                if (!mUploaded.compareAndSet(false, true)) {
                    return;
                }
                uploadDot(mOaid);
            }
        });
    }

    /**
     * Moves the cipher and parameter work onto AppCommonStat's task executor. The oaid argument is
     * captured, so a later change to mOaid does not alter this upload.
     */
    private void uploadDot(final String oaid) {
        AppCommonStat.getTaskExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String cipherOaid = AppCommonStat.getCipherOaid(oaid);
                String[] params = AppCommonStat.getAllParams(appContext, cipherOaid).toArray(new String[0]);
                Statistics.INSTANCE.onNlogStatEvent("$SECOND_STARTAPP$", params);
            }
        });
    }

    /**
     * Keeps the first activity's application context, then reads the preference off the calling
     * thread. Only a stored 1 leads to dotImpl. Each such call starts a fresh request, because
     * dotImpl resets mUploaded.
     */
    public void onFirstActivityStarted(Activity activity) {
        if (appContext == null) {
            appContext = activity.getApplicationContext();
        }
        AppCommonStat.getTaskExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (PreferenceUtils2.getInt(DoraemonPreference.LAUNCH_FIRST_DOTTED) != 1) {
                    return;
                }
                dotImpl();
            }
        });
    }

    /**
     * Private, so Installer.sInstance is the only instance.
     */
    private AppSecondStat() {
    }

    public static class Installer {

        private static final AppSecondStat sInstance = new AppSecondStat();
        /**
         * Resolved on first use and never recomputed, including when it came from the fallback.
         */
        private static String sLaunchActivityName = null;
        /**
         * When true, only the activity matching the package's launcher entry triggers the stat.
         * When false, only activities whose class carries AppSplashPage do.
         */
        private static boolean sAutoCollectSplashActivity = true;

        private static String getLaunchActivityName(Activity activity) {
            if (sLaunchActivityName == null) {
                sLaunchActivityName = getRealLaunchActivityName(activity);
            }
            return sLaunchActivityName;
        }

        /**
         * Prefers ActivityInfo.targetActivity so an activity-alias resolves to its real class, and
         * otherwise uses the launch intent's component class. With no launch intent or a failed
         * lookup, it returns the calling activity's own class name, which is then cached and
         * matches that activity.
         */
        private static String getRealLaunchActivityName(Activity activity) {
            Intent intent =
                    activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
            if (intent != null && intent.getComponent() != null) {
                try {
                    ActivityInfo info = activity.getPackageManager()
                            .getActivityInfo(intent.getComponent(), 0);
                    if (!TextUtils.isEmpty(info.targetActivity)) {
                        return info.targetActivity;
                    } else {
                        return intent.getComponent().getClassName();
                    }
                } catch (PackageManager.NameNotFoundException ex) {
                    // 回退为当前Activity的类名
                }
            }
            return activity.getClass().getName();
        }

        public static void init(Application application) {
            ApplicationStatus.registerStateListenerForAllActivities(new ApplicationStatus.ActivityStateListener() {
                @Override
                public void onActivityStateChange(Activity activity, int newState) {
                    // Only newState 1 is acted on; every other state change is ignored.
                    if (newState == 1) {
                        if (!sAutoCollectSplashActivity) {
                            AppSplashPage splashPage = activity.getClass().getAnnotation(AppSplashPage.class);
                            if (splashPage != null) {
                                sInstance.onFirstActivityStarted(activity);
                            }
                        } else if (activity.getClass().getName().equals(getLaunchActivityName(activity))) {
                            sInstance.onFirstActivityStarted(activity);
                        }
                    }
                }
            });
        }

        /**
         * Read on every state change, so it applies from the next activity event onward.
         */
        public static void setAutoCollectSplashActivity(boolean autoCollectSplashActivity) {
            sAutoCollectSplashActivity = autoCollectSplashActivity;
        }
    }
}
