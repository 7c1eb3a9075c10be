/*
 * Drives the loading overlay shown while a handwriting page is being processed. bind looks up the
 * loading layout, the scan animation view and the countdown view under a root view, then tints the
 * countdown. show and hide switch those views on and off and start or stop their animations. The
 * scan view copies its matrix and height from the TouchImageView, so bind must run before show.
 * All references are nullable, so calls before bind, or with a null root, do nothing.
 */
package com.homework.handwriting.helper

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.RelativeLayout

import androidx.core.content.res.ResourcesCompat

import com.homework.handwriting.R
import com.dradenor.camera.view.OutLineScanView
import com.brivolix.framework.view.CountDownLoadingView
import com.brivolix.framework.view.touch.TouchImageView

class HandwritingLoadingView {

    private var searchLoadingLayout: RelativeLayout? = null
    private var scanView: OutLineScanView? = null
    private var countDownView: CountDownLoadingView? = null

    private var touchImageView: TouchImageView? = null

    /**
     * Only stores references and sets the countdown colour; a null view leaves all three view
     * fields null.
     */
    fun bind(context: Context, view: View?, touchImageView: TouchImageView?) {
        this.touchImageView = touchImageView
        searchLoadingLayout = view?.findViewById(R.id.search_loading_animation)
        scanView = view?.findViewById(R.id.asas_scan_anim)
        countDownView = view?.findViewById(R.id.correct_count_down_loading)
        countDownView?.setLoadingColor(
            ResourcesCompat.getColor(
                context.resources,
                R.color.handwriting_countdown_loading_color,
                null
            )
        )
    }

    fun show() {
        searchLoadingLayout?.visibility = View.VISIBLE

        // 初始化扫描动画控件
        touchImageView?.let { imageView ->
            imageView.post {
                scanView?.visibility = View.VISIBLE
                scanView?.imageMatrix = imageView.curMatrix
                val p = imageView.currentRect.height().toInt()
                // 动态更新扫描动画的高度
                val layoutParams = scanView?.layoutParams
                // toInt truncates each part, e.g. a rect height of 800.6 plus defaultTranslateY
                // 120.9 gives 800 + 120 = 920 pixels.
                layoutParams?.height = p + imageView.defaultTranslateY.toInt()
                scanView?.layoutParams = layoutParams
                scanView?.startAnim()
            }
        }

        countDownView?.visibility = View.VISIBLE
        countDownView?.startAnimation()
    }

    fun hide() {
        searchLoadingLayout?.visibility = View.GONE
        scanView?.stopAnim()
        scanView?.visibility = View.GONE
        countDownView?.visibility = View.GONE
        countDownView?.stopAnimation()
    }

    fun setScanBitmap(bitmap: Bitmap?) {
        // A null bitmap is ignored, and anything thrown by setImageBitmap is printed rather than
        // passed to the caller.
        bitmap ?: return
        try {
            scanView?.setImageBitmap(bitmap)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
