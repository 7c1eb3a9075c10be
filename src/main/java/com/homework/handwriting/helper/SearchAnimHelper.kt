/*
 * Shows and hides the loading animation of a handwriting search: a scan view laid over the image
 * and sized from the touch image view, and a countdown loading view. initView must run first to
 * find these views in the given root. With a null root they stay null, and the other calls do
 * nothing. startSearchAnim and stopSearchAnim toggle the same views, and setScanBitmap supplies
 * the image the scan view shows.
 */
package com.homework.handwriting.helper

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.res.ResourcesCompat
import com.homework.handwriting.R
import com.dradenor.camera.view.OutLineScanView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.brivolix.framework.view.CountDownLoadingView
import com.brivolix.framework.view.touch.TouchImageView

class SearchAnimHelper {
    private var mSearchAnimationLayout: RelativeLayout? = null
    private var mTouchImageView: TouchImageView? = null
    private var mScanView: OutLineScanView? = null
    private var countDownLoadingView : CountDownLoadingView? = null


    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun initView(context:Context,root: View?, mTouchImageView: TouchImageView?) {
        if (PatchProxy.proxy(
                arrayOf(
                    context,
                    root,
                    mTouchImageView
                ), this, changeQuickRedirect, false, 23942,
                arrayOf(
                    Context::class.java,
                    View::class.java,
                    TouchImageView::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        this.mTouchImageView = mTouchImageView
        mSearchAnimationLayout = root?.findViewById(R.id.rl_search_animator)
        mScanView = root?.findViewById(R.id.correct_scan_view)
        countDownLoadingView = root?.findViewById(R.id.countdownView)
        // The loading colour comes from a colour resource read through ResourcesCompat with no
        // theme.
        countDownLoadingView?.setLoadingColor(ResourcesCompat.getColor(context.getResources(), R.color.attribute_fill_cardview_color_list, null))
    }

    fun setScanBitmap(bitmap: Bitmap?) {
        if (PatchProxy.proxy(
                arrayOf(
                    bitmap
                ), this, changeQuickRedirect, false, 23945,
                arrayOf(Bitmap::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // A null bitmap is ignored. Errors from setImageBitmap are caught and printed, so the search
        // can go on without the scan image.
        if (bitmap == null) return
        try {
            mScanView?.setImageBitmap(bitmap)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun startSearchAnim() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 23943, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        mSearchAnimationLayout?.visibility = View.VISIBLE
        // If mTouchImageView is null, the scan view stays hidden, but the layout and the countdown
        // still appear.
        mTouchImageView?.let { view ->
            view.post(Runnable {
                if (PatchProxy.proxy(
                        arrayOf(
                            this, view
                        ), null, changeQuickRedirect, true, 23946,
                        arrayOf(SearchAnimHelper::class.java, TouchImageView::class.java), Void.TYPE
                    ).isSupported
                ) {
                    return@Runnable
                }
                //scan bitmap和整体的bitmap大小等同
                mScanView?.visibility = View.VISIBLE
                mScanView?.imageMatrix = view.getCurMatrix()
                val height: Int = view.getCurrentRect().height().toInt()
                val layoutParmas: ViewGroup.LayoutParams? = mScanView?.getLayoutParams()
                // Height is the image's current displayed height plus the default y translation;
                // for example, a rect 800 high and a default translate of 120 give 920.
                layoutParmas?.height = height + view.getDefaultTranslateY().toInt()
                mScanView?.setLayoutParams(layoutParmas)
                mScanView?.startAnim()
            })
        }
        // The countdown starts at once, without waiting for the posted block to run.
        countDownLoadingView?.visibility = View.VISIBLE
        countDownLoadingView?.startAnimation()
    }

    fun stopSearchAnim() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 23944, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // Hides and stops each part that startSearchAnim showed; every call is skipped for views
        // that initView did not find.
        mSearchAnimationLayout?.visibility = View.GONE
        mScanView?.stopAnim()
        mScanView?.visibility = View.GONE
        countDownLoadingView?.visibility = View.GONE
        countDownLoadingView?.stopAnimation()
    }
}
