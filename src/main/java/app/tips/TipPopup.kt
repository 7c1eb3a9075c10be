/*
 * Shows a tip view only when its pop type matches the type selected in shared companion state, and
 * hides it otherwise. Dismissing the selected tip clears that selection and fades the view out
 * over 100 ms. It then sends a read report whose outcome is ignored. For a tip to show,
 * setCurrentType must run before the popup is built.
 */
package app.tips

import com.meituan.robust.ChangeQuickRedirect
import android.app.Activity
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.PopType
import com.baidu.homework.activity.midario.MidaRioButtonClickListener
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Practice_message_read
import com.syronix.design.widget.UxcTipsView

class TipPopup(
    val activity: Activity,
    private val popView: UxcTipsView,
    private val popType: PopType,
    popTxt: String
)  {

    init {
        // Empty text keeps the view invisible even when the type matches; INVISIBLE still holds
        // its layout space.
        if (popType == currentType && popTxt.isNotEmpty()) {
            popView.visibility = View.VISIBLE
            popView.setContentText(popTxt)

            popView.setOnClickListener(MidaRioButtonClickListener(this, 6))
        } else {
            popView.visibility = View.INVISIBLE
        }
    }

    fun dismiss() {
        popType?.let {
            // Only the tip whose type is still current reacts, so a repeated dismiss does nothing.
            if (currentType == popType) {
                currentType = null

                val alphaAnimation = AlphaAnimation(1f, 0f)
                alphaAnimation.duration = 100
                alphaAnimation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}
                    override fun onAnimationRepeat(animation: Animation?) {}
                    override fun onAnimationEnd(animation: Animation?) {
                        // The view is set to GONE only after the fade ends, so it keeps its space
                        // during those 100 ms.
                        popView.visibility = View.GONE
                    }
                })
                popView.startAnimation(alphaAnimation)

                currentType = null

                // Report the tip as read; the result is not used.
                val inputProperty = Practice_message_read.Input.buildInput("pracRecommend", "3", it.netStr)
                val cb = PracticeReadCallback()
                val db = ReadErrorCallback()
                NetRequest.request(activity, inputProperty, cb, db)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private var currentType: PopType? = null

        fun setCurrentType(t: PopType?) {
            currentType = t
        }
    }
}
