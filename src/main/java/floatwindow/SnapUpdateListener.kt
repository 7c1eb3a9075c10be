package floatwindow

import android.animation.ValueAnimator
import android.view.View
import android.view.WindowManager

/**
 * Moves the floating window along the snap animation: each value is its x (horizontal snap,
 * snapRange.third) or y, laid out again in the window manager. A window that has left the screen
 * stops the animation.
 */
class SnapUpdateListener(
    private val snapRange: Triple<Int, Int, Boolean>,
    private val params: WindowManager.LayoutParams,
    private val windowManager: WindowManager,
    private val view: View,
    private val animator: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (!view.isAttachedToWindow) {
            animator.cancel()
            return
        }
        val value = animation.animatedValue as Int
        if (snapRange.third) {
            params.x = value
        } else {
            params.y = value
        }
        windowManager.updateViewLayout(view, params)
    }
}
