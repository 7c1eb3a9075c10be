/*
 * Watches the soft-keyboard height for a FragmentActivity and, by default, pads the activity's
 * content view so the keyboard does not cover it. Construction sets the window to adjust-nothing,
 * finds the content view, builds the inner observer and forwards ON_START, ON_STOP and ON_DESTROY
 * to onStart, onStop and onDestroy. Subclasses report measurements through
 * notifyKeyboardHeightChanged, which reaches the inner observer (padding) and then the outer
 * observer only on a change. postLayoutChangedAction schedules handleLayoutChanged on the main
 * thread, keeping at most one run pending, with a delay chosen by shouldDelay from the
 * orientation.
 */
package com.dradenor.keyboardprovider.base

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dradenor.keyboardprovider.KeyboardHeightObserver
import com.dradenor.keyboardprovider.adapter.IKeyboardHeightProviderAdapter
import com.dradenor.keyboardprovider.debug.KeyboardDebug

/**
 * 基础键盘高度提供者抽象类
 *
 * 提供键盘高度观察的基础实现
 */
abstract class BaseKeyboardHeightProvider(
    val activity: FragmentActivity,
    val shouldOverrideHeightControl: Boolean,
    var outerObserver: KeyboardHeightObserver?
) : IKeyboardHeightProviderAdapter() {

    // State fields
    var activityContent: View? = null
    /**
     * True from posting layoutChangedAction until it has run, so repeated posts before then queue
     * a single run.
     */
    var isLayoutChangedActionPending = false
    var innerObserver: KeyboardHeightObserver? = null
    /**
     * Set by a height change or by an orientation change in shouldDelay; forces the next
     * notification through even if the height is unchanged, then cleared.
     */
    var willUpdate = false

    val DEAULFT = -1
    /**
     * Starts at DEAULFT so shouldDelay can recognise its first call.
     */
    var lastOrientation = -1
    /**
     * Stays -1 until the first notification; getKeyboardHeight returns it.
     */
    var lastHeight = -1

    /**
     * Main looper, so handleLayoutChanged always runs on the UI thread.
     */
    val handler: Handler = Handler(Looper.getMainLooper())
    val layoutChangedAction = Runnable { runLayoutChangedAction(this) }

    /**
     * Runs inside the base constructor, before any subclass property initializers.
     */
    init {
        setupBaseConfiguration()
    }

    private fun setupBaseConfiguration() {
        // When PatchProxy reports the call as supported, the whole setup is skipped and
        // activityContent and innerObserver stay null.
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 46007, arrayOfNulls(0), Void.TYPE).isSupported) {
            return
        }
        // 默认配置：软键盘弹出方式为 SOFT_INPUT_ADJUST_NOTHING
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        // If this is null, changeLayoutParams does nothing.
        activityContent = activity.findViewById(android.R.id.content)
        activityContent?.setBackgroundResource(android.R.color.white)

        // 创建内部观察者
        innerObserver = createKeyboardHeightObserver()
        activity.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (PatchProxy.proxy(arrayOf(source, event), this, changeQuickRedirect, false, 46016, arrayOf(LifecycleOwner::class.java, Lifecycle.Event::class.java), Void.TYPE).isSupported) {
                    return
                }
                when (event) {
                    Lifecycle.Event.ON_START -> onStart()
                    Lifecycle.Event.ON_STOP -> onStop()
                    Lifecycle.Event.ON_DESTROY -> onDestroy()
                    else -> {}
                }
            }
        })
    }

    /**
     * 计算当前高度与视图高度（无视图时为默认全高）之比
     */
    fun calculateHeightRatio(view: View?, currentHeight: Int, defaultFullHeight: Float = 2000.0f): Float {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(view, currentHeight, defaultFullHeight), this, changeQuickRedirect, false, 46011, arrayOf(View::class.java, Int::class.javaPrimitiveType, Float::class.javaPrimitiveType), Float::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Float
        }
        // Example: currentHeight 600 over a 1200-pixel view gives 0.5; with a null view, 600 /
        // 2000 gives 0.3.
        return currentHeight / (view?.height?.toFloat() ?: defaultFullHeight)
    }

    /**
     * 创建键盘高度观察者（内部实现）
     */
    fun createKeyboardHeightObserver(): KeyboardHeightObserver {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 46009, arrayOfNulls(0), KeyboardHeightObserver::class.java)
        if (result.isSupported) {
            return result.result as KeyboardHeightObserver
        } else {
            return object : KeyboardHeightObserver {
                override fun onKeyboardHeightChanged(height: Int, orientation: Int) {
                    if (PatchProxy.proxy(arrayOf(height, orientation), this, changeQuickRedirect, false, 46015, arrayOf(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
                        return
                    }
                    // 默认接口接收键盘高度变化事件 并执行变高的代码
                    changeLayoutParams(height)
                }
            }
        }
    }

    /**
     * 处理布局变化（具体实现由子类提供）
     */
    abstract fun handleLayoutChanged()

    /**
     * 改变布局参数
     */
    fun changeLayoutParams(height: Int) {
        if (PatchProxy.proxy(arrayOf(height), this, changeQuickRedirect, false, 46013, arrayOf(Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        // A subclass that controls height itself gets no padding changes here.
        if (shouldOverrideHeightControl) {
            return
        }

        activityContent?.let { root ->
            val addHeight = if (height > 0 && root.height > height) height else 0
            root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, addHeight)
        }
    }

    /**
     * 获取当前屏幕方向
     */
    fun getOrientation(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 46006, arrayOfNulls(0), Int::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Int
        } else {
            return activity.resources.configuration.orientation
        }

    }

    /**
     * 获取当前键盘高度
     */
    override fun getKeyboardHeight(): Int = lastHeight

    /**
     * 通知键盘高度变化
     */
    fun notifyKeyboardHeightChanged(height: Int, orientation: Int) {
        if (PatchProxy.proxy(arrayOf(height, orientation), this, changeQuickRedirect, false, 46008, arrayOf(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        // Example: 0 after 800 updates lastHeight and notifies; a repeated 800 notifies only if an
        // orientation change set willUpdate.
        if (height != lastHeight) {
            willUpdate = true
            lastHeight = height
        }

        if (willUpdate) {
            // Inner first, so padding is already applied when the outer observer is told.
            innerObserver?.onKeyboardHeightChanged(height, orientation)
            outerObserver?.onKeyboardHeightChanged(height, orientation)
            willUpdate = false

            if (KeyboardDebug.log) {
                activity.componentName.shortClassName
            }
        }
    }

    /**
     * 创建延迟布局变化
     */
    fun postLayoutChangedAction() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 46010, arrayOfNulls(0), Void.TYPE).isSupported) {
            return
        }
        // Computed before the pending check, so shouldDelay still records orientation and may set
        // willUpdate even when this post is dropped.
        val delayTimeMillis = shouldDelay(getOrientation())
        if (!isLayoutChangedActionPending) {
            isLayoutChangedActionPending = true
            handler.postDelayed(layoutChangedAction, delayTimeMillis)
        }
    }

    /**
     * 判断是否应该延迟
     */
    fun shouldDelay(orientation: Int): Long {
        // 第一次进入，直接延迟融合时间
        if (DEAULFT == lastOrientation) {
            lastOrientation = orientation
            return 280L
        }

        // Example: portrait then landscape returns 150 and sets willUpdate; same orientation
        // returns 0; the first call returns 280 without setting willUpdate.
        val orientationChanged = orientation != lastOrientation
        if (orientationChanged) {
            lastOrientation = orientation
            willUpdate = true
        }

        // 方向更改 给足布局融和时间
        return if (orientationChanged) 150L else 0L
    }

    companion object {
        /**
         * Shared by every PatchProxy.proxy call in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        private fun runLayoutChangedAction(provider: BaseKeyboardHeightProvider) {
            if (PatchProxy.proxy(arrayOf(provider), null, changeQuickRedirect, true, 46014, arrayOf(BaseKeyboardHeightProvider::class.java), Void.TYPE).isSupported) {
                return
            }
            provider.handleLayoutChanged()
            // Cleared only after handleLayoutChanged returns, so posts made during it are ignored.
            provider.isLayoutChangedActionPending = false
        }
    }
}
