/*
 * Animator listener for the correction result page. When an animation ends, it shows or hides the
 * activity's loadingContainer, using the visible flag captured at construction.
 */
package app.correct.result

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.lib_correct.activity.CorrectResultActivity

class ResultViewVisibilityListener(private val activity: CorrectResultActivity, private val visible: Boolean) : AnimatorListenerAdapter() {

    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 39820, arrayOf(Animator::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onAnimationEnd(animation)
        val view = this.activity.loadingContainer

        if (view != null)
            // Hiding uses GONE, so the container also gives up its layout space. A null container
            // is left untouched.
            view.visibility = if (!this.visible) View.GONE else View.VISIBLE
    }
}
