/*
 * Shows the reading gesture guide over the page image: it places guideView at a point given in
 * image coordinates, plays a short nudge with a fade-out, and records that the guide has been
 * shown. The offsets are Ref holders, so their values are read when run executes, not when the
 * runnable is built.
 */
package reading.guide

import com.baidu.homework.activity.init.FadeOutListener
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.FrameLayout
import app.display2.DisplayUtils
import com.baidu.homework.common.utils.PreferenceHelper
import com.homework.translate.reading.TranslateReadingNewUIActivity
import com.homework.translate.reading.draw.ImageDecorTranslateReadNewUIContainer
import com.homework.translate.utils.TranslateModePreference
import kotlin.jvm.internal.Ref

class GestureGuideRunnable(
    val activity: TranslateReadingNewUIActivity,
    val container: ImageDecorTranslateReadNewUIContainer?,
    val guideView: View,
    val yOffset: Ref.FloatRef,
    val xOffset: Ref.FloatRef
) : Runnable {
    override fun run() {
        // Without a drawable matrix the image scale is unknown. The preference is then left unset,
        // so the guide can still appear on a later run.
        if (activity.isFinishing || container?.drawableMatrix == null) {
            return
        }
        guideView.visibility = View.VISIBLE
        activity.logClick("FJT_003")
        val params = guideView.layoutParams as FrameLayout.LayoutParams
        // The image-space y is multiplied by the matrix's vertical scale and then moved up 20dp; a
        // missing scale falls back to 1.
        params.topMargin = (yOffset.element * (container?.getScaleY(container.drawableMatrix) ?: 1f) -
                DisplayUtils.dpToPx(20f)).toInt()

        val offsetX = xOffset.element * (container?.getScaleX(container.drawableMatrix) ?: 1f) -
                DisplayUtils.dpToPx(25f)
        val maxOffsetX = DisplayUtils.getScreenMetrics().widthPixels.toFloat() -
                DisplayUtils.dpToPx(50f)
        // The left margin is clamped so the guide stays at least 50dp from the right edge. For
        // example, a 1080px-wide screen at density 3 caps it at 1080 - 150 = 930.
        params.leftMargin = Math.min(maxOffsetX, offsetX).toInt()

        val dywidth = DisplayUtils.dpToPx(20f).toFloat()
        val animatorX = ObjectAnimator.ofFloat(guideView, "translationX", 0f, dywidth, 0f)
        animatorX.duration = 500L
        // repeatCount 2 gives three 500ms passes, or 1500ms in total. The alpha fade starts at
        // 1000ms, so it ends together with the nudge.
        animatorX.repeatCount = 2
        val animatorY = ObjectAnimator.ofFloat(guideView, "translationY", 0f, dywidth, 0f)
        animatorY.duration = 500L
        animatorY.repeatCount = 2
        val animatorAlpha = ObjectAnimator.ofFloat(guideView, "alpha", 1f, 0f)
        animatorAlpha.addListener(FadeOutListener(guideView))
        animatorAlpha.duration = 500L
        animatorAlpha.startDelay = 1000L
        val set = AnimatorSet()
        set.playTogether(animatorX, animatorY, animatorAlpha)
        set.start()
        // The flag is written as soon as the animation starts, not when it finishes.
        PreferenceHelper.setBoolean(TranslateModePreference.KEY_READING_GESTURE_GUIDE, true)
    }
}
