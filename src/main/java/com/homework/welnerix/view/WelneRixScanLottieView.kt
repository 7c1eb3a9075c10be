/*
 * Inflates a layout holding a WelneRixScanView above a Lottie animation, then shows and starts
 * both together, or hides and stops both together.
 */
package com.homework.welnerix.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

class WelneRixScanLottieView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr){
    private var topLottieView:WelneRixScanView? = null

    private var bottomLottieView:LottieAnimationView? = null
    init {
        var view:View = View.inflate(context,2131493100,this)
        topLottieView = view.findViewById(2131296499)
        bottomLottieView = view.findViewById(2131296497)
        // Set once here, so each playAnimation call loops until stopAnim cancels it.
        bottomLottieView?.repeatCount = LottieDrawable.INFINITE
    }

    fun startAnim(){
        visibility = VISIBLE
        bottomLottieView?.playAnimation()
        // Both children come from findViewById, so if either id is absent that view is null and
        // its call is skipped.
        topLottieView?.startAnim()
    }

    fun stopAnim(){
        visibility = GONE
        bottomLottieView?.cancelAnimation()
        topLottieView?.stopAnim()
    }
}
