/*
 * Moves the activity's loading container vertically while an integer animator runs, scaled by
 * minHeightPx.
 */
package app.correct.result

import android.animation.ValueAnimator
import com.syronix.lib_correct.activity.CorrectResultActivity

class TranslateAnimatorListener(private val activity: CorrectResultActivity, private val reversed: Boolean) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(java.lang.Byte.valueOf((if (reversed) 1 else 0).toByte()), activity, valueAnimator), null, CorrectResultActivity.changeQuickRedirect, true, 39803, arrayOf<Class<*>>(java.lang.Boolean.TYPE, CorrectResultActivity::class.java, ValueAnimator::class.java), Void.TYPE).isSupported) {
            return
        }
        // The value is in ten-thousandths, so 2500 gives 0.25. Unreversed, that becomes 0.75 and
        // translationY is 0.25 × minHeightPx, rising from 0 to the full height. Reversed, it falls
        // from the full height to 0.
        var animatedValue: Float = (valueAnimator.animatedValue as Int).toFloat() / 10000f
        if (!reversed) {
            animatedValue = 1 - animatedValue
        }
        activity.loadingContainer?.translationY = (1 - animatedValue) * CorrectResultActivity.minHeightPx
    }


}
