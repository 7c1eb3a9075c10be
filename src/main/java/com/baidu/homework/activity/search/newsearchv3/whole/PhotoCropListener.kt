/*
 * Drives the search activity from the crop view's gestures. Crop moves hide or show the decoration
 * container, and lifting the finger resets the selected page's web view and drops pending
 * requests. A finished crop clips the source bitmap to the rectangle, rewrites the selected
 * result's location string, queues SubmitCropTask on TaskExecutor and replaces the bubble at
 * currentPosition. It then animates the image into place, with AnimationFlagListener tracking the
 * animation. The steps are nested under several PatchProxy checks, and a supported result skips
 * only the code nested under that check.
 */
package com.baidu.homework.activity.search.newsearchv3.whole

import android.graphics.RectF
import android.view.View
import com.baidu.homework.activity.search.newsearchv3.utils.BubbleResultUtils
import com.baidu.homework.activity.search.whole.ManyBubble
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.brivolix.framework.view.SimplePhotoCropView
import com.baidu.homework.common.task.TaskExecutor
import app.search.cache2.ImageShareHelper

/**
 * Applies the crop frame of the search image to the current bubble of the activity.
 */
class PhotoCropListener(
    @JvmField val activity: NewV2PicManySearchActivity
) : SimplePhotoCropView.OnCropListener {

    override fun onCropDone(cropRect: RectF) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(cropRect),
                this,
                changeQuickRedirect,
                false,
                8922,
                arrayOf<Class<*>>(RectF::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val activity = this.activity
        val clsArr = arrayOf<Class<*>>(NewV2PicManySearchActivity::class.java, RectF::class.java)
        if (!PatchProxy.proxy(
                arrayOf<Any?>(activity, cropRect),
                null,
                NewV2PicManySearchActivity.changeQuickRedirect,
                true,
                8870,
                clsArr,
                Void.TYPE
            ).isSupported
        ) {
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(cropRect),
                    activity,
                    NewV2PicManySearchActivity.changeQuickRedirect,
                    false,
                    8766,
                    arrayOf<Class<*>>(RectF::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                // Pending requests are dropped and singleSearchCall is cleared before the new
                // crop's task is queued below.
                activity.cancelAllRequests()
                activity.singleSearchCall = null
                // The clip is taken from the full source bitmap using the crop rectangle as a
                // path; this bitmap is what SubmitCropTask receives.
                val bitmap =
                    BubbleResultUtils.clipBitmapToPath(activity.sourceBitmap, ImageShareHelper.rectToPath(cropRect), 0)
                val index = activity.selectedPosition
                var searchResult = activity.searchResult
                // The location is written only when selectedPosition indexes an existing entry of
                // locs. A null result or null locs counts as size 0, so the write is skipped.
                if (index < ((searchResult?.locs?.size) ?: 0)) {
                    // Unpatched, the string below is built from rounded corners; for example, left
                    // 10.4, top 20.6, right 100.5 and bottom 50.2 give 10@21@10@50@101@50@101@21.
                    val locationResult = PatchProxy.proxy(
                        arrayOf<Any?>(cropRect),
                        null,
                        ImageShareHelper.changeQuickRedirect,
                        true,
                        9528,
                        arrayOf<Class<*>>(RectF::class.java),
                        String::class.java
                    )
                    // Corners as "x@y" pairs: left-top, left-bottom, right-bottom, right-top
                    val location = if (locationResult.isSupported) locationResult.result as String? else
                        "${Math.round(cropRect.left)}@${Math.round(cropRect.top)}@${Math.round(cropRect.left)}@" +
                            "${Math.round(cropRect.bottom)}@${Math.round(cropRect.right)}@${Math.round(cropRect.bottom)}@" +
                            "${Math.round(cropRect.right)}@${Math.round(cropRect.top)}"
                    // searchResult is read from the activity again right before the write instead
                    // of reusing the value checked above.
                    searchResult = activity.searchResult
                    searchResult?.locs?.set(index, location)
                }
                // The task gets the index read before the location update, which is
                // selectedPosition. The bubble code below uses currentPosition instead.
                TaskExecutor.execute(SubmitCropTask(bitmap, activity, index))
                val bubbles = activity.bubbles
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(cropRect),
                        activity,
                        NewV2PicManySearchActivity.changeQuickRedirect,
                        false,
                        8767,
                        arrayOf<Class<*>>(RectF::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    // The bubble is replaced only when currentPosition indexes an existing bubble.
                    // Otherwise the bubbles, currentPath and currentBubbleId stay unchanged, but
                    // the translation below still runs.
                    if (activity.currentPosition < bubbles.size) {
                        val path = ImageShareHelper.rectToPath(cropRect)
                        // The bubble id is read from the result's angles at currentPosition by
                        // parseIntAt, which also receives a null angles value as is.
                        val bubbleId = ImageShareHelper.parseIntAt(activity.currentPosition, activity.searchResult?.angles)
                        val manyBubble = ManyBubble(activity.currentPosition, bubbleId, path, 0)
                        manyBubble.visible = true
                        activity.currentPath = path
                        activity.currentBubbleId = bubbleId
                        // bubbleCounter goes up on every replacement, and the new value becomes
                        // the bubble's style, so each replaced bubble gets a higher style than the
                        // last.
                        activity.bubbleCounter = activity.bubbleCounter + 1
                        manyBubble.style = activity.bubbleCounter
                        cropRect.centerX()
                        cropRect.centerY()
                        // The new bubble overwrites the old one in place, and then the explain
                        // label and bubble callbacks are reset to match it.
                        bubbles.set(activity.currentPosition, manyBubble)
                        activity.imageDecorContainer?.resetExplainLabel()
                        activity.resetBubbleCallbacks()
                    }
                }
                // The returned array holds the x offset at index 0 and the y offset at index 1,
                // computed for computeTargetTop and currentPosition.
                val computeImageTranslation = activity.computeImageTranslation(activity.computeTargetTop(), activity.currentPosition, "handleCropData")
                val bubbleOffsetX = computeImageTranslation[0]
                val bubbleOffsetY = computeImageTranslation[1]
                // When both offsets are zero no animation starts, so isImageTranslating is left as
                // it was.
                if (bubbleOffsetY != 0.0f || bubbleOffsetX != 0.0f) {
                    activity.imageView?.apply {
                        translateAnim(bubbleOffsetX, bubbleOffsetY, AnimationFlagListener(activity))
                    }
                }
                return
            }
        }
    }

    override fun onCropMove(type: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(type),
                this,
                changeQuickRedirect,
                false,
                8924,
                arrayOf<Class<*>>(Integer.TYPE),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Visibility 0 equals View.VISIBLE. Type 0 hides a visible container and stops, type 2
        // shows the container unless it is already visible, and any other type changes nothing.
        if (type == 0) {
            val dockerView = this.activity.imageDecorContainer
            if (dockerView != null) {
                if (dockerView.visibility == 0) {
                    dockerView.visibility = View.GONE
                    return
                }
            }
        }
        if (type == 2) {
            val dockerView2 = this.activity.imageDecorContainer
            if (dockerView2 != null && dockerView2.visibility == 0) {
                return
            }
            val dockerView3 = this.activity.imageDecorContainer
            dockerView3?.visibility = View.VISIBLE
        }
    }

    override fun onCropUp(cropRect: RectF) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(cropRect),
                this,
                changeQuickRedirect,
                false,
                8923,
                arrayOf<Class<*>>(RectF::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val activity = this.activity
        // The web view at selectedPosition is reset only if it exists and has not been destroyed.
        val webView = activity.pagerAdapter.getWebViewAt(activity.selectedPosition)
        if (webView != null) {
            if (!webView.isDestroyed()) {
                activity.pagerAdapter.resetWebView(webView)
            }
        }
        // Cancelling requests and clearing singleSearchCall are separate patch points, so either
        // one can be taken over on its own. With neither patched, they repeat the first two steps
        // of onCropDone.
        if (!PatchProxy.proxy(arrayOf<Any?>(activity), null, NewV2PicManySearchActivity.changeQuickRedirect, true, 8871, arrayOf<Class<*>>(NewV2PicManySearchActivity::class.java), Void.TYPE).isSupported) {
            activity.cancelAllRequests()
        }
        if (!PatchProxy.proxy(arrayOf<Any?>(activity), null, NewV2PicManySearchActivity.changeQuickRedirect, true, 8872, arrayOf<Class<*>>(NewV2PicManySearchActivity::class.java), Void.TYPE).isSupported) {
            activity.singleSearchCall = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
