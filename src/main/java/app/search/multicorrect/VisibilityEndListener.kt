/*
 * Sets bottomContainer of NewV2CorrectMultiSearchActivity to VISIBLE or GONE, as visible chooses,
 * once an animation ends. Applying GONE at the end rather than the start lets a hide animation
 * play on a container that is still shown.
 */
package app.search.multicorrect

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.baidu.homework.activity.search.newsearchv3.multi_correct.NewV2CorrectMultiSearchActivity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class VisibilityEndListener(
    private val activity: NewV2CorrectMultiSearchActivity,
    private val visible: Boolean) :AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // A supported PatchProxy result skips the visibility change.
        if (PatchProxy.proxy(arrayOf(animation), this,
                changeQuickRedirect, false, 8029,
                arrayOf(Animator::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onAnimationEnd(animation)
        activity.bottomContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
