/*
 * Links the correction search page's bottom sheet to the rest of the screen. While the sheet
 * slides, it shows an overlay near the peek position and logs the search session once the sheet is
 * half open. It also pans the photo to fit above the sheet and fades the image container near the
 * top. On each state change it updates the pager adapter, pauses or resumes the bubble guide,
 * completes or defers a pop back, and sets edit-text focus and the keyboard. All shared state
 * lives on the activity.
 */
package com.baidu.homework.activity.search.newsearchv3.correct

import android.view.View
import app.pager.BubbleState
import app.pager.PageStateMachine
import com.baidu.homework.activity.search.correct.ViewPagerBottomSheetBehaviorCorrect
import com.baidu.homework.activity.search.newsearchv3.core.SearchResultV2PagerAdapter
import com.baidu.homework.activity.search.newsearchv3.utils.SearchLogger
import com.baidu.homework.activity.search.newsearchv3.whole.widget.FingerBubbleGuideView
import com.baidu.homework.common.utils.ActivityUtil
import com.baidu.homework.common.utils.DebugLogger
import kotlin.math.max
import kotlin.math.min

class NewV2CorrectSearchSheetCallback(
    val activity: NewV2CorrectSearchActivity
) : ViewPagerBottomSheetBehaviorCorrect.BottomSheetCallback() {
    override fun onSlide(view: View, top: Int, slideOffset: Float) {
        DebugLogger.log("onSlide", "top:" + top + ",slideOffset:" + slideOffset)
        val parentHeight = activity.bottomSheetBehavior?.mParentHeight ?: 0
        // The overlay shows only within 5 px of the peek position, and a missing behavior counts
        // as parent height 0. For example, with parent 2000, peek 300 and top 1697, the gap is 3,
        // so the overlay is visible.
        if ((parentHeight - activity.computePeekHeight() - top) < 5) {
            activity.overlayLayout?.setVisibility(View.VISIBLE)
        } else {
            activity.overlayLayout?.setVisibility(View.GONE)
        }
        // hasCorrectionImage acts as a once-only guard, so the session is logged the first time
        // the offset reaches 0.5 and not again.
        if (slideOffset >= 0.5f && !activity.hasCorrectionImage) {
            SearchLogger.logSearchSession(
                activity.queryType2,
                activity.searchResult?.sid,
                activity.searchResult?.pid,
                activity.searchResult?.tids,
                activity.sessionId,
                true
            )
            activity.hasCorrectionImage = true
        }
        // The photo is panned only when an image height is known, the image is at minimum zoom and
        // no animator is running, so user zoom and running animations are left alone.
        if (activity.imageHeight > 0 && activity.touchImageView?.currentScale ==
            activity.touchImageView?.minScale &&
            !activity.isAnimating
        ) {
            val result = top + NewV2CorrectSearchActivity.STATUS_BAR_HEIGHT
            val computeTranslate: FloatArray
            // When result is at least the image height, the image is centred in the space below
            // the status bar, floored at 0, and translate moves it by the difference from
            // currentTransY. For example, with status bar 60, top 1000 and imageHeight 800, result
            // is 1060 and the target is (1060-60-800)/2+60 = 160.
            if (result >= activity.imageHeight) {
                val currentTransY = activity.touchImageView?.currentTransY ?: 0.0f
                activity.touchImageView?.translate(
                    0.0f,
                    (max(
                        ((result - NewV2CorrectSearchActivity.STATUS_BAR_HEIGHT - activity.imageHeight) / 2.0f +
                                NewV2CorrectSearchActivity.STATUS_BAR_HEIGHT).toDouble(),
                        0.0
                    ) - currentTransY)
                        .toFloat()
                )
            } else {
                // Otherwise the activity computes an x/y shift for the current bubble, and a zero
                // shift skips translate.
                computeTranslate = activity.computeTranslate(result, activity.currentBubbleIndex)
                if (computeTranslate[1] != 0.0f || computeTranslate[0] != 0.0f) {
                    activity.touchImageView?.translate(computeTranslate[0], computeTranslate[1])
                }
            }
            // Runs in both branches with the same status-bar-adjusted value.
            activity.updateImageOffset(result.toFloat())
        }
        if (top < activity.bubbleOffset) {
            // fades the image container out between one and two default sizes from the top
            if (top <= NewV2CorrectSearchActivity.defaultSize * 2) {
                // For example, with defaultSize 100, a top of 150 gives alpha 0.5 and a top of 200
                // gives 0. A top of 80 gives 1.2, which is clamped to 1.
                activity.imageContainerView?.alpha = min(
                    1.0f,
                    1 - (top - NewV2CorrectSearchActivity.defaultSize * 1.0f) /
                            NewV2CorrectSearchActivity.defaultSize
                )
            } else {
                // Above two default sizes but still under bubbleOffset, the container is fully
                // hidden.
                activity.imageContainerView?.alpha = 0.0f
            }
        }
    }

    override fun onStateChanged(view: View, v: Int) {
        val adapter: SearchResultV2PagerAdapter? = activity.pagerAdapter
        var searchHelper: PageStateMachine?
        adapter?.pageState = v
        adapter?.onStateChanged(v)
        // In state 1, a finished guide that still shows its bubble loses the bubble but keeps the
        // guide, and is marked paused.
        if (v == 1) {
            searchHelper = activity.searchHelper
            if (searchHelper?.state == BubbleState.Finished) {
                val guideView: FingerBubbleGuideView? = activity.fingerGuideView
                if (guideView?.isShowBubble() == true) {
                    activity.fingerGuideView?.dismissBubbleKeepGuide()
                    activity.searchHelper?.paused = true
                }
            }
        }
        // In states 3 and 6 the guide pauses from GuideStateDone or resumes from Finished; other
        // guide states are left unchanged.
        if (v == 3 || v == 6) {
            searchHelper = activity.searchHelper
            val handState: BubbleState? = searchHelper?.state
            if (handState == BubbleState.GuideStateDone) {
                activity.searchHelper?.pause()
            } else if (handState == BubbleState.Finished) {
                activity.searchHelper?.resume()
            }
        }
        activity.setPageState(v)
        // A pop back deferred on entering state 4 with the banner visible completes here through
        // notifyWebVisible once the sheet reaches 3 or 6.
        if (activity.pendingPopBack && (v == 3 || v == 6)) {
            activity.notifyWebVisible()
            activity.pendingPopBack = false
        } else if (v == 4 && activity.bannerVisibility == View.VISIBLE) {
            ActivityUtil.hideSoftInputFromWindow(activity)
            activity.resetBannerFrame()
            activity.pendingPopBack = true
        }
        // Focus is allowed in states 3 and 6, or in any state when there is no result, and is
        // applied only if the page has a search bar.
        val z: Boolean = v == 6 ||
                v == 3 ||
                activity.hasNoResult
        if (activity.hasSearchBar) {
            activity.bottomInputView?.enableEdittextFocus(z)
        }
        when (v) {
            3 -> {
                // Restores full opacity after the slide fade lowered it.
                activity.imageContainerView?.alpha = 1.0f
            }
            4 -> {
                activity.dismissNpsEvent()
            }
            6 -> {
                if (activity.hasSearchBar) {
                    activity.bottomInputView?.hideSoftInputIfExist()
                }
            }
        }
    }
}
