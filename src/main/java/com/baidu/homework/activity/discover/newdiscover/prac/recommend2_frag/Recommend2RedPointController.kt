/*
 * Shows at most one practice pop-up tip at a time, using a companion slot shared by all
 * controllers to hold the winning PopType. Callers offer candidates through filterUniqueType,
 * which keeps the type with the smaller type number. Each controller's init then shows its view
 * only if its own type holds the slot and its text is non-empty. Clicking a visible tip clears the
 * slot, fades the view out and sends a read notice. Controllers must be built after filtering,
 * because visibility is decided once, in init.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag

import android.app.Activity
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.net.NetRequestHelper
import com.baidu.homework.common.net.model.v1.Practice_message_read
import com.syronix.design.widget.UxcTipsView

class Recommend2RedPointController(val activity: Activity, val popView: UxcTipsView, private val popType: PopType, val popTxt: String) {
    companion object {
        /**
         * Shared by every instance; null means no tip is pending or the last one was dismissed.
         */
        private var uniqueType: PopType? = null
        fun getUniqueType(): PopType? {
            return uniqueType
        }

        fun setUniqueType(type: PopType?) {
            uniqueType = type
        }

        /**
         * 当前收到的type是比已存在的type更优先
         */
        fun filterUniqueType(popType: PopType, popTxt: String) {
            // Empty text never competes, so any existing winner stays.
            if (popTxt.isEmpty()) {
                return
            }
            popType.popTxtStr = popTxt
            var myType: PopType? = popType
            getUniqueType()?.let {
                myType = popType
                // Example: with POP_RECENT_PRACTICE (2) held, a new POP_WRONG_NOTICE (1) replaces
                // it, while POP_ENGLISH_PRACTICE (3) leaves 2 in place; on a tie the old type
                // stays.
                if (popType.type < (getUniqueType()?.type ?: 100)) {
                    //新的类型更优先
                    setUniqueType(popType)
                } else {
                    //保持原来的类型更优先
                    myType = it
                }
            }
            setUniqueType(myType)
        }
    }

    private fun netRequest() {
        // Leaves the slot empty, so controllers built afterwards hide their views.
        uniqueType = null
        NetRequestHelper.request(activity, Practice_message_read.Input.buildInput("pracRecommend", "3", popType.netStr),
                //成功的部分
                object : NetRequestHelper.ResponseListener<Practice_message_read>() {

                    override fun onResponse(response: Practice_message_read) {
                    }
                },
                //失败的部分
                object : NetRequestHelper.ErrorListener() {
                    override fun onErrorResponse(error: NetError) {
                    }
                })
    }

    init {
        if (popType == getUniqueType() && popTxt.isNotEmpty()) {
            popView.visibility = View.VISIBLE
            popView.setContentText(popTxt)
            popView.setOnClickListener {
                onPopClick()
            }
        } else {
            popView.visibility = View.INVISIBLE
        }
    }

    fun onPopClick() {
        //点击关闭有popType就是开启状态，否则就是关闭状态
        getUniqueType()?.let {
            if (it == popType) {
                setUniqueType(null)

                // The fade lasts 100 ms, and the view becomes GONE only when it ends, so it leaves
                // the layout after the animation.
                val myFadeoutDuration: Long = 100
                val fadeOut = AlphaAnimation(1.0f, 0.0f)
                fadeOut.duration = myFadeoutDuration
                fadeOut.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {

                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        popView.visibility = View.GONE
                    }

                    override fun onAnimationRepeat(animation: Animation?) {

                    }
                })
                popView.startAnimation(fadeOut)

                netRequest()
            }
        }
    }

}
