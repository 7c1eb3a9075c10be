package com.baidu.homework.index.indexsearch

import com.baidu.homework.common.utils.ActivityUtils
import com.syronix.camel.ZybCameraView
import com.syronix.camel.cameraview.CameraView
import com.syronix.imp.splash.view.ShakeSplashAdView

/**
 * taskType decides which type target is cast to: 0 is the search activity, 1 a preview task, 2 an
 * ad view, 3 a scroll view (its check runs inline in CustomNestedScrollView), anything else a camera close task. A mismatched target throws
 * ClassCastException.
 */
class MultiTaskRunnable(
    private val target: Any,
    private val taskType: Int
) : Runnable {
    override fun run() {
        when (taskType) {
            0 -> {
                val activity = target as IndexSearchActivity
                ActivityUtils.showSoftInput(activity, activity.getTopView())
            }
            1 -> (target as CameraView.PreviewTask).stopPreview()
            2 -> {
                val adView = target as ShakeSplashAdView
                // The listener runs before the flags are set, which stops the ad from being
                // clicked again.
                if (!adView.isAdClicked) adView.clickListener?.onClick(adView.clickInfo)
                adView.isAdClickable = false
                adView.isAdClicked = true
            }
            3 -> throw UnsupportedOperationException("kind 3 stands inline in CustomNestedScrollView.setupScrollListener")
            else -> (target as ZybCameraView.CameraCloseTask).run()
        }
    }
}
