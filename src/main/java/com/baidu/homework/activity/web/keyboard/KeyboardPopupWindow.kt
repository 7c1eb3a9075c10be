/*
 * A popup with zero width and full height is shown over the activity. Its input mode is
 * adjust-resize, so its visible display frame shrinks when the soft keyboard opens, while the
 * activity itself is set to adjust nothing. On each global layout of the popup or the content
 * frame, the current visible-frame bottom is subtracted from the first bottom recorded for the
 * screen orientation, and that difference is treated as the keyboard height. The height is
 * reported to an internal listener and to the optional external listener only when it or the
 * orientation changes. The internal listener shrinks the activity's first content child to match,
 * and the Factory ties resume, pause and destroy to the activity lifecycle.
 */
package com.baidu.homework.activity.web.keyboard

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.PopupWindow

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.syronix.knowledge.R

import java.util.HashMap

class KeyboardPopupWindow(
    private val activity: Activity,
    private val listener: OnKeyboardHeightChangeListener?,
) : PopupWindow(activity) {

    companion object Factory {
        fun attach(activity: FragmentActivity): KeyboardPopupWindow {
            return attach(activity, null)
        }

        fun attach(
            activity: FragmentActivity,
            listener: OnKeyboardHeightChangeListener?,
        ): KeyboardPopupWindow {
            val window = KeyboardPopupWindow(activity, listener)
            // 页面本身不随软键盘调整，由 popupwindow 测得的键盘高度来调整内容高度
            activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

            // The observer removes itself on destroy, so a destroyed activity keeps no reference
            // to it after its own teardown.
            activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) {
                    window.resume()
                }

                override fun onPause(owner: LifecycleOwner) {
                    window.pause()
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    window.destroy()
                    owner.lifecycle.removeObserver(this)
                }
            })
            return window
        }
    }

    private val parentView: FrameLayout
    private val contentChild: View
    private var internalListener: OnKeyboardHeightChangeListener? = null

    private var fullHeight = 0
    /**
     * Holds only values of zero or less, which are the keyboard-closed readings that pause
     * reports.
     */
    private var savedHeight = 0

    private var orientation = 0
    private var lastOrientation = 0
    /**
     * Maps each orientation to the first positive visible-frame bottom seen in it, which is then
     * taken as the keyboard-closed full height.
     */
    private val heightsByOrientation = HashMap<Int, Int>()
    /**
     * Starting at -1 means the first pass, with a difference of 0, still notifies the listeners.
     */
    private var lastHeightDiff = -1

    /**
     * A single listener instance lets destroy and restart remove exactly the object that was
     * added.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { onGlobalLayout() }

    init {
        val inflate = View.inflate(activity, R.layout.web_keyboard_popupwindow, null)
        contentView = inflate

        setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        )
        inputMethodMode = INPUT_METHOD_NEEDED
        parentView = activity.findViewById<FrameLayout>(Window.ID_ANDROID_CONTENT)
        parentView.setBackgroundResource(com.apm.applog.R.color.white)
        // The activity's content view must already be set before construction, because its first
        // child is taken here and resized later.
        contentChild = parentView.getChildAt(0)

        width = 0
        height = ViewGroup.LayoutParams.MATCH_PARENT

        // 监听 popupWindow 的尺寸变化
        contentView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        // The show is posted so the content frame can have a window token, which showOnLayout
        // requires before calling showAtLocation.
        parentView.post { initOnLayout() }
    }

    private fun initOnLayout() {
        parentView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        orientation = currentOrientation()
        showOnLayout()
        resume()
    }

    private fun showOnLayout() {
        if (!isShowing && parentView.windowToken != null) {
            if (!activity.isFinishing) {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0)
            }
        }
    }

    fun resume() {
        if (internalListener == null) {
            internalListener = PopupHeightListener()
        }
    }

    private fun resizeContent(contentHeight: Int) {
        // A zero fullHeight means no full height is known yet, so the content is left untouched.
        if (fullHeight <= 0) {
            return
        }

        val layoutParams: ViewGroup.LayoutParams = contentChild.layoutParams
        // Example: with fullHeight 2000 and keyboard height 800, the child becomes 1200 tall.
        layoutParams.height = fullHeight - contentHeight
        contentChild.layoutParams = layoutParams
        contentChild.requestLayout()
    }

    fun pause() {
        // Reporting the saved closed height lets listeners restore the full layout. Clearing the
        // internal listener afterwards stops further resizing until resume runs.
        notifyHeightChanged(savedHeight, currentOrientation())
        internalListener = null
    }

    fun destroy() {
        contentView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        parentView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        internalListener = null
        dismiss()
    }

    fun restart() {
        // Both removals come first so the shared listener is never registered twice.
        contentView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        parentView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        // 监听 popupWindow 的尺寸变化
        contentView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        parentView.post { showOnLayout2() }
    }

    private fun showOnLayout2() {
        parentView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        orientation = currentOrientation()
        showOnLayout()
    }


    private fun updateKeyboardState() {
        val currentOrientation = currentOrientation()
        // Example: the first portrait layout records a bottom of 2000. A later bottom of 1200 then
        // gives an expanded height of 800.
        if ((heightsByOrientation[currentOrientation] ?: 0) <= 0) {
            heightsByOrientation[currentOrientation] = getVisibleFrameBottom()
            fullHeight = heightsByOrientation[currentOrientation] ?: 0
        }
        val expandedHeight = (heightsByOrientation[currentOrientation] ?: 0) - getVisibleFrameBottom()
        // An orientation change notifies the listeners even when the height difference is
        // unchanged.
        if (expandedHeight != lastHeightDiff || lastOrientation != currentOrientation) {
            notifyHeightChanged(expandedHeight, currentOrientation)
            lastHeightDiff = expandedHeight
            lastOrientation = currentOrientation
            if (expandedHeight <= 0) {
                savedHeight = expandedHeight
            }
        }
    }

    /**
     * @return 能看到（关键）的内容显示的底部位置。
     */
    private fun getVisibleFrameBottom(): Int {
        if (contentView == null) {
            return 0
        }
        val r = Rect()
        contentView.getWindowVisibleDisplayFrame(r)
        return r.bottom
    }

    /**
     * @return 当前屏幕方向
     */
    private fun currentOrientation(): Int {
        return activity.resources.configuration.orientation
    }

    private fun notifyHeightChanged(height: Int, orientation: Int) {
        // The internal listener resizes the content before the external listener hears of the
        // change.
        internalListener?.onHeightChanged(height, orientation)
        listener?.onHeightChanged(height, orientation)
    }

    private fun onGlobalLayout() {
        if (contentView != null) {
            updateKeyboardState()
        }
    }

    private inner class PopupHeightListener : OnKeyboardHeightChangeListener {
        override fun onHeightChanged(keyboardHeight: Int, orientation: Int) {
            // On an orientation change, the resize is posted so that the parent's measured height
            // reflects the new orientation. That measured height replaces fullHeight before the
            // content is resized.
            if (this@KeyboardPopupWindow.orientation != orientation) {
                this@KeyboardPopupWindow.orientation = orientation
                parentView.post { this.syncHeight(keyboardHeight) }
                return
            }
            resizeContent(keyboardHeight)
        }

        private fun syncHeight(keyboardHeight: Int) {
            fullHeight = parentView.measuredHeight
            resizeContent(keyboardHeight)
        }
    }
}
