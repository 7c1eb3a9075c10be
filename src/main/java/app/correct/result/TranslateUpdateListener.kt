/*
 * Update listener that slides the multi-group result page's bottomContainer vertically on each
 * animation frame. The animator's value becomes a progress fraction, which is reversed when hiding
 * and scaled by the activity's anchorHeightPx into translationY.
 */
package app.correct.result

import android.animation.ValueAnimator
import com.google.android.exoplayer2.w0_2
import com.meituan.robust.PatchProxy
import com.syronix.lib_correct.activity.CorrectMultiGroupResultActivity

class TranslateUpdateListener(
    private val activity: CorrectMultiGroupResultActivity,
    private val visible: Boolean
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val changeQuickRedirect = CorrectMultiGroupResultActivity.changeQuickRedirect
        if (PatchProxy.proxy(
                arrayOf(java.lang.Byte.valueOf(if (this.visible) 1 else 0), this.activity, animation), null as Any?,
                changeQuickRedirect, true, 39719,
                arrayOf<Class<*>>(java.lang.Boolean.TYPE, CorrectMultiGroupResultActivity::class.java, ValueAnimator::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        // The returned value, cast to Int, is divided by 10000, so 5000 gives 0.5. When hiding, 1
        // - progress turns 0.2 into 0.8.
        var progress = w0_2.c(animation, "animation", "null cannot be cast to non-null type kotlin.Int") as Int / 10000.0f
        if (!this.visible) {
            progress = 1 - progress
        }

        val v0 = this.activity!!.bottomContainer
        // Example: with anchorHeightPx 200 and progress 0.25, translationY is 150, and progress 1
        // gives 0. anchorHeightPx must be non-null, while a null container is skipped.
        v0?.translationY = (1 - progress) * this.activity.anchorHeightPx!!
    }
}
