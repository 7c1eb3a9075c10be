/*
 * Tracks one Activity through a weak reference and hands its destruction to a subclass. Every
 * lifecycle callback first asks Robust's PatchProxy whether a redirect registered in the shared
 * companion field changeQuickRedirect handles it, and if so the body is skipped. Apart from that
 * check, only onActivityDestroyed has a body. It compares the destroyed Activity with
 * currentActivity by identity, calls onTrackedActivityDestroyed, then drops the reference. The
 * other callbacks are final, so subclasses cannot hook them and react only through that abstract
 * method.
 */
package app.lifecycle2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.lang.ref.WeakReference

/**
 * 当前 Activity 跟踪器抽象类
 * 实现 Application.ActivityLifecycleCallbacks 接口，用于跟踪应用的生命周期
 * 通过弱引用持有当前 Activity，避免内存泄漏
 */
abstract class CurrentActivityTracker : Application.ActivityLifecycleCallbacks {

    /**
     * 当前 Activity 的弱引用
     */
    @JvmField
    var currentActivity: WeakReference<Activity>? = null

    /**
     * Final and empty apart from the redirect check; the started, resumed, paused, stopped and
     * save-state callbacks below follow the same pattern.
     */
    final override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf(activity, savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                25254,
                arrayOf(Activity::class.java, Bundle::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
    }

    final override fun onActivityStarted(activity: Activity) {
        if (PatchProxy.proxy(
                arrayOf(activity),
                this,
                changeQuickRedirect,
                false,
                25255,
                arrayOf(Activity::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
    }

    final override fun onActivityResumed(activity: Activity) {
        if (PatchProxy.proxy(
                arrayOf(activity),
                this,
                changeQuickRedirect,
                false,
                25256,
                arrayOf(Activity::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
    }

    final override fun onActivityPaused(activity: Activity) {
        if (PatchProxy.proxy(
                arrayOf(activity),
                this,
                changeQuickRedirect,
                false,
                25257,
                arrayOf(Activity::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
    }

    final override fun onActivityStopped(activity: Activity) {
        if (PatchProxy.proxy(
                arrayOf(activity),
                this,
                changeQuickRedirect,
                false,
                25258,
                arrayOf(Activity::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
    }

    final override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        if (PatchProxy.proxy(
                arrayOf(activity, outState),
                this,
                changeQuickRedirect,
                false,
                25259,
                arrayOf(Activity::class.java, Bundle::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
    }

    /**
     * Runs two redirect checks in order: the first can replace the whole callback, and the second
     * can replace only the decision whether to clear.
     */
    final override fun onActivityDestroyed(activity: Activity) {
        if (PatchProxy.proxy(
                arrayOf(activity),
                this,
                changeQuickRedirect,
                false,
                25260,
                arrayOf(Activity::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // 检查是否需要清理 Activity 引用
        val result = PatchProxy.proxy(
            arrayOf(activity),
            this,
            changeQuickRedirect,
            false,
            25261,
            arrayOf(Activity::class.java),
            Boolean::class.javaPrimitiveType
        )
        // Without a redirect the decision is identity. A different Activity, a collected referent
        // or a null currentActivity all give false, so destroying Activity B while A is tracked
        // leaves A in place.
        val shouldClear = if (result.isSupported) {
            // The redirect's result is cast to Boolean and alone decides whether to clear.
            result.result as Boolean
        } else {
            currentActivity?.get() === activity
        }
        // The subclass hook runs before the reference is dropped, so currentActivity still points
        // at the Activity during that call.
        if (shouldClear) {
            // 由子类实现 Activity 销毁时的具体逻辑
            onTrackedActivityDestroyed(activity)
            // 清理弱引用
            currentActivity?.clear()
            // Once the field is null, a later destroy compares null with the Activity and gets
            // false, so the hook is not called again. This class only ever sets the field to null.
            currentActivity = null
        }
    }

    /**
     * 追踪的 Activity 销毁时的回调
     *
     * @param activity 销毁的 Activity
     */
    abstract fun onTrackedActivityDestroyed(activity: Activity)

    /**
     * Static, so one redirect field serves every subclass instance.
     */
    companion object {
        /* 方法重定向类 */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
