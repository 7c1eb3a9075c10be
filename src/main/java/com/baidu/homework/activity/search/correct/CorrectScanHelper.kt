/*
 * Drives the scanning overlay shown while a search runs. Child views of rootView are looked up
 * lazily on first use, so rootView must already hold its layout before any method runs.
 * startSearchAnim shows the layer, sizes and starts the scan view, and starts the countdown.
 * stopSearchAnim hides them again and resets the back button.
 */
package com.baidu.homework.activity.search.correct

import com.brivolix.framework.view.CountDownLoadingView
import com.syronix.knowledge.R
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.res.ResourcesCompat

import com.dradenor.camera.view.OutLineScanView
import com.brivolix.framework.view.touch.TouchImageView
import com.dradenor.imp.ext.gone
import com.dradenor.imp.ext.visible

class CorrectScanHelper(val rootView: View?) {

    // Each view lookup throws if the id is missing under a non-null root.
    private val mSearchAnimationLayout: RelativeLayout? by lazy {
        rootView?.let { it.findViewById<View>(R.id.search_animation_layout) as RelativeLayout }
    }

    private val mScanView: OutLineScanView? by lazy {
        rootView?.let { it.findViewById<View>(R.id.scan_view) as OutLineScanView }
    }

    private val countDownLoadingView: CountDownLoadingView? by lazy {
        rootView?.let { it.findViewById<View>(R.id.count_down_loading_view) as CountDownLoadingView }
    }

    private val backBtn: ImageView? by lazy {
        rootView?.let { it.findViewById<View>(R.id.search_back_btn) as ImageView }
    }


    /**
     * Any throwable from setting the image is caught and only printed.
     */
    fun setBitmap(bitmap: Bitmap?) {
        try {
            mScanView?.setImageBitmap(bitmap)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * The overlay layer is shown even when touchImageView is null; only the scan and countdown
     * steps are skipped then.
     */
    fun startSearchAnim(touchImageView: TouchImageView?) {
        mSearchAnimationLayout?.visible()
        if (touchImageView == null) {
            return
        }
        mScanView.visible()
        mScanView?.setImageMatrix(touchImageView.curMatrix)
        val transY = touchImageView.defaultTranslateY
        val rect = touchImageView.currentRect
        // The scan view height is the displayed image height plus its default vertical offset;
        // toInt truncates, so a 900.7 rect with a 120 offset gives 900 + 120 = 1020.
        val h = rect.height().toInt()
        val mScanParams = mScanView?.layoutParams
        mScanParams?.height = h + transY.toInt()
        mScanView?.layoutParams = mScanParams
        mScanView?.startAnim()

        countDownLoadingView.visible()
        countDownLoadingView?.startAnimation()

    }

    fun stopSearchAnim() {
        mSearchAnimationLayout.gone()
        mScanView?.stopAnim()
        mScanView.gone()
        countDownLoadingView.gone()
        countDownLoadingView?.stopAnimation()
        // The back button background is reset to top_view_back_drawable; with a null rootView it
        // is set to null.
        backBtn?.background = rootView?.resources?.let {
            ResourcesCompat.getDrawable(it, R.drawable.top_view_back_drawable, null)
        }
    }
}
