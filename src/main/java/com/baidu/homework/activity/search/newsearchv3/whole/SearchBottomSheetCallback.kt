/*
 * Reacts to movement and state changes of the result bottom sheet for NewV2PicManySearchActivity.
 * onSlide runs for each slide position: while the placeholder layout is gone it moves the search
 * image to follow the sheet's top edge and fades the scroll container as the sheet nears the top.
 * onStateChanged saves the new state as pageType, refreshes the bottom bar, moves the bubble guide
 * state machine on, shows or hides the bottom input, labels and soft keyboard, and sets the
 * SearchAnalyseLogger flags for some changes between tracked states. Both methods read and write
 * activity fields directly, and each one starts by letting PatchProxy replace the whole call.
 */
package com.baidu.homework.activity.search.newsearchv3.whole

import android.view.View
import com.baidu.homework.activity.search.newsearchv3.whole.widget.FingerBubbleGuideView
import com.baidu.homework.activity.search.newsearchv3.widget.SearchResultV2TouchImageView
import com.baidu.homework.common.utils.ActivityUtils
import com.baidu.homework.common.utils.SearchAnalyseLogger
import com.baidu.homework.common.utils.TimeUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.errorbook.AddErrorBookHelper
import app.pager.BubbleState
import app.pager.PageStateMachine
import logger.LoggerTagProxy

/**
 * Keeps the search image, labels, bottom input and statistics in step with the result bottom sheet.
 */
class SearchBottomSheetCallback(@JvmField val activity: NewV2PicManySearchActivity) :
        ViewPagerBottomSheetBehaviorV2.BottomSheetCallback() {

    /**
     * top is the sheet's current top position and slideOffset is only logged; the layout math
     * below uses top alone.
     */
    override fun onSlide(view: View, top: Int, slideOffset: Float) {
        val logger: LoggerTagProxy = activity.logger
        if (PatchProxy.proxy(arrayOf<Any?>(view, top, slideOffset), this, changeQuickRedirect, false, 8926,
                        arrayOf<Class<*>?>(View::class.java, Int::class.javaPrimitiveType, Float::class.javaPrimitiveType),
                        Void.TYPE).isSupported) {
            return
        }
        logger.i("onSlide top: $top slideOffset: $slideOffset")
        val placeholderLayout = activity.placeholderLayout
        // A null placeholder layout, or one that is not GONE, skips both the image movement and
        // the fade.
        if (placeholderLayout != null && placeholderLayout.visibility == View.GONE) {
            // A zero or negative imageHeight means the image is not measured yet, so no
            // translation is computed.
            if (activity.imageHeight > 0) {
                // Only move the image while it is shown at its minimum scale.
                if (activity.imageView?.getCurrentScale() == activity.imageView?.getMinScale() && !activity.imageTransformLocked) {
                    // At or below the image's bottom, the image is centred in the space above the
                    // sheet; above it, computeImageTransform gives the offsets.
                    if (top >= activity.imageHeight) {
                        val imageView: SearchResultV2TouchImageView? = activity.imageView
                        val transY = imageView?.getCurrentTransY() ?: 0.0f
                        val statusBarHeight = NewV2PicManySearchActivity.statusBarHeight
                        // The target is half of the space between the status bar and the image
                        // bottom, plus the status bar height, clamped at 0; subtracting transY
                        // gives the step passed to translate. Example: top 1000, status bar 60,
                        // imageHeight 600, transY 100 gives (1000-60-600)/2+60 = 230, so offsetY
                        // is 130.
                        val offsetY = (Math.max(((top - statusBarHeight - activity.imageHeight) / 2.0f + statusBarHeight).toDouble(), 0.0) - transY).toFloat()
                        logger.i("onSlide top > imageHeight translate transX: 0 transY: $offsetY")
                        activity.imageView?.translate(0.0f, offsetY)
                    } else {
                        // The returned array holds the horizontal offset at index 0 and the
                        // vertical offset at index 1.
                        val transform = NewV2PicManySearchActivity.computeImageTransform(activity, top, activity.currentPosition, "onSlide")
                        val wOffsetX = transform[0]
                        val hOffset = transform[1]
                        // translate is skipped when both offsets are zero, so an unchanged
                        // position adds no work or log line.
                        if ((hOffset != 0.0f || wOffsetX != 0.0f) && activity.imageView != null) {
                            logger.i("onSlide top <= imageHeight translate transX: $wOffsetX transY: $hOffset")
                            activity.imageView?.translate(wOffsetX, hOffset)
                        }
                    }
                    // applyOffset runs whenever the image was at minimum scale and unlocked,
                    // whichever translate branch ran.
                    NewV2PicManySearchActivity.applyOffset(activity, top)
                }
            }
            if (top < activity.anchorTopValue) {
                val previewHeight = NewV2PicManySearchActivity.getPreviewHeight()
                val totalTopHeight = NewV2PicManySearchActivity.totalTopHeight
                // Alpha falls from 1 when top equals totalTopHeight to 0 when top reaches
                // totalTopHeight plus the preview height. Example: totalTopHeight 100, preview
                // 400, top 300 gives 1 - 200/400 = 0.5.
                if (top <= previewHeight + totalTopHeight) {
                    // Fade the top area out while the sheet covers the preview.
                    activity.scrollContainer?.alpha = 1 - (top - totalTopHeight * 1.0f) / NewV2PicManySearchActivity.getPreviewHeight()
                } else {
                    // Below the preview area the container is fully transparent, until state 3
                    // sets alpha back to 1 in onStateChanged.
                    activity.scrollContainer?.alpha = 0.0f
                }
            }
        }
    }

    override fun onStateChanged(view: View, newState: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, newState), this, changeQuickRedirect, false, 8925,
                        arrayOf<Class<*>?>(View::class.java, Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        activity.logger.i("onStateChanged newState: $newState")
        // pageType stores the raw state number before any other step, so later reads see the
        // newest state even if a branch below returns early.
        activity.pageType = newState
        // refreshBottomBar is skipped only when a patch handles the static call for this activity.
        if (!PatchProxy.proxy(arrayOf<Any?>(activity, newState), null, NewV2PicManySearchActivity.changeQuickRedirect,
                        true, 8873, arrayOf<Class<*>?>(NewV2PicManySearchActivity::class.java, Int::class.javaPrimitiveType),
                        Void.TYPE).isSupported) {
            activity.refreshBottomBar(newState)
        }
        // The guide step runs only for state 1, and only when neither of the two patch checks
        // takes over.
        if (newState == 1 && !PatchProxy.proxy(arrayOf<Any?>(activity), null, NewV2PicManySearchActivity.changeQuickRedirect,
                        true, 8874, arrayOf<Class<*>?>(NewV2PicManySearchActivity::class.java), Void.TYPE).isSupported
                && !PatchProxy.proxy(arrayOfNulls<Any>(0), activity, NewV2PicManySearchActivity.changeQuickRedirect,
                        false, 8752, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            // While dragging, hide the finished guide's bubble but keep the guide.
            val pageStateMachine: PageStateMachine? = activity.pageStateMachine
            // The bubble is dismissed and the machine marked paused only when the guide is
            // Finished and its bubble is showing; a null guide view changes nothing.
            if (pageStateMachine?.state == BubbleState.Finished) {
                val fingerBubbleGuide: FingerBubbleGuideView? = activity.fingerBubbleGuideView
                if (fingerBubbleGuide != null && fingerBubbleGuide.isShowBubble()) {
                    activity.fingerBubbleGuideView?.dismissBubbleKeepGuide()
                    activity.pageStateMachine?.paused = true
                }
            }
        }
        // In states 3 and 6 a done guide is paused and a finished one resumed; other guide states
        // are left alone.
        if (newState == 3 || newState == 6) {
            val curState = activity.pageStateMachine?.state
            if (curState == BubbleState.GuideStateDone) {
                activity.pageStateMachine?.pause()
            } else if (curState == BubbleState.Finished) {
                activity.pageStateMachine?.resume()
            }
        }
        // State 3 shows the bottom input, hides the labels and makes the scroll container fully
        // opaque again.
        if (newState == 3) {
            NewV2PicManySearchActivity.applyOffset(activity, NewV2PicManySearchActivity.getBottomSheetOffset(activity))
            NewV2PicManySearchActivity.toggleBottomInput(activity, true)
            activity.imageDecorContainer?.showOrHideLabel(false, newState)
            activity.scrollContainer?.alpha = 1.0f
        } else if (newState == 4 || newState == 5 || newState == 6) {
            if (newState == 4 || newState == 5) {
                val behavior = activity.bottomSheetBehavior
                // A null behavior, or one with expanding disabled, keeps the bottom input as it is
                // in states 4 and 5.
                if (behavior != null && !behavior.isDisableExpanded()) {
                    NewV2PicManySearchActivity.toggleBottomInput(activity, false)
                }
                activity.dismissNpsEvent()
            } else if (newState == 6) {
                NewV2PicManySearchActivity.toggleBottomInput(activity, true)
                activity.imageDecorContainer?.showOrHideLabel(true, newState)
                activity.hideSoftInput()
            }
            // State 4 also shows the labels and hides the keyboard through ActivityUtils, on top
            // of the 4 and 5 steps above.
            if (newState == 4) {
                activity.imageDecorContainer?.showOrHideLabel(true, newState)
                ActivityUtils.hideSoftInputFromWindow(activity)
            }
            // The offset is reapplied for states 4, 5 and 6 from the sheet's current offset.
            NewV2PicManySearchActivity.applyOffset(activity, NewV2PicManySearchActivity.getBottomSheetOffset(activity))
        }
        // bottomSheetState changes only in these branches, so other states leave the earlier
        // value, which the state 6 branches then compare against. A move into 6 from 5 or 6 logs
        // nothing.
        if (newState == 4 || newState == 5) {
            SearchAnalyseLogger.pageFlag = 2
            SearchAnalyseLogger.modeFlag = 4
            SearchAnalyseLogger.sourceFlag = 0
            SearchAnalyseLogger.startTime = TimeUtils.getServerTimeMillis()
            SearchAnalyseLogger.recordPageScroll(activity.currentPosition, activity.resultPager)
            activity.bottomSheetState = newState
        } else if (newState == 3) {
            SearchAnalyseLogger.pageFlag = 5
            SearchAnalyseLogger.modeFlag = 7
            SearchAnalyseLogger.sourceFlag = 1
            SearchAnalyseLogger.startTime = TimeUtils.getServerTimeMillis()
            SearchAnalyseLogger.recordPageScroll(activity.currentPosition, activity.resultPager)
            activity.bottomSheetState = newState
        } else if (activity.bottomSheetState == 3 && newState == 6) {
            SearchAnalyseLogger.pageFlag = 7
            SearchAnalyseLogger.modeFlag = 2
            SearchAnalyseLogger.sourceFlag = 1
            SearchAnalyseLogger.startTime = TimeUtils.getServerTimeMillis()
            SearchAnalyseLogger.recordPageScroll(activity.currentPosition, activity.resultPager)
            activity.bottomSheetState = newState
        } else if (activity.bottomSheetState == 4 && newState == 6) {
            SearchAnalyseLogger.pageFlag = 5
            SearchAnalyseLogger.modeFlag = 7
            SearchAnalyseLogger.sourceFlag = 1
            SearchAnalyseLogger.startTime = TimeUtils.getServerTimeMillis()
            SearchAnalyseLogger.recordPageScroll(activity.currentPosition, activity.resultPager)
            activity.bottomSheetState = newState
        }
        // Input focus is on for states 3 and 6 and off for every other state, including 1.
        AddErrorBookHelper.getInstance().setInputFocus(activity, newState == 6 || newState == 3)
    }

    /**
     * Holds the ChangeQuickRedirect that the PatchProxy checks in this class read.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
