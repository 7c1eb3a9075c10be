/*
 * Removes a countdown dot once its shrink animation ends. onAnimationEnd recomputes the index as
 * max(0, indexRef.element - removeOffset - 1), the same formula CircleViewAnimator uses to pick
 * the shrinking dot. It then detaches that view from container and deletes it from circleViews.
 */
package app.countdown

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup
import com.baidu.homework.activity.newhomepage.view.CircleView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Ref
import kotlin.math.max
import java.util.LinkedList

class CircleViewRemoveListener(
    private val indexRef : Ref.IntRef,
    private val removeOffset: Int,
    private val circleViews: LinkedList<CircleView>,
    private val container: ViewGroup
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 4344,
                arrayOf(Animator::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onAnimationEnd(animation)
        //remove
        val removeIndex = max(0, indexRef.element - removeOffset - 1)
        // Skips removal if circleViews no longer reaches that index. Otherwise the same view is
        // taken from both the container and the list.
        if (circleViews.size > removeIndex) {
            val v = circleViews[removeIndex]
            container.removeView(v)
            circleViews.removeAt(removeIndex)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
