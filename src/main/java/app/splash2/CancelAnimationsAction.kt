/*
 * Stops everything AnimationStarter sets up: the pending start, the stored AnimatorSet and any
 * animations on each given view.
 */
package app.splash2

import android.animation.AnimatorSet
import android.view.View
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Ref
import java.util.ArrayList
import kotlin.jvm.functions.Function0

class CancelAnimationsAction(
  private val view: View,
  private val startAction: AnimationStarter,
  private val animatorHolder: Ref.ObjectRef<AnimatorSet?>,
  private val views: ArrayList<View>,
) : Function0<Unit> {
  override fun invoke(): Unit {
    if (PatchProxy.proxy(arrayOf<Any?>(view, startAction, animatorHolder, views), null, AdInteractLayouts.changeQuickRedirect, true, 28855, arrayOf<Class<*>>(View::class.java, Runnable::class.java, Ref.ObjectRef::class.java, List::class.java), Unit::class.java).isSupported) {
      return
    }
    // If the starter never ran, removing it here leaves the holder null, and the cancel on the
    // next line is skipped.
    view.removeCallbacks(startAction)
    animatorHolder.element?.cancel()
    views.forEach {
      it.animate().cancel()
      it.clearAnimation()
    }
  }
}
