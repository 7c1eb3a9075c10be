/*
 * Runnable that slides one view and a list of back-layer views in together, then stores the
 * running AnimatorSet in a shared Ref so a CancelAnimationsAction holding the same Ref can cancel
 * it.
 */
package app.splash2

import android.animation.Animator
import android.animation.AnimatorSet
import android.view.View
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Ref
import java.util.ArrayList

class AnimationStarter(
  private val view: View,
  private val duration: Long,
  private val delay: Long,
  private val items: List<BackLayerAnimation>,
  private val animatorHolder: Ref.ObjectRef<AnimatorSet?>,
) : Runnable {
  override fun run() {
    // When the Robust patch proxy reports the call as supported, the body below is skipped.
    if (PatchProxy.proxy(arrayOf<Any?>(view, duration, delay, items, animatorHolder), null, AdInteractLayouts.changeQuickRedirect, true, 28853, arrayOf<Class<*>>(View::class.java, java.lang.Long.TYPE, java.lang.Long.TYPE, List::class.java, Ref.ObjectRef::class.java), Void.TYPE).isSupported) {
      return
    }
    val animators = ArrayList<Animator>()
    AdInteractLayouts.addSlideInAnimations(animators, view, 1f, duration, AdInteractLayouts.getHiddenTranslationY(view), delay)
    for (item in items) {
      // Each item starts above its resting place: its dp offset is converted to pixels and
      // negated.
      AdInteractLayouts.addSlideInAnimations(animators, item.view, item.targetAlpha, item.durationMs, -AdInteractLayouts.dpToPx(item.view.context, item.startOffsetDp).toFloat(), item.startDelayMs)
    }
    AnimatorSet().apply {
      playTogether(animators)
      start()
    }.also { animatorHolder.element = it }

  }
}
