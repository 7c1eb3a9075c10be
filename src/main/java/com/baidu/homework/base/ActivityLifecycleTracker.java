/*
 * Tracks activity lifecycle events for the whole app. A static list of weak references records
 * every created activity until it is destroyed. BaseApplication.startedActivityCount is raised on
 * each start and lowered on each stop, and the top activity is updated on each resume.
 * Eye-protection mode, overseas IP checks, badge clearing, push scheduling and a one-time
 * first-frame report are all triggered from these callbacks. Each callback first asks Robust's
 * PatchProxy whether the call is handled elsewhere, and returns at once when isSupported is true.
 */
package com.baidu.homework.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.index.IndexPreference;
import com.baidu.homework.activity.init.InitActivity;
import com.baidu.homework.activity.init.OverseasForbiddenDialogActivity;
import com.baidu.homework.activity.message.MessagePreference;
import com.baidu.homework.common.StarTimeReporter;
import com.baidu.homework.common.PerfMonitor;
import com.baidu.homework.common.utils.OverseasUtils;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.task.TaskExecutor;
import com.baidu.homework.common.utils.ZybUseTimeUtilKt;
import com.baidu.homework.common.utils.RobustPatchHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import dpsdk.DpSdkManager;
import diagnostics.Logger2;
import push2.PushMessageManager;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * 管理activity列表（生命周期管理）
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Appended in onActivityCreated and removed by identity in onActivityDestroyed. Weak
     * references keep this list from holding activities alive, but a reference whose activity was
     * collected without a destroy callback stays in the list.
     */
    public static final LinkedList<WeakReference<Activity>> activities = new LinkedList<>();
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only when an InitActivity starts. onActivityStopped lowers the started count for an
     * InitActivity only while this is true, then clears it, so one recorded start allows at most
     * one decrement.
     */
    public boolean initActivityStarted;


    /**
     * Called when an activity has set its content view (BaseApplication.checkSplashOnCreate), so a
     * splash shown over it can follow; the tracker itself shows none.
     */
    public void onTopActivityChanged(Activity activity) {
    }

    /** Results that come back to a splash (request 10011); the tracker itself shows none. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, android.content.Intent data) {
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // When PatchProxy reports isSupported, the rest of the body, including the list append, is
        // skipped.
        if (PatchProxy.proxy(new Object[]{activity, savedInstanceState}, this, changeQuickRedirect, false, 15642, new Class[]{Activity.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        activities.add(new WeakReference<>(activity));
        // Unless the static EyeProtection step is handled by PatchProxy, the first-enter flag for
        // eye protection is cleared on the first activity creation after it was set.
        if (!PatchProxy.proxy(new Object[0], null, EyeProtection.changeQuickRedirect, true, 15743, new Class[0], Void.TYPE).isSupported) {
            IndexPreference preference = IndexPreference.KEY_EYE_PROTECT_MODE_FIRST_ENTER;
            if (PreferenceHelper.getBoolean(preference)) {
                PreferenceHelper.setBoolean(preference, false);
            }
        }
        // IndexActivity is checked here and again in onActivityStarted. InitActivity is never
        // checked by this tracker.
        if (!(activity instanceof InitActivity)) {
            OverseasUtils.INSTANCE.checkIpStatus(activity);
        }
        // Set on creation of any activity other than these three, and never reset in this class.
        if (!(activity instanceof InitActivity) && !(activity instanceof IndexActivity) && !(activity instanceof OverseasForbiddenDialogActivity)) {
            DpSdkManager.isAppActivited = true;
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 15644, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        EyeProtection.markStartTime();
        if (activity instanceof InitActivity) {
            this.initActivityStarted = true;
        }
        // Raised for every started activity and paired with the decrement in onActivityStopped.
        // For example, two visible activities give a count of 2.
        BaseApplication.startedActivityCount++;
        if (activity instanceof IndexActivity) {
            OverseasUtils.INSTANCE.checkIpStatus(activity);
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 15645, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Reads the previous top before _setTopActivity replaces it, so the equality test below
        // compares the old top with the new one.
        Activity topActivity = BaseApplication.getTopActivity();
        EyeProtection.setEyeProtectionMode(activity, PreferenceHelper.getBoolean(MessagePreference.IS_EYE_PROTECTION_MODE));
        BaseApplication._setTopActivity(activity);
        // True when the same activity is resumed again with no other activity resumed in between,
        // for example A paused to the background and then resumed. That case clears badges after
        // 500 ms and, except for InitActivity, schedules a push display.
        if (activity != null && topActivity == activity) {
            Logger2.forTag("UmengPush").debug("前后台切换");
            TaskExecutor.execute(new ActivityStartTask(activity), 500);
            if (!(activity instanceof InitActivity)) {
                PushMessageManager.scheduleShow(2);
            }
        }
        // only the first resumed activity posts the runnable to its decor view
        if (!PatchProxy.proxy(new Object[]{activity}, null, PerfMonitor.changeQuickRedirect, true, 16063, new Class[]{Activity.class}, Void.TYPE).isSupported
                && activity != null && !PerfMonitor.firstFramePosted) {
            // The static flag is set before posting, so StarTimeReporter is queued only once per
            // process, on the decor view of the first activity to reach this point.
            PerfMonitor.firstFramePosted = true;
            activity.getWindow().getDecorView().post(new StarTimeReporter());
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 15646, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // For InitActivity, the decrement depends on initActivityStarted. Every other activity
        // always decrements.
        if (activity instanceof InitActivity) {
            if (this.initActivityStarted) {
                BaseApplication.startedActivityCount--;
                this.initActivityStarted = false;
            }
        } else {
            BaseApplication.startedActivityCount--;
        }
        // Only when the stopping activity is still the recorded top, which means no other activity
        // has resumed since, is EyeProtection.firstRun reset.
        if (BaseApplication.getTopActivity() == activity) {
            EyeProtection.firstRun = true;
        }
        // Use time is reported only for a ZybBaseActivity that holds a value under the key of its
        // own hashCode as a string, and only when the RobustPatchHolder step is not handled by
        // PatchProxy.
        if (activity instanceof ZybBaseActivity && ((ZybBaseActivity) activity).get("" + activity.hashCode()) != null
                && !PatchProxy.proxy(new Object[0], null, RobustPatchHolder.changeQuickRedirect, true, 21561, new Class[0], Void.TYPE).isSupported) {
            ZybUseTimeUtilKt.statisUseTime();
        }
        PrivacyDialogHelper.needsPermissionAgreement();
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 15647, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        PrivacyDialogHelper.needsPermissionAgreement();
        // Compares referents by identity and removes only the first match. The loop ends as soon
        // as an entry is removed.
        if (!activities.isEmpty()) {
            Iterator<WeakReference<Activity>> iterator = activities.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                } else if (iterator.next().get() == activity) {
                    iterator.remove();
                    break;
                }
            }
        }
    }
}
