/*
 * Measures the soft keyboard with a zero-width, full-height PopupWindow that resizes for the input
 * method. It compares the popup's visible frame bottom with the first bottom recorded for the
 * current orientation. Layout passes in either the popup content or the activity's content view
 * run handleOnGlobalLayout, which reports changed heights to an internal observer and to the
 * external listener. The internal observer exists between onResume and onPause or onDestroy, and
 * sets the activity's root layout height to the stored parent height minus the keyboard height.
 * autoRegisterLifecycle switches the window to adjust nothing and ties onResume, onPause and
 * onDestroy to the activity lifecycle.
 */
package com.syronix.lib_correct.util

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.lib_correct.R

class KeyboardHeightProvider(
    private val activity: Activity,
    private val listener: KeyboardHeightObserver?
) : PopupWindow(activity) {
    /**
     * Baseline frame bottom per orientation, against which later bottoms are measured. It is taken
     * again on any pass where the stored value is 0 or less.
     */
    private var visibleBottomPreviousMap: HashMap<Int, Int> = HashMap()
    /**
     * Last reported height that was 0 or less. onPause sends it out so the root layout returns to
     * its full height.
     */
    private var keyboardHeightMin = 0
    /**
     * Starts at -1, so a first measured height of 0 still counts as a change and is reported.
     */
    private var keyboardHeightPre = -1
    private var orientationPre = 0
    /**
     * Orientation last seen by the internal observer. A change makes it re-read the parent height
     * before resizing.
     */
    private var lastOrientation = 0
    /**
     * Parent content height captured together with the baseline. While it is 0, changeLayoutParams
     * does nothing.
     */
    private var rootLayoutHeight = 0

    private val parentView: FrameLayout = this.activity.findViewById(android.R.id.content)
    private var observer: KeyboardHeightObserver? = null
    /**
     * The activity's layout root, and the view whose height is changed. The activity's content
     * must already be set when this class is constructed.
     */
    private val rootLayout: View = parentView.getChildAt(0)

    /**
     * Added to both the popup content tree and the parentView tree, so layout passes in either
     * window trigger a measurement.
     */
    private var globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        if (PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, true, 32608, arrayOf<Class<*>>(KeyboardHeightProvider::class.java), Void.TYPE).isSupported) {
            return@OnGlobalLayoutListener
        }
        if ((this@KeyboardHeightProvider as PopupWindow).contentView != null) {
            handleOnGlobalLayout()
        }
    }

    private fun notifyKeyboardHeightChanged(height: Int, orientation: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(height, orientation), this, changeQuickRedirect, false, 32607, arrayOf<Class<*>>(Int::class.java, Int::class.java), Void.TYPE).isSupported) {
            return
        }
        // The internal observer runs before the external listener, and both receive the same
        // values.
        observer?.onKeyboardHeightChanged(height, orientation)
        listener?.onKeyboardHeightChanged(height, orientation)
    }

    /**
     * Example: a rootLayoutHeight of 2000 and a keyboardHeight of 800 give the root a height of
     * 1200. A height of 0 restores 2000.
     */
    private fun changeLayoutParams(keyboardHeight: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(keyboardHeight), this, changeQuickRedirect, false, 32601, arrayOf<Class<*>>(Int::class.java), Void.TYPE).isSupported) {
            return
        }
        if (rootLayoutHeight <= 0) {
            return
        }
        val lp = rootLayout.layoutParams
        lp.height = rootLayoutHeight - keyboardHeight
        rootLayout.layoutParams = lp
        rootLayout.requestLayout()
    }

    private fun handleOnGlobalLayout() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 32604, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        val screenOrientation = this.screenOrientation
        // On the first pass in this orientation, or when the stored bottom is not positive, the
        // current bottom is stored as the baseline and the parent height is stored for resizing.
        if ((visibleBottomPreviousMap[screenOrientation] ?: 0) <= 0) {
            visibleBottomPreviousMap[screenOrientation] = getRectBottom()
            rootLayoutHeight = parentView.measuredHeight
        }
        // Example: a baseline of 2200 and a current bottom of 1400 give 800. With the frame back
        // at the baseline, the result is 0.
        val heightDiff =
            (visibleBottomPreviousMap[screenOrientation] ?: 0) - getRectBottom()
        // Only a change in height or orientation is reported, so repeated layout passes with equal
        // values stay silent.
        if (heightDiff != keyboardHeightPre || orientationPre != screenOrientation) {
            notifyKeyboardHeightChanged(heightDiff, screenOrientation)
            keyboardHeightPre = heightDiff
            orientationPre = screenOrientation
            if (heightDiff <= 0) {
                keyboardHeightMin = heightDiff
            }
        }
    }

    private fun getRectBottom(): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 32605, arrayOf<Class<*>>(), Int::class.java)
        if (result.isSupported) {
            return result.result as Int
        }
        // Returns 0 until a content view is set, which keeps the baseline unset until a later
        // pass.
        if (this.contentView == null) {
            return 0
        }
        val rect = Rect()
        this.contentView.getWindowVisibleDisplayFrame(rect)
        return rect.bottom
    }

    /**
     * The activity's Configuration.orientation, used both as the baseline map key and as the
     * orientation that is reported.
     */
    private val screenOrientation: Int
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 32606, arrayOf<Class<*>>(), Int::class.java)
            return if (result.isSupported) {
                result.result as Int
            } else activity.resources.configuration.orientation
        }


    /**
     * Call this in your activity's onPause
     */
    fun onPause() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 32602, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Reports before clearing the observer, so the internal observer still restores the root
        // layout and the listener also sees the closed height.
        notifyKeyboardHeightChanged(keyboardHeightMin, screenOrientation)
        observer = null
    }

    /**
     * Call this in your activity's onResume
     */
    fun onResume() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 32600, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Creates the internal observer at most once between pauses, so the calls from init and
        // from ON_RESUME do not stack.
        if (observer == null) {
            observer = object : KeyboardHeightObserver {
                override fun onKeyboardHeightChanged(height: Int, orientation: Int) {
                    if (PatchProxy.proxy(arrayOf<Any>(height, orientation), this, changeQuickRedirect, false, 32616, arrayOf<Class<*>>(Int::class.java, Int::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    // After a rotation the stored parent height belongs to the old orientation. A
                    // posted task re-reads measuredHeight before resizing.
                    if (lastOrientation != orientation) {
                        lastOrientation = orientation
                        parentView.post {
                            if (PatchProxy.proxy(arrayOf<Any>(this@KeyboardHeightProvider, height), null, changeQuickRedirect, true, 32617, arrayOf<Class<*>>(KeyboardHeightProvider::class.java, Int::class.java), Void.TYPE).isSupported) {
                                return@post
                            }
                            rootLayoutHeight = parentView.measuredHeight
                            changeLayoutParams(height)
                        }
                    } else {
                        changeLayoutParams(height)
                    }
                }
            }
        }
    }

    /**
     * Call this before your activity is destroyed
     */
    fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 32603, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // The listener was added to both view trees, once in init and once in the posted task, so
        // it is removed from each.
        this.contentView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        parentView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        observer = null
        dismiss()
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmOverloads
        fun autoRegisterLifecycle(
            activity: FragmentActivity,
            listener: KeyboardHeightObserver? = null
        ) {
            if (PatchProxy.proxy(arrayOf<Any?>(activity, listener), this, changeQuickRedirect, false, 32612, arrayOf<Class<*>>(FragmentActivity::class.java, KeyboardHeightObserver::class.java), Void.TYPE).isSupported) {
                return
            }
            val helper = KeyboardHeightProvider(activity, listener)
            // ADJUST_NOTHING keeps the activity window from resizing for the keyboard. Only the
            // popup follows it, and the root layout is resized by this class.
            activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            activity.lifecycle.addObserver(KeyboardLifecycleObserver(helper))
        }
    }

    private fun start() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 32599, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Shows the popup once, and only when parentView has a window token and the activity is
        // not finishing, since showAtLocation needs that token.
        if (!this.isShowing && parentView.windowToken != null && !activity.isFinishing) {
            this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            this.showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0)
        }
    }

    init {
        @Suppress("DEPRECATION")
        setContentView((View.inflate(activity, R.layout.popup_window_keyboard_status_view_new, null)))
        // ADJUST_RESIZE makes the popup's visible frame shrink with the keyboard, which is what
        // getRectBottom reads.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        // Zero width keeps the popup from covering any area, while MATCH_PARENT height lets it
        // span the window's full height.
        width = 0
        height = ViewGroup.LayoutParams.MATCH_PARENT
        this.contentView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        // Registering on parentView, recording the orientation, showing the popup and creating the
        // observer are all deferred to a task posted on parentView.
        parentView.post {
            if (PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, true, 32609, arrayOf<Class<*>>(KeyboardHeightProvider::class.java), Void.TYPE).isSupported) {
                return@post
            }
            parentView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
            lastOrientation = screenOrientation
            start()
            onResume()
        }
    }
}
