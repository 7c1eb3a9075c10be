/*
 * Implements a one-argument function whose behaviour depends on kind. Kind 0 sets up and starts
 * the looping loading animation of a MidaRioActivity once its Lottie composition arrives. Other
 * kinds map a TabUserUiState to one that shows the given entrance item. Both branches first ask
 * PatchProxy and return its result when it reports the call as supported.
 */
package com.baidu.homework.activity.midario

import android.animation.ValueAnimator
import com.airbnb.lottie.LottieComposition
import com.baidu.homework.activity.user.user_tab.TabUserNewFragment
import com.baidu.homework.activity.user.user_tab.ParentEntranceState
import com.baidu.homework.activity.user.user_tab.TabUserUiState
import com.baidu.homework.common.net.model.v1.ParentActivityActentrance
import com.meituan.robust.PatchProxy

class InvokeDispatcher(val target: Any, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val activity = target as MidaRioActivity
                val data = value as LottieComposition?

                val result = PatchProxy.proxy(arrayOf<Any?>(activity, data), null, MidaRioActivity.changeQuickRedirect, true, 9978, arrayOf<Class<*>>(MidaRioActivity::class.java, LottieComposition::class.java), Unit::class.java)
                if (result.isSupported) {
                    return result.result as Unit?
                }
                // The looping settings are applied on every call. A null composition leaves the
                // current one in place. Playback starts only when the animation is not already
                // running, so repeated calls do not restart it.
                activity.loadingAnimation?.useHardwareAcceleration(true)
                activity.loadingAnimation?.repeatCount = ValueAnimator.INFINITE
                activity.loadingAnimation?.repeatMode = ValueAnimator.RESTART
                activity.loadingAnimation?.setImageAssetsFolder("anim/study_aids/images")
                data?.let { composition ->
                    activity.loadingAnimation?.setComposition(composition)
                }
                if (activity.loadingAnimation?.isAnimating != true) {
                    activity.loadingAnimation?.playAnimation()
                }
                // Kind 0 returns Unit, matching the Unit return type given to PatchProxy.
                Unit
            }
            // Kind 2 (the practice result's all-right view callback) runs as a lambda inside
            // PracticeResultActivity; nothing builds it here.
            else -> {
                // Here target is the entrance item and value is the current state.
                val item = target as ParentActivityActentrance.BListItem.ValueItem
                val state = value as TabUserUiState
                val result = PatchProxy.proxy(arrayOf<Any?>(item, state), null, TabUserNewFragment.changeQuickRedirect, true, 12947, arrayOf<Class<*>>(ParentActivityActentrance.BListItem.ValueItem::class.java, TabUserUiState::class.java), TabUserUiState::class.java)
                if (result.isSupported) {
                    return result.result as TabUserUiState?
                }
                // Returns a copy of the state with only the entrance replaced by this item. The
                // passed state is left as it is.
                state.copy(userActivityState = ParentEntranceState.ParentEntranceValue(item))
            }
        }
    }
}
