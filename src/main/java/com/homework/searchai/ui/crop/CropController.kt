/*
 * Connects a crop container with a bubble list so both can be refreshed together. refresh() sends
 * a fixed result array through the callback; the callback sets the container's image scale and
 * passes the bubbles on when the list is non-empty, and then the container is invalidated. The
 * container and bubbles must be set through their setters before refresh() can change anything,
 * because a null value skips its step. Each method first asks PatchProxy and returns at once when
 * the call is reported as supported.
 */
package com.homework.searchai.ui.crop

import android.content.Context
import com.baidu.homework.base.ResultCallback
import com.homework.searchai.ui.draw.CropBubble
import com.homework.searchai.ui.draw.ImageDecorCropContainer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CropController(val context: Context) {
    private var cropContainer: ImageDecorCropContainer? = null
    private var bubbles: ArrayList<CropBubble>? = null
    /**
     * Sends each result to the companion handleCallback together with this controller instance.
     */
    private val callback: ResultCallback<IntArray> = ResultCallback { result -> handleCallback(this, result) }

    fun refresh() {
        if (PatchProxy.proxy(
                emptyArray(),
                this,
                changeQuickRedirect,
                false,
                21904,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // With {0, 1, 0} the first element is 0, so handleCallback takes its branch and passes 1
        // to setImgScale. handleCallback never reads the third element.
        callback?.callback(intArrayOf(0, 1, 0))
        // Runs after the callback, so the redraw request follows the scale and bubble updates.
        cropContainer?.invalidate()
    }

    fun setCropContainer(cropContainer: ImageDecorCropContainer?) {
        this.cropContainer = cropContainer
    }

    fun setBubbles(bubbles: ArrayList<CropBubble>?) {
        this.bubbles = bubbles
    }

    companion object {
        /**
         * This one static field is what every PatchProxy check in this class consults.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private fun handleCallback(controller: CropController, result: IntArray) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(controller, result),
                    null,
                    changeQuickRedirect,
                    true,
                    21905,
                    arrayOf<Class<*>>(CropController::class.java, IntArray::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            // When result[0] is 0, the array needs at least two elements. An empty array throws on
            // this index.
            if (result[0] == 0) {
                controller.cropContainer?.setImgScale(result[1])
                controller.bubbles?.let {
                    // The same list object is passed on. An empty list leaves whatever bubbles the
                    // container already holds.
                    if (it.isNotEmpty())
                        controller.cropContainer?.setBubbles(controller.bubbles)
                }
            }
        }
    }
}
