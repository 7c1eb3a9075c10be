/*
 * Counts started activities to detect when the whole app leaves the foreground and when it comes
 * back, and uses those transitions to manage the motivate reward banner and popup.
 * onActivityStopped lowers the count. When the count reaches 0 and the process is not reported as
 * foreground or visible, it records the time and the stopped activity's class, then clears the
 * banner in popupManager. onActivityStarted raises the count. The first start after such a record
 * is a warm return: it queues a reward dialog task only when both the backgrounded and the new
 * activity are IndexActivity, clears the banner again, and wipes the record so each return is
 * handled once. The other lifecycle callbacks only expose a patch hook.
 */
package app.config

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.os.Bundle
import app.home.MotivateBannerManager
import com.baidu.homework.activity.index.IndexActivity
import com.baidu.homework.activity.index.dialog.ZybDialogTaskManager
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.feature.home.components.popup.motivate.MotivatePopupManager
import com.baidu.homework.feature.home.components.popup.motivate.MotivateRewardDialogTask
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import reward.motivate.MotivateLogger

/**
 * 弹窗生命周期回调
 * 负责后台恢复后的奖励弹窗刷新。
 */
class PopupLifecycleCallbacks(activityCount: Int, @JvmField val popupManager: MotivateBannerManager.MotivateSession) : Application.ActivityLifecycleCallbacks{
    /**
     * Started minus stopped activities, seeded by the constructor. A seed that differs from the
     * real number of started activities makes the 0 and 1 checks below fire at the wrong time.
     */
    @JvmField
    var activityCount = activityCount

    /**
     * Class of the activity stopped when the app went to the background; compared with
     * IndexActivity on return, then reset to null.
     */
    @JvmField
    var lastBackgroundActivity: Class<out Activity>? = null

    /** 记录退到后台的时间戳，onActivityStarted 时检查是否需要触发热启动弹窗 */
    @JvmField
    var backgroundTime = 0L

    /**
     * Does nothing unless patched; counting relies on start and stop alone, so create, resume,
     * pause, save and destroy leave every field untouched.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(activity, savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                15609,
                arrayOf<Class<*>>(Activity::class.java, Bundle::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (PatchProxy.proxy(
                arrayOf<Any>(activity),
                this,
                changeQuickRedirect,
                false,
                15615,
                arrayOf<Class<*>>(Activity::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (PatchProxy.proxy(
                arrayOf<Any>(activity),
                this,
                changeQuickRedirect,
                false,
                15612,
                arrayOf<Class<*>>(Activity::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (PatchProxy.proxy(
                arrayOf<Any>(activity),
                this,
                changeQuickRedirect,
                false,
                15611,
                arrayOf<Class<*>>(Activity::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        if (PatchProxy.proxy(
                arrayOf<Any>(activity, outState),
                this,
                changeQuickRedirect,
                false,
                15614,
                arrayOf<Class<*>>(Activity::class.java, Bundle::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
    }

    /**
     * activity 数量检测，用来判断从后台恢复
     */
    override fun onActivityStarted(activity: Activity) {
        if (PatchProxy.proxy(
                arrayOf<Any>(activity),
                this,
                changeQuickRedirect,
                false,
                15610,
                arrayOf<Class<*>>(Activity::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        // The count is raised before the check, so the first activity started after a recorded
        // background sees 1. A start while another activity is still started gives 2 or more and
        // is not treated as a return.
        activityCount++
        if (backgroundTime > 0 && activityCount == 1) {
            // 从后台恢复，刷新奖励弹窗
            if (lastBackgroundActivity == IndexActivity::class.java && activity is IndexActivity) {
                // Only an IndexActivity-to-IndexActivity return gets the popup; leaving from any
                // other activity class, or coming back into one, logs a skip with both class
                // names.
                MotivateLogger.logInfo("popup.warmStart enqueue")
                // ID 3329 is the hook for queuing the popup. When it is patched, nothing is queued
                // here, but the banner clearing below still runs.
                if (!PatchProxy.proxy(
                        arrayOf<Any>(),
                        activity,
                        IndexActivity.changeQuickRedirect,
                        false,
                        3329,
                        arrayOf<Class<*>>(),
                        Void.TYPE
                    ).isSupported
                ) {
                    // This session comes from the activity's homeController, which can be a
                    // different object from the popupManager session used for the banner below.
                    val homeController = activity.homeController
                    val session = homeController.session
                    if (!PatchProxy.proxy(
                            arrayOf<Any>(),
                            homeController,
                            MotivateBannerManager.changeQuickRedirect,
                            false,
                            22835,
                            arrayOf<Class<*>>(),
                            Void.TYPE
                        ).isSupported
                    ) {
                        val motivateManager = session.motivateManager
                        // A dialog already on screen blocks a second task. Otherwise
                        // dialogDismissed is cleared first, and a MotivateRewardDialogTask built
                        // with true is queued on the controller owner's target. That target is
                        // cast to ZybDialogTaskManager, so any other type throws
                        // ClassCastException.
                        if (motivateManager.isDialogShowing) {
                            MotivateLogger.logInfo("index.enqueueMotivatePopup skip: motivate dialog already showing")
                        } else {
                            motivateManager.dialogDismissed = false
                            val dialogController = homeController.owner
                            val task = MotivateRewardDialogTask(session.motivateManager, true)
                            (dialogController.target as ZybDialogTaskManager).enqueueTask(task)
                        }
                    }
                }
            } else {
                MotivateLogger.logInfo("popup.warmStart skip from=${lastBackgroundActivity?.simpleName} to=${activity.javaClass.simpleName}")
            }
            // Runs on every warm return, whether or not a popup was queued: a banner still flagged
            // as showing is marked hidden and its bannerInfo dropped.
            if (!PatchProxy.proxy(
                    arrayOf<Any>(),
                    popupManager,
                    MotivateBannerManager.MotivateSession.changeQuickRedirect,
                    false,
                    22841,
                    arrayOf<Class<*>>(),
                    Void.TYPE
                ).isSupported
            ) {
                val motivateManager = popupManager.motivateManager
                if (!PatchProxy.proxy(
                        arrayOf<Any>(),
                        motivateManager,
                        MotivatePopupManager.changeQuickRedirect,
                        false,
                        22546,
                        arrayOf<Class<*>>(),
                        Void.TYPE
                    ).isSupported
                ) {
                    if (motivateManager.isBannerShowing) {
                        motivateManager.isBannerShowing = false
                        motivateManager.bannerInfo = null
                    }
                    val bannerController = motivateManager.bannerController
                }
            }
            // Clearing the record ends this return. A later start that brings the count back to 1
            // after a foreground-only drop to 0 does nothing until a real background is recorded
            // again.
            backgroundTime = 0L
            lastBackgroundActivity = null
        }
    }

    /**
     * activity 数量可以用来判断退到后台了
     */
    override fun onActivityStopped(activity: Activity) {
        if (PatchProxy.proxy(
                arrayOf<Any>(activity),
                this,
                changeQuickRedirect,
                false,
                15613,
                arrayOf<Class<*>>(Activity::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Each stop lowers the count; only when it reaches 0 is a move to the background
        // considered.
        activityCount--
        if (activityCount == 0) {
            // 应用仍在前台时不执行退到后台逻辑
            if (isAppOnForeground()) {
                // If the process still reports foreground or visible importance, no background
                // transition is recorded. The count stays at 0, and since backgroundTime is not set,
                // the next start is not treated as a return.
                activityCount = 0
                return
            }
            // 标记退到后台的时间，记录当前停止时的 Activity 类用于恢复识别
            backgroundTime = System.currentTimeMillis()
            // The class, not the instance, is stored, so the return check compares types only.
            lastBackgroundActivity = activity.javaClass
            MotivateLogger.logInfo("popup.appBackground top=${activity.javaClass.simpleName}")
            // 关闭首页奖励 Banner
            if (!PatchProxy.proxy(
                    arrayOf<Any>(),
                    popupManager,
                    MotivateBannerManager.MotivateSession.changeQuickRedirect,
                    false,
                    22840,
                    arrayOf<Class<*>>(),
                    Void.TYPE
                ).isSupported
            ) {
                // The banner is hidden on leaving as well as on return, using the same
                // isBannerShowing and bannerInfo fields of popupManager's motivateManager.
                val motivateManager = popupManager.motivateManager
                if (motivateManager.isBannerShowing) {
                    motivateManager.isBannerShowing = false
                    motivateManager.bannerInfo = null
                }
            }
        }
        // Clamps stops that arrive without a matching start: a seed of 0 followed by one stop
        // gives -1, which is reset to 0. At -1, the background branch above was already skipped.
        if (activityCount < 0) {
            activityCount = 0
        }
    }

    /**
     * 判断应用是否处于前台，异常时回退到 BaseApplication.isAppInForground
     */
    private fun isAppOnForeground(): Boolean {
        // When ID 15616 is patched, the patch's Boolean replaces the process check entirely.
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            15616,
            arrayOf<Class<*>>(),
            Boolean::class.java
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        return try {
            // getMyMemoryState fills the passed object with this process's importance.
            // IMPORTANCE_FOREGROUND and IMPORTANCE_VISIBLE count as foreground; any other level
            // counts as background.
            val appProcessInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(appProcessInfo)
            appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    || appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
        } catch (e: java.lang.Exception) {
            MotivateLogger.logError("popup.isAppOnForeground error", e)
            // Any exception is logged, and the answer then comes from
            // BaseApplication.isAppInForground().
            BaseApplication.isAppInForground()
        }
    }

    /**
     * Hook slot checked by each callback's PatchProxy call; while null, the original callback
     * bodies run.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
