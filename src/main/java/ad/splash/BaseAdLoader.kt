/*
 * Base for ad loaders tied to a page. It holds the activity only weakly, and an observer added in
 * the constructor calls reset, which subclasses may extend, when the lifecycle reaches ON_DESTROY.
 * Subclasses implement load; setAdInfo writes the position, the loading flag and the app id
 * together.
 */
package ad.splash

import android.app.Activity

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import java.lang.ref.WeakReference

/**
 * 广告加载器基类，定义通用生命周期
 */
abstract class BaseAdLoader(
    activity: FragmentActivity,
    lifecycle: Lifecycle
) {
    val activityRef: WeakReference<Activity> = WeakReference(activity)
    @JvmField
    @Volatile
    var loading: Boolean = false

    @JvmField
    @Volatile
    var posId = ""
    @JvmField
    var appId = ""

    init {
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    reset()
                }
            }
        })
    }

    open fun onStart() {}

    /**
     * Becomes null once the activity has been garbage collected, so callers must check it before
     * use.
     */
    val context: Activity?
        get() = activityRef.get()

    abstract fun load()

    /**
     * 重置广告请求状态
     */
    open fun reset() {
        this.loading = false
    }

    fun setAdInfo(posId: String, loading: Boolean, appId: String) {
        this.loading = loading
        this.posId = posId
        this.appId = appId
    }
}
