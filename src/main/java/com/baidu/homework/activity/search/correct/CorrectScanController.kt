/*
 * Drives the scan and loading overlay inside a given root view. Its child views are looked up
 * lazily by id on first use, and each one is null when rootView is null. showScanAnimation shows
 * the loading layout. Then, if an image view is given, it sizes the scan view to that image and
 * starts the scan and countdown animations. reset hides and stops all of these and restores the
 * back icon background.
 */
package com.baidu.homework.activity.search.correct

import com.brivolix.framework.view.CountDownLoadingView
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.res.ResourcesCompat
import com.dradenor.camera.view.OutLineScanView
import com.brivolix.framework.view.touch.TouchImageView
import com.syronix.knowledge.R
import com.dradenor.imp.ext.gone
import com.dradenor.imp.ext.visible

class CorrectScanController(val rootView: View?) {

    private val loadingLayout: RelativeLayout? by lazy {
        findLoadingLayout()
    }

    private val scanView: OutLineScanView? by lazy {
        findScanView()
    }

    private val countDownView: CountDownLoadingView? by lazy {
        findCountDownView()
    }

    private val backIcon: ImageView? by lazy {
        findBackIcon()
    }

    /**
     * Any exception thrown while setting the bitmap is only printed, so callers never see the
     * failure.
     */
    fun setScanBitmap(bitmap: Bitmap?) {
        try {
            scanView?.setImageBitmap(bitmap)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun showScanAnimation(touchImageView: TouchImageView?) {
        loadingLayout?.visible()
        // With no image view, only the loading layout is shown, and the scan and countdown views
        // are left untouched.
        touchImageView?: return
        scanView.visible()
        scanView?.setImageMatrix(touchImageView.curMatrix)
        val height = touchImageView.currentRect.height().toInt()
        val layoutParams = scanView?.layoutParams
        // The height covers the displayed image plus its vertical offset. For example, a rect
        // height of 800 and a defaultTranslateY of 120 give 920.
        layoutParams?.height = height + touchImageView.defaultTranslateY.toInt()
        scanView?.layoutParams = layoutParams
        scanView?.startAnim()

        countDownView.visible()
        countDownView?.startAnimation()
    }

    fun reset() {
        loadingLayout.gone()
        scanView?.stopAnim()
        scanView.gone()
        countDownView.gone()
        countDownView?.stopAnimation()

        // The background becomes null when rootView or its resources are null.
        backIcon?.background = rootView?.resources?.let {
            ResourcesCompat.getDrawable(it, R.drawable.pic_single_search_back_icon, null)
        }
    }

    private fun findBackIcon(): ImageView? {
        return rootView?.let { it.findViewById<View>(R.id.adscc_back) as ImageView }
    }

    private fun findCountDownView(): CountDownLoadingView? {
        return rootView?.let { it.findViewById<View>(R.id.correct_count_down_loading) as CountDownLoadingView }
    }

    private fun findScanView(): OutLineScanView? {
        return rootView?.let { it.findViewById<View>(R.id.asas_scan_anim) as OutLineScanView }
    }

    private fun findLoadingLayout(): RelativeLayout? {
        return rootView?.let { it.findViewById<View>(R.id.search_loading_animation) as RelativeLayout }
    }
}
