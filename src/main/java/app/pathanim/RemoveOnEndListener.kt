/*
 * Reacts only to an animation's end: it passes 1 to the callback, then removes the image view from
 * the holder's frame layout.
 */
package app.pathanim

import android.animation.Animator
import android.widget.ImageView
import pelriria.SelectFragmentCallback

/** 动画结束后，回调并移除视图 */
class RemoveOnEndListener(
    private val callback: SelectFragmentCallback,
    private val holder: ActivityLayoutHolder,
    private val imageView: ImageView
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) { /* no-op */ }
    override fun onAnimationRepeat(animation: Animator) { /* no-op */ }
    /**
     * A cancelled animator still calls onAnimationEnd afterwards, so the view is removed in that
     * case too.
     */
    override fun onAnimationCancel(animation: Animator) { /* no-op */ }
    override fun onAnimationEnd(animation: Animator) {
        callback.callback(1)
        holder.frameLayout.removeView(imageView)
    }
}
