/*
 * Drives the hosting activity as pages change in the multi-search ViewPager. Starting a drag sets
 * the bottom sheet state to 4. Selecting a page resets the activity's bubble selection, shows the
 * stored result for that page, and records the page as the current index. It also asks for a page
 * load when the status is 0 or 1, then logs an event.
 */
package com.baidu.homework.activity.search.newsearchv3.multi_correct

import androidx.viewpager.widget.ViewPager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.nps.NpsLogger
import app.stat2.StatisticsLogger

class CorrectViewPagerPageListener(
    val activity: NewV2CorrectMultiSearchActivity
) : ViewPager.OnPageChangeListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onPageScrollStateChanged(state: Int) {
        // 1 == ViewPager.SCROLL_STATE_DRAGGING
        if (!PatchProxy.proxy(
                arrayOf<Any?>(state),
                this,
                changeQuickRedirect,
                false,
                8041,
                arrayOf(Int::class.java),
                Void.TYPE
            ).isSupported && 1 == state
        ) {
            activity.setBottomSheetState(4)
        }
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
        val multiSearchManager = activity.multiSearchManager
        // multiSearchManager is read above before the patch check, so it is fetched even when a
        // patch takes over the call.
        if (PatchProxy.proxy(
                arrayOf<Any?>(position),
                this,
                changeQuickRedirect,
                false,
                8040,
                arrayOf(Int::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val behavior = activity.bottomSheetBehavior
        NpsLogger.log("onPageSelected -> position:${position},behavior?.state: ${behavior?.state}")
        // Selection state is reset and the current view's bubbles cleared before the new page's
        // result is applied, so no bubble index from the previous page carries over.
        activity.selectedBubbleIndex = -1
        activity.firstErrorBubbleIndex = -1
        activity.selectedPosition = 0
        activity.getCurrentItemView()?.getDecorContainer()?.cleanAllBubble()
        val searchTopicItem = multiSearchManager.getModel(position)
        if (searchTopicItem != null) {
            // A page marked isCorrect shows its correctSearchResult and any other page its
            // searchResult; a null result applies nothing, but the index is still updated.
            val result = if (searchTopicItem.isCorrect) searchTopicItem.correctSearchResult else searchTopicItem.searchResult
            if (result != null) activity.applySearchResult(result, true)
            multiSearchManager.currentIndex = position
            if (searchTopicItem.status == 1
                || searchTopicItem.status == 0
            ) {
                NewV2CorrectMultiSearchActivity.loadPage(activity, position)
            }
        }
        // The event is logged even when no model exists for the position.
        StatisticsLogger.logEvent("F1P_033", "mSid", activity.getSearchSid())
    }

}
