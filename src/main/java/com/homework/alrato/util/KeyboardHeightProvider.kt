/*
 * Measures the soft keyboard's height using a zero-width, full-height PopupWindow: the activity
 * window is set to adjust nothing, and the popup is set to resize for the keyboard. On each global
 * layout of the popup, the keyboard height is the content frame height remembered for the current
 * orientation minus the bottom of the popup's visible frame. Changes in height or orientation go
 * to an internal listener and an optional external one, but only while the popup is showing.
 * Unless abandonInnerListener is set, the internal listener resizes the content frame's first
 * child to the full height minus the keyboard height. create binds onStart, onStop and onDestroy
 * to a FragmentActivity lifecycle, and the internal listener exists only after onStart.
 */
package com.homework.alrato.util

import android.app.Activity
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 键盘高度监听
 */
class KeyboardHeightProvider(
    private val activity: Activity,
    private var externalListener: KeyboardHeightListener?,
    private val abandonInnerListener: Boolean
) : PopupWindow(activity) {

    /**
     * Created in onStart and cleared on stop, destroy and dismiss, so the inner resizing only
     * happens between start and stop.
     */
    private var innerListener: KeyboardHeightListener? = null
    private var fullHeight = 0
    /**
     * Maps an orientation value to the content frame height seen at the first layout in that
     * orientation; it is the no-keyboard baseline until reset clears it.
     */
    private val heightByOrientation = HashMap<Int, Int>()
    /**
     * Starts at -1 so the first computed height, even 0, counts as a change and is reported.
     */
    private var keyboardHeight = -1
    /**
     * Last non-positive height computed, sent to listeners on stop as the closed-keyboard value.
     */
    private var noKeyboardHeight = 0

    private var lastOrientation = 0
    private var startOrientation = 0

    // 是否允许重新布局
    private var layoutAdjustable = true

    // 整个 Activity 视图内容部分
    private var contentFrame: FrameLayout? = null

    // contentFrame 的第一个子视图
    private var contentChild: View? = null

    companion object {

        private fun log(msg: String) {
        }

        /**
         * Forwards lifecycle events to the provider and removes its own observer on destroy.
         */
        fun create(activity: FragmentActivity, isAbandonInnerListener: Boolean, listener: KeyboardHeightListener?): KeyboardHeightProvider {

            val provider = KeyboardHeightProvider(activity, listener, isAbandonInnerListener)
            activity.lifecycle.addObserver(object : LifecycleEventObserver {
                fun handleStart() {
                    provider.onStart()
                }

                fun handleResume() {
                    provider.onResume()
                }

                fun handlePause() {
                    provider.onPause()
                }

                fun handleStop() {
                    provider.onStop()
                }

                fun handleDestroy(source: LifecycleOwner?) {
                    provider.onDestroy()
                    source?.lifecycle?.removeObserver(this)
                }

                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    when (event) {
                        Lifecycle.Event.ON_START -> handleStart()
                        Lifecycle.Event.ON_RESUME -> handleResume()
                        Lifecycle.Event.ON_PAUSE -> handlePause()
                        Lifecycle.Event.ON_STOP -> handleStop()
                        Lifecycle.Event.ON_DESTROY -> handleDestroy(source)
                        else -> {}
                    }
                }
            })
            return provider
        }
    }

    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        if (contentView != null) {
            updateKeyboardHeight()
        }
    }

    init {
        // Because only the popup resizes, the content frame keeps its full height, and that gives
        // a steady baseline to subtract from.
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        contentView = FrameLayout(activity)
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        width = 0
        height = ViewGroup.LayoutParams.MATCH_PARENT
        contentFrame = activity.findViewById(android.R.id.content)
        contentFrame?.setBackgroundResource(android.R.color.white)
        contentChild = contentFrame?.getChildAt(0)
        // Without a content child, no layout listener is added and no popup is shown until onStart
        // calls attach.
        if (contentChild != null && contentFrame != null) {
            attach()
            onResume()
        }
    }

    private fun addLayoutListener() {
        contentView.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
    }

    private fun removeLayoutListener() {
        contentView.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    private fun reset() {
        heightByOrientation.clear()
        keyboardHeight = -1
        noKeyboardHeight = 0

        lastOrientation = 0
        startOrientation = 0
    }

    private fun attach() {
        startOrientation = getOrientation()

        addLayoutListener()
        // Posted so the popup is shown only once the frame has a window token, and never for a
        // finishing or destroyed activity.
        contentFrame?.post {
            if (!isShowing
                && contentFrame?.windowToken != null
                && !(activity.isFinishing || activity.isDestroyed)
            ) {
                showSafely()
            }
        }
    }

    private fun updateKeyboardHeight() {
        val rotation = getOrientation()
        // The baseline is recorded only when it is missing or non-positive, so later frame heights
        // for that orientation are ignored.
        val height = heightByOrientation[rotation] ?: 0
        if (height <= 0) {
            heightByOrientation[rotation] = contentFrame?.height ?: 0
            fullHeight = heightByOrientation[rotation] ?: 0
        }
        // For example, a baseline of 2000 and a visible bottom of 1200 give 800; when the keyboard
        // closes, the bottom returns to 2000 and the result is 0.
        val keyboardHeight = (heightByOrientation[rotation] ?: 0) - getVisibleBottom()
        // An orientation change is reported even when the height is unchanged.
        if (keyboardHeight != this.keyboardHeight || lastOrientation != rotation) {
            notifyListeners(keyboardHeight, rotation)
            this.keyboardHeight = keyboardHeight
            this.lastOrientation = rotation

            if (keyboardHeight <= 0) {
                noKeyboardHeight = keyboardHeight
            }
            log("keyboardHeight: $keyboardHeight")
        }
    }

    private fun getVisibleBottom(): Int {
        return if (contentView == null) {
            0
        } else {
            val rect = Rect()
            contentView.getWindowVisibleDisplayFrame(rect)
            rect.bottom
        }
    }

    private fun getOrientation(): Int {
        return activity.resources.configuration.orientation
    }

    private fun notifyListeners(keyboardHeight: Int, rotation: Int) {
        if (isShowing) {
            innerListener?.onKeyboardHeightChanged(keyboardHeight, rotation)
            externalListener?.onKeyboardHeightChanged(keyboardHeight, rotation)
        }
    }

    private fun createListener(): KeyboardHeightListener {
        return object : KeyboardHeightListener {
            override fun onKeyboardHeightChanged(keyboardHeight: Int, orientation: Int) {
                // The stored height is updated only after notifying, so this compares against the
                // previous value. On any mismatch, the frame is re-measured 300 ms later before
                // resizing.
                if (keyboardHeight == this@KeyboardHeightProvider.keyboardHeight
                    && startOrientation == orientation
                ) {
                    // 高度与方向未变，直接调整内容高度
                    resizeContent(keyboardHeight)
                } else {
                    startOrientation = orientation
                    contentFrame?.postDelayed({
                        // 设置全高，用于重新布局
                        fullHeight = contentFrame?.measuredHeight ?: 0
                        resizeContent(keyboardHeight)
                    }, 300)
                }
            }
        }
    }

    /**
     * 重新布局
     */
    private fun resizeContent(keyboardHeight: Int) {
        if (fullHeight <= 0) return
        // 是否抛弃内部缺省的监听处理
        if (abandonInnerListener) return
        // 是否允许重新布局
        if (!layoutAdjustable) return
        val params = contentChild?.layoutParams
        // For example, with fullHeight 2000 and keyboard 800, the child gets height 1200.
        params?.height = fullHeight - keyboardHeight
        contentChild?.layoutParams = params
        contentChild?.requestLayout()
    }

    private fun showSafely() {
        try {
            // Failures to show are printed and otherwise ignored.
            showAtLocation(contentFrame, Gravity.NO_GRAVITY, 0, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun dismissSafely() {
        try {
            removeLayoutListener()
            innerListener = null
            dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onStart() {
        // Resets the cached heights so baselines are measured again, then shows the popup and
        // listens again.
        if (innerListener == null) innerListener = createListener()
        reset()
        attach()
    }

    fun onResume() {}

    fun onPause() {}

    fun onStop() {
        // Lets listeners restore the no-keyboard layout before the popup is dismissed.
        if (isShowing) notifyListeners(noKeyboardHeight, getOrientation())
        innerListener = null

        dismissSafely()
    }

    fun onDestroy() {
        removeLayoutListener()
        innerListener = null
        dismissSafely()
    }
}
