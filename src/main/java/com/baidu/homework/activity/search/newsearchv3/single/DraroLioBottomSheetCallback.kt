/*
 * Keeps the activity's image, mask and logging in step with a bottom sheet that slides over an
 * image page. onSlide runs on every drag frame. While the image sits at its minimum scale, it
 * recenters the image in the space above the sheet and pushes the new sheet top into the
 * activity's image offsets. It also fades the mask as the sheet nears the top. onStateChanged runs
 * once per settled state: it refreshes the activity, stores the state as pageType, animates the
 * bottom view for three states, records analytics for two, and finally passes the state on to the
 * activity; both methods first let PatchProxy run an installed patch and return early if it does.
 */
package com.baidu.homework.activity.search.newsearchv3.single

import android.view.View
import com.baidu.homework.common.utils.ActivityUtils
import com.baidu.homework.common.utils.SearchAnalyseLogger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.brivolix.framework.view.behavior.ViewPagerBottomSheetBehavior

class DraroLioBottomSheetCallback(@JvmField val activity: NewV2DraroLioActivity) : ViewPagerBottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, top: Int, slideOffset: Float) {
        if (PatchProxy.proxy(arrayOf<Any?>(bottomSheet, top, slideOffset), this, changeQuickRedirect, false, 8407, arrayOf<Class<*>>(View::class.java, Int::class.java, Float::class.java), Void.TYPE).isSupported) {
            return
        }

        val statusBarHeight = NewV2DraroLioActivity.statusBarHeight
        val titleBarHeight = NewV2DraroLioActivity.titleBarHeight
        activity.logger.info("top: " + top + " slideOffset: " + slideOffset + " imageHeight: " + activity.imageDisplayHeight + " STATUSBAR_HEIGHT: " + statusBarHeight + " TITLEBAR_HEIGHT: " + titleBarHeight)
        // With no image view this counts as zero translation, so the delta below becomes the whole
        // target offset.
        val currentY = activity.touchImageView?.currentTransY ?: 0f
        val companion = NewV2DraroLioActivity.Companion
        if (activity.imageDisplayHeight > 0) {
            // Both sides are null when there is no image view, which counts as equal
            if (activity.touchImageView?.currentScale == activity.touchImageView?.minScale) {
                // Centers the image in the strip between the status bar and the sheet top, for
                // example top 800, title bar 100, image 600 and status bar 50 give
                // (800+100-600)/2+50 = 200; max clamps negative results to 0 so the image never
                // moves above the status bar.
                val f = (top + titleBarHeight - activity.imageDisplayHeight) / 2.0f + statusBarHeight
                val transY = Math.max(f.toDouble(), 0.0)
                // translate works relative to the current position, so only the difference is
                // applied: with currentY 150 and target 200 the image moves down 50.
                val deltaY = (transY - currentY).toFloat()
                activity.touchImageView?.translate(0f, deltaY)
                val titleBarResult = PatchProxy.proxy(arrayOf<Any?>(), companion, NewV2DraroLioActivity.Companion.changeQuickRedirect, false, 8392, arrayOf<Class<*>>(), Int::class.java)
                val titleBarTotalHeight = if (titleBarResult.isSupported) titleBarResult.result as Int else NewV2DraroLioActivity.titleBarTotalHeight
                NewV2DraroLioActivity.updateImageOffsetsStatic(activity, (titleBarTotalHeight + top).toFloat())
            }
        }

        val anchorResult = PatchProxy.proxy(arrayOf<Any?>(), companion, NewV2DraroLioActivity.Companion.changeQuickRedirect, false, 8394, arrayOf<Class<*>>(), Int::class.java)
        val anchorOffset = if (anchorResult.isSupported) anchorResult.result as Int else NewV2DraroLioActivity.anchorOffset
        // When the sheet is at or below the anchor the mask alpha is left as it was.
        if (top < anchorOffset) {
            if (top <= companion.imageViewHeight * 2) {
                // Fades the mask in as the sheet rises from two image heights to one: with height
                // 400, top 800 gives 0, top 600 gives 0.5, and top at or below 400 gives 1 after
                // the min clamp.
                activity.maskView?.alpha = Math.min(1.0, (1 - (top - companion.imageViewHeight * 1.0f) / companion.imageViewHeight).toDouble()).toFloat()
            } else {
                activity.maskView?.alpha = 0f
            }
        }
    }

    override fun onStateChanged(bottomSheet: View, state: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(bottomSheet, state), this, changeQuickRedirect, false, 8406, arrayOf<Class<*>>(View::class.java, Int::class.java), Void.TYPE).isSupported) {
            return
        }

        if (!PatchProxy.proxy(arrayOf<Any?>(activity, state), null, NewV2DraroLioActivity.changeQuickRedirect, true, 8380, arrayOf<Class<*>>(NewV2DraroLioActivity::class.java, Int::class.java), Void.TYPE).isSupported) {
            activity.refreshBottomSheetState()
        }
        // Stored before any branch runs, so every later call already sees the new state.
        activity.pageType = state
        when (state) {
            3 -> {
                NewV2DraroLioActivity.animateBottomViewStatic(activity, true)
                NewV2DraroLioActivity.updateImageOffsetsStatic(activity, NewV2DraroLioActivity.getSheetOffsetStatic(activity))
                activity.maskView?.alpha = 1f
            }
            4 -> {
                NewV2DraroLioActivity.animateBottomViewStatic(activity, false)
                NewV2DraroLioActivity.updateImageOffsetsStatic(activity, NewV2DraroLioActivity.getSheetOffsetStatic(activity))
                ActivityUtils.hideSoftInputFromWindow(activity)
                activity.dismissNpsEvent()
            }
            6 -> {
                NewV2DraroLioActivity.animateBottomViewStatic(activity, true)
                NewV2DraroLioActivity.updateImageOffsetsStatic(activity, NewV2DraroLioActivity.getSheetOffsetStatic(activity))
                activity.hideKeyboard()
            }
        }
        // Only two states record analytics; the state that hides the keyboard and dismisses the
        // NPS event records none.
        when (state) {
            3 -> {
                SearchAnalyseLogger.pageType = 2
                SearchAnalyseLogger.subType = -1
                SearchAnalyseLogger.recordPageInfo(activity.currentTabIndex, activity.resultPager)
            }
            6 -> {
                SearchAnalyseLogger.pageType = 4
                SearchAnalyseLogger.subType = -1
                SearchAnalyseLogger.recordPageInfo(activity.currentTabIndex, activity.resultPager)
            }
        }
        // Runs last, so the activity is notified only after pageType, offsets, mask and analytics
        // page info are already updated.
        if (!PatchProxy.proxy(arrayOf<Any?>(activity, state), null, NewV2DraroLioActivity.changeQuickRedirect, true, 8384, arrayOf<Class<*>>(NewV2DraroLioActivity::class.java, Int::class.java), Void.TYPE).isSupported) {
            activity.onSheetStateChanged(state)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
