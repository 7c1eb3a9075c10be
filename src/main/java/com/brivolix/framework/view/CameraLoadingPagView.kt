/*
 * Shows a full-size loading animation inside a FrameLayout, choosing through the shared
 * CURRENT_METHOD flag between a looping ZybPagImageView loaded from the pag assets folder and a
 * CountDownLoadingView. showLoadingView removes any earlier child before adding a new one, and
 * stopLoadingView stops whichever kind is current.
 */
package com.brivolix.framework.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class CameraLoadingPagView : FrameLayout {

    /**
     * File name under the pag assets folder; setPath only affects the next showLoadingView.
     */
    private var pagPath: String = "zyb_pag_loading.pag"
    private var childView: View? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )

    fun setPath(path: String) {
        pagPath = path
    }

    fun showLoadingView() {
        removeAllViews()
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        if (CURRENT_METHOD == METHODE_PAG) {
            childView = ZybPagImageView(context)
            childView?.let {
                addView(it, params)
                it as ZybPagImageView
                it.setPAGName(pagPath)
                it.setRepeatCount(-1)
                it.play()
            }
        } else {
            childView = CountDownLoadingView(context)
            childView?.let {
                addView(it, params)
                it as CountDownLoadingView
                it.startAnimation()
            }
        }
    }

    fun stopLoadingView() {
        // Stopping leaves the child attached; only a later showLoadingView removes it.
        childView?.let {
            if (it is CountDownLoadingView) {
                it.stopAnimation()
            } else if (it is ZybPagImageView) {
                it.pause()
            }
        }
    }

    companion object {
        /**
         * Shared by all instances, so changing it affects every later showLoadingView; any value
         * other than METHODE_PAG selects the countdown view.
         */
        @JvmField
        var CURRENT_METHOD = 1
        const val METHODE_PAG = 1
        const val METHODE_NORMAL = 2
    }
}
