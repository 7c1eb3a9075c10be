/*
 * Animator listener that, once an animation ends, sets the multi-group result activity's
 * bottomContainer to VISIBLE or GONE, using the visible flag fixed at construction. Each step
 * first offers the call to PatchProxy. When PatchProxy reports the call as supported, its outcome
 * replaces the local code.
 */
package app.correct.result

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.lib_correct.activity.CorrectMultiGroupResultActivity

/**
 * 多题单结果页悬浮模块的显隐动画监听器
 */
class LayoutVisibilityListener(private val activity: CorrectMultiGroupResultActivity, private val visible: Boolean) : AnimatorListenerAdapter() {

    /**
     * Starts null. PatchProxy consults it for this class's own methods.
     */
    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @Override
    override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 39733, arrayOf(Animator::class.java), Void.TYPE).isSupported) {
            return
        }

        super.onAnimationEnd(animation)

        val a = this.activity
        val changeQuickRedirects: ChangeQuickRedirect? = CorrectMultiGroupResultActivity.changeQuickRedirect
        // A supported proxy supplies the layout. Otherwise the activity's bottomContainer property
        // is read directly.
        val proxy = PatchProxy.proxy(arrayOf<Any>(a), null as Any?, changeQuickRedirects, true, 39731, arrayOf<Class<*>>(CorrectMultiGroupResultActivity::class.java), ConstraintLayout::class.java)
        var constraintLayout: ConstraintLayout? = null
        if (proxy.isSupported) {
            constraintLayout = proxy.result as ConstraintLayout?
        } else {
            constraintLayout = a.bottomContainer
        }
        // A null container is skipped. Hiding uses GONE rather than INVISIBLE, so the container
        // also stops taking layout space.
        constraintLayout?.visibility = if (!this.visible) View.GONE else View.VISIBLE
    }
}
