/*
 * A PopupWindow that shrinks an anchor view's height by an amount delivered through PairCallback
 * as (height, orientation). attach() installs PopupResizeListener. detach() pushes the stored
 * keyboard height and the current orientation to both listeners, then drops the internal one.
 * dismissPopup() unregisters the layout listener and closes the window. LifecycleHook ties these
 * three calls to resume, pause and destroy. The lateinit fields must be set before a resize or an
 * orientation read, or Kotlin throws UninitializedPropertyAccessException.
 */
package com.syronix.lib_correct.util

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

class KeyboardAwarePopup : PopupWindow() {

    private lateinit var activity: Activity

    private lateinit var anchorView: View

    private lateinit var contentLayout: FrameLayout

    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    private var externalListener: PairCallback? = null

    private var internalListener: PairCallback? = null

    private var keyboardHeight: Int = 0

    /**
     * Height of contentLayout taken from its measuredHeight; while zero or negative, applyHeight
     * does nothing.
     */
    private var baseHeight: Int = 0

    /**
     * Last orientation seen by PopupResizeListener; a different incoming value makes it measure
     * baseHeight again.
     */
    private var orientation: Int = 0

    fun attach() {
        if (internalListener == null) {
            internalListener = PopupResizeListener(this)
        }
    }

    /**
     * Sets the anchor height to baseHeight minus the given height, for example base 1800 and
     * keyboard 600 gives 1200.
     */
    private fun applyHeight(height: Int) {
        if (baseHeight <= 0) {
            return
        }
        val params = anchorView.layoutParams
        params.height = baseHeight - height
        anchorView.layoutParams = params
        anchorView.requestLayout()
    }

    /**
     * The notify happens before clearing, so PopupResizeListener still gets this final call.
     */
    fun detach() {
        notifyListeners(keyboardHeight, currentOrientation())
        internalListener = null
    }

    fun dismissPopup() {
        // The same listener is removed from both observers because either one may hold it.
        contentView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        contentLayout.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        internalListener = null
        dismiss()
    }

    private fun currentOrientation(): Int {
        return activity.resources.configuration.orientation
    }

    /**
     * The internal listener resizes the anchor before the external callback sees the same pair.
     */
    private fun notifyListeners(first: Int, second: Int) {
        internalListener?.onPairReceived(first, second)
        externalListener?.onPairReceived(first, second)
    }

    /**
     * On an orientation change the base height is measured again after layout
     * before the new height is applied.
     */
    internal class PopupResizeListener(private val popup: KeyboardAwarePopup) : PairCallback {
        /**
         * first is the height to subtract and second the orientation; for example (600, portrait)
         * after an earlier portrait call takes the else branch and only resizes.
         */
        override fun onPairReceived(first: Int, second: Int) {
            if (popup.orientation != second) {
                popup.orientation = second
                val target = popup.contentLayout
                // Reading measuredHeight inside the posted task lets contentLayout be laid out in
                // the new orientation first.
                target.post {
                    val current = popup
                    with(current) {
                        baseHeight = contentLayout.measuredHeight
                        applyHeight(first)
                    }
                }
            } else {
                popup.applyHeight(first)
            }
        }

    }

    /**
     * Maps ON_RESUME to attach, ON_PAUSE to detach and ON_DESTROY to dismissPopup.
     */
    private class LifecycleHook(private val popup: KeyboardAwarePopup) : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun resume() {
            popup.attach()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun pause() {
            popup.detach()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun destroy(owner: LifecycleOwner?) {
            popup.dismissPopup()
            // Unregistering keeps the lifecycle from holding the popup after destroy; a null owner
            // skips it.
            owner?.lifecycle?.removeObserver(this)
        }
    }

    companion object
}
