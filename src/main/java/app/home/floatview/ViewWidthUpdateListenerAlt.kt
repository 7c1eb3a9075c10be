/*
 * Makes the view's width follow an Int animation: each frame copies the animated value into the
 * layout width and sets the params back to trigger a relayout. IndexFloatController's patch hook
 * can take over.
 */
package app.home.floatview

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import com.meituan.robust.PatchProxy

class ViewWidthUpdateListenerAlt(private val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (PatchProxy.proxy(
                arrayOf(view, animation),
                null,
                IndexFloatController.changeQuickRedirect,
                true,
                22360,
                arrayOf(View::class.java, ValueAnimator::class.java),
                Void.TYPE
            ).isSupported
        ) return
        val layoutParams: ViewGroup.LayoutParams = view.layoutParams
        // The animator has to emit Int values, for example from ValueAnimator.ofInt; a Float
        // animator throws ClassCastException.
        val width: Int = animation.animatedValue as Int
        layoutParams.width = width
        view.layoutParams = layoutParams
    }

}
