/*
 * Moves the search activity's bottom panel on each animation frame. It shifts bottomContainer and
 * sets the bottom padding of resultPager from the same progress value, so the pager's free space
 * follows the panel.
 */
package com.baidu.homework.activity.search.newsearchv3.whole

import android.animation.ValueAnimator
import com.baidu.homework.common.utils.ViewUtils
import com.meituan.robust.PatchProxy

class SearchBarExpandListener(val expand: Boolean, val activity: NewV2PicManySearchActivity,
                              val distance: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // expand 以 Byte 形式传给补丁代理
        if (PatchProxy.proxy(arrayOf<Any>((if (expand) 1 else 0).toByte(), activity, distance, animation), null, NewV2PicManySearchActivity.changeQuickRedirect, true, 8843, arrayOf<Class<*>>(
                        Boolean::class.javaPrimitiveType!!, NewV2PicManySearchActivity::class.java, Int::class.javaPrimitiveType!!, ValueAnimator::class.java), Void.TYPE).isSupported) {
            return
        }
        val value = animation.animatedValue as Int / 10000f
        var valueReal = value
        if (!expand) {
            // When collapsing, the progress runs backwards. An animated value of 2500 gives 0.25,
            // so valueReal is 0.75.
            valueReal = 1 - value
        }
        // At valueReal 1, the panel has no translation and the padding is distance plus
        // statusBarHeight. At 0, the panel is moved down by the full distance.
        activity.bottomContainer.translationY = (1 - valueReal) * distance
        ViewUtils.setPaddingBottom((distance * valueReal).toInt() + NewV2PicManySearchActivity.statusBarHeight, activity.resultPager)
    }
}
