/*
 * Drives the bottom panel slide of NewV2CorrectMultiSearchActivity from a ValueAnimator whose
 * animatedValue is an Int scaled by 10000. Each update turns that value into a fraction, flipped
 * when reverse is false. It then moves bottomContainer down by (1 - fraction) * sideOffsetDefault
 * and gives the search result pager a bottom padding of fraction * sideOffsetDefault.
 */
package app.search.multicorrect

import android.animation.ValueAnimator
import com.baidu.homework.activity.search.core.SearchResultPager
import com.baidu.homework.activity.search.newsearchv3.multi_correct.NewV2CorrectMultiSearchActivity
import com.baidu.homework.common.utils.ViewUtils
import com.meituan.robust.PatchProxy

//结果滑动监听
class ResultPagerSlideListener(private val activity: NewV2CorrectMultiSearchActivity, private val reverse: Boolean)
    :ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (!PatchProxy.proxy(arrayOf((if (reverse) 1 else 0).toByte(), activity, animation), null,
                NewV2CorrectMultiSearchActivity.changeQuickRedirect, true, 8015,
                arrayOf(Boolean::class.java, NewV2CorrectMultiSearchActivity::class.java, ValueAnimator::class.java),
                Void.TYPE).isSupported) {
            // The cast requires animatedValue to be an Int. For example, 2500 gives 0.25, and with
            // reverse false that becomes 0.75, so translationY is 0.25 * sideOffsetDefault and the
            // padding is 0.75 * sideOffsetDefault truncated to Int.
            var fraction = animation.animatedValue as Int / 10000f
            if (!reverse) {
                fraction = 1 - fraction
            }
            activity.bottomContainer.translationY = (1 - fraction) * NewV2CorrectMultiSearchActivity.sideOffsetDefault
            val padding = (fraction * NewV2CorrectMultiSearchActivity.sideOffsetDefault).toInt()
            //同步结果页的内边距
            if (!PatchProxy.proxy(arrayOf(padding), activity, NewV2CorrectMultiSearchActivity.changeQuickRedirect,
                    false, 7976, arrayOf(Int::class.java), Void.TYPE).isSupported) {
                val resultPager: SearchResultPager? = activity.searchResultPager
                if (resultPager != null) {
                    ViewUtils.setPaddingBottom(padding, resultPager)
                }
            }
        }
    }
}
