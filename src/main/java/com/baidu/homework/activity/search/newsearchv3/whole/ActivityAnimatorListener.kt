/*
 * Finishes an animation of the activity's bottom container. When the animator ends, the container
 * is shown or hidden according to visible, and the activity's bottom sheet is then refreshed.
 */
package com.baidu.homework.activity.search.newsearchv3.whole

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ActivityAnimatorListener(
    @JvmField val activity: NewV2PicManySearchActivity,
    @JvmField val visible: Boolean
) : AnimatorListenerAdapter() {
    /**
     * If this listener's own PatchProxy hook reports the call as handled, the method returns
     * early, and neither the visibility change nor the refresh runs.
     */
    override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.proxy(
                arrayOf(animation),
                this,
                changeQuickRedirect,
                false,
                8900,
                arrayOf<Class<*>?>(Animator::class.java),
                Void.TYPE
            ).isSupported
        ) return
        super.onAnimationEnd(animation)
        // When visible is false the container is set to GONE rather than INVISIBLE, so it already
        // takes no layout space when refreshBottomSheet runs.
        activity.bottomContainer.setVisibility(if (visible) View.VISIBLE else View.GONE)
        // The refresh goes through the activity's static PatchProxy hook. refreshBottomSheet runs
        // directly only when that hook does not claim the call.
        if (!PatchProxy.proxy(
                arrayOf(activity),
                null,
                NewV2PicManySearchActivity.changeQuickRedirect,
                true,
                8881,
                arrayOf<Class<*>?>(NewV2PicManySearchActivity::class.java),
                Void.TYPE
            ).isSupported
        ) {
            activity.refreshBottomSheet()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
