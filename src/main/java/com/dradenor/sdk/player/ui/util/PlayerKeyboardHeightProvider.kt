/*
 * Detects soft-keyboard height by showing a zero-width, full-height popup over the activity
 * content and watching its window's visible display frame. A global layout listener on the popup
 * content subtracts the visible frame bottom from a baseline height recorded per orientation, and
 * reports changed heights to the observer. Construction registers the listener and posts the popup
 * show when the content root exists. autoRegisterLifecycle ties onStart, onStop and onDestroy to
 * the activity: start resets and re-registers, stop reports the recorded non-positive height and
 * dismisses, and destroy unregisters everything. Reports are sent only while the popup is showing.
 */
package com.dradenor.sdk.player.ui.util

import android.app.Activity
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.PopupWindow

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.dradenor.sdk.player.util.PlayerScreenUtil
import com.dradenor.sdk.player.util.PlayerUtils

import java.util.HashMap

import kotlin.jvm.JvmStatic

/**
 *
 * Provides listener for soft keyboard visibility / height change.
 *
 *
 *
 * Algorithm:
 * Measure difference between window dimensions and activity bottom screen.
 *
 */
class PlayerKeyboardHeightProvider (
    private val activity: Activity,
    private var listener: PlayerKeyboardHeightObserver?,
    private val mAbandonInnerListener: Boolean
): PopupWindow(activity) {

    /**
     * Orientation constant mapped to the baseline content height measured with no keyboard.
     */
    private val visibleBottomPreviousMap: HashMap<Int,Int> = HashMap()

    private var parentView: FrameLayout? = null
    /**
     * Baseline for the latest orientation whose baseline was recorded; changeLayoutParams needs it
     * to be positive.
     */
    private var rootLayoutHeight = 0
    /**
     * Starts at -1, which differs from any computed height (0 or at least compatibleHeight), so
     * the first layout always notifies.
     */
    private var keyboardHeightPre = -1
    private var keyboardHeightMin = 0
    private var orientationPre = 0
    private var lastOrientation = 0

    private var rootLayout: View? = null

    var changeLayoutWithKeyboard: Boolean = true

    /**
     * Tolerance of three status-bar heights; a smaller visible-frame shrink is treated as no
     * keyboard.
     */
    private var compatibleHeight = 0

    // Must be initialized before init, which already registers it via start()
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        if(this.contentView == null) return@OnGlobalLayoutListener
        handleOnGlobalLayout()
    }

    init {
        // Keeps the keyboard from resizing or panning the activity, so the popup's frame is what
        // reflects it.
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        setContentView(FrameLayout(activity))
        inputMethodMode = INPUT_METHOD_NEEDED
        // With zero width and match-parent height the popup covers no visible area but spans the
        // full height.
        width = 0
        height = WindowManager.LayoutParams.MATCH_PARENT
        parentView = activity.findViewById<View>(android.R.id.content) as FrameLayout?
        parentView?.setBackgroundResource(2131100281)
        rootLayout = parentView?.getChildAt(0)
        // Without a content root nothing is registered until onStart or setGlobalLayoutListener
        // runs.
        if (rootLayout != null && parentView != null) {
            start()
            onResume()
        }
        compatibleHeight = (PlayerUtils.getStatusBarHeight(activity) * 3.0).toInt()
    }

    /**************** LifeCycle Method Start ****************/

    /**
     * 只注册
     */
    fun setGlobalLayoutListener(){
        removeContentLayoutListener()
        addContentLayoutListener()
        // On a later main-loop turn, records the orientation and runs start(), which shows the
        // popup if it is not already showing.
        contentView.post { runSetGlobalLayoutListener(this) }
    }

    fun onStart() {
        // Clearing state forces baselines to be re-measured after the activity returns.
        reset()
        start()
    }

    fun onResume() {

    }

    fun onPause() {

    }

    fun onStop() {
        if (isShowing) {
            // Must run before dismissing, because notifyKeyboardHeightChanged drops calls once the
            // popup is no longer showing.
            notifyKeyboardHeightChanged(keyboardHeightMin, getScreenOrientation())
        }
        safeDismiss()
    }

    fun onDestroy() {
        removeContentLayoutListener()
        safeDismiss()
    }


    /**************** LifeCycle Method End ****************/

    /**
     * 清空数据
     */
    private fun reset() {
        // An empty map makes the next layout re-capture each orientation's baseline.
        visibleBottomPreviousMap.clear()
        keyboardHeightPre = -1
        keyboardHeightMin = 0
        orientationPre = 0
        lastOrientation = 0
    }

    /**
     * Start the KeyboardHeightProvider: registers the layout listener and shows the
     * popup once the parent view has been laid out.
     */
    private fun start() {
        lastOrientation = getScreenOrientation()
        addContentLayoutListener()
        // Posting to the parent defers the show until the parent can be attached and has a window
        // token.
        parentView?.post { runStart(this) }
    }

    private fun addContentLayoutListener() {
        contentView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    private fun removeContentLayoutListener() {
        contentView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    private fun safeShowAtLocation() {
        // showAtLocation can throw when the window is not usable; the exception is printed and
        // ignored.
        try {
            showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun safeDismiss() {
        try {
            // Removing the listener first stops layout callbacks from running for a dismissed
            // popup.
            removeContentLayoutListener()
            dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun notifyKeyboardHeightChanged(height: Int, orientation: Int) {
        if (!isShowing) return
        listener?.onKeyboardHeightChanged(height, orientation)
    }


    private fun handleOnGlobalLayout() {
        val screenOrientation: Int = getScreenOrientation()
        // The baseline is captured the first time an orientation is seen, or again if it was
        // stored as 0.
        if ((visibleBottomPreviousMap[screenOrientation] ?: 0) <= 0) {
            visibleBottomPreviousMap[screenOrientation] = parentView?.height ?: 0
            rootLayoutHeight = visibleBottomPreviousMap[screenOrientation] ?: 0
        }
        var keyboardHeight =
            (visibleBottomPreviousMap[screenOrientation] ?: 0) - getRectBottom(screenOrientation)
        // An orientation change notifies even at equal height, since the baseline differs per
        // orientation.
        if (keyboardHeight != keyboardHeightPre || orientationPre != screenOrientation) {
            notifyKeyboardHeightChanged(keyboardHeight, screenOrientation)
            keyboardHeightPre = keyboardHeight
            orientationPre = screenOrientation
            if (keyboardHeight <= 0) {
                keyboardHeightMin = keyboardHeight
            }
            log("keyboardHeight: $keyboardHeight")
        }
    }

    private fun getRectBottom(screenOrientation: Int): Int {
        if (contentView == null) return 0
        val rect = Rect()
        contentView.getWindowVisibleDisplayFrame(rect)
        // Falls back to the available screen height when the orientation has no stored baseline.
        val visibleBottomPre: Int = visibleBottomPreviousMap[screenOrientation] ?:
        PlayerScreenUtil.getAvailableScreenHeight(contentView.context)
        // Example: status bar 24 gives tolerance 72; baseline 2000 and frame bottom 1950 returns
        // 2000 (height 0), while frame bottom 1200 returns 1200 (height 800).
        return if (rect.bottom > visibleBottomPre - compatibleHeight) visibleBottomPre else rect.bottom
    }

    private fun getScreenOrientation(): Int {
        return activity.resources.configuration.orientation
    }


    private fun changeLayoutParams(height: Int) {
        // Skipped when the baseline is unknown, when the inner listener is abandoned, or when
        // resizing is turned off.
        if (rootLayoutHeight <= 0 || mAbandonInnerListener || !changeLayoutWithKeyboard) return
        var lp = rootLayout?.layoutParams
        if (lp != null)
            // Example: baseline 2000 and keyboard 800 make the root 1200 tall.
            lp.height = rootLayoutHeight - height
        rootLayout?.layoutParams = lp
        rootLayout?.requestLayout()
    }

    companion object {
        private fun log(msg: String) {

        }

        @JvmStatic
        fun autoRegisterLifecycle(activity: FragmentActivity): PlayerKeyboardHeightProvider {
            // Delegates with no listener.
            return autoRegisterLifecycle(activity, null)
        }

        @JvmStatic
        fun autoRegisterLifecycle(activity: FragmentActivity, listener: PlayerKeyboardHeightObserver?): PlayerKeyboardHeightProvider {
            // Delegates with the inner listener kept.
            return autoRegisterLifecycle(activity, false, listener)
        }

        @JvmStatic
        fun autoRegisterLifecycle(
            activity: FragmentActivity,
            isAbandonInnerListener:Boolean = false,
            listener: PlayerKeyboardHeightObserver?
        ): PlayerKeyboardHeightProvider {

            val provider = PlayerKeyboardHeightProvider(activity, listener, isAbandonInnerListener)
            activity.lifecycle.addObserver(object: LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    when (event) {
                        // Creation is handled by the constructor, so ON_CREATE needs no action
                        // here.
                        Lifecycle.Event.ON_CREATE,
                        Lifecycle.Event.ON_ANY ->{
                            return
                        }

                        Lifecycle.Event.ON_START -> start()
                        Lifecycle.Event.ON_RESUME -> resume()
                        Lifecycle.Event.ON_PAUSE -> pause()
                        Lifecycle.Event.ON_STOP -> stop()
                        Lifecycle.Event.ON_DESTROY -> destroy(source)
                    }
                }

                fun start() {
                    provider.onStart()
                }

                fun resume() {
                    provider.onResume()
                }

                fun pause() {
                    provider.onPause()
                }

                fun stop() {
                    provider.onStop()
                }

                // The observer removes itself so the finished activity no longer calls into the
                // provider.
                fun destroy(activity: LifecycleOwner?) {
                    provider.onDestroy()
                    activity?.lifecycle?.removeObserver(this)
                }
            })
            return provider
        }

        private fun runSetGlobalLayoutListener(provider: PlayerKeyboardHeightProvider) {
            provider.lastOrientation = provider.getScreenOrientation()
            provider.start()
        }

        fun runStart(provider: PlayerKeyboardHeightProvider) {
            // Prevents a second show, since start() can run repeatedly.
            if (provider.isShowing) return
            // A popup can be shown only with a parent window token and a live activity.
            if (provider.parentView?.windowToken != null &&
                !provider.activity.isFinishing &&
                !provider.activity.isDestroyed) {
                provider.safeShowAtLocation()
            }
        }
    }
}
