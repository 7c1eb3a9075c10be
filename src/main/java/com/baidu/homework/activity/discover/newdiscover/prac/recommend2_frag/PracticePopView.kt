/*
 * Shows a tip bubble for only the one pop type held in a shared companion field. Callers first
 * offer candidates through showPop, which keeps the candidate with the lowest type value. Each
 * PracticePopView built afterwards is shown only if its type matches that choice and its text is
 * non-empty. Clicking the bubble clears the choice, fades the bubble out and sends a network
 * request that marks the pop's type as read. The request's response and error listeners change no
 * view state.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag

import android.app.Activity
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Practice_message_read
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.design.widget.UxcTipsView

class PracticePopView(
        val activity: Activity,
        val popView: UxcTipsView,
        private val popType: PopType,
        private val popTxt: String
) {
    init {
        // Visibility is decided once, here, so an instance must be built after showPop has run, or
        // it stays hidden.
        if (popType == currentPopType && popTxt.isNotEmpty()) {
            popView.visibility = View.VISIBLE
            popView.setContentText(popTxt)
            popView.setOnClickListener(View.OnClickListener {
                onPopClick(this@PracticePopView,it)
            })
        } else {
            // INVISIBLE rather than GONE keeps the bubble's layout space when it is not the chosen
            // pop.
            popView.visibility = View.INVISIBLE
        }
    }


    /**
     * Sends the read request with this pop type's netStr. dismiss has already set currentPopType
     * to null, so the reset here changes nothing when called from there.
     */
    private fun sendReadRequest(){
        // When changeQuickRedirect is set and PatchProxy reports the call as supported, the
        // proxy's handling replaces the body; most methods below open with the same guard.
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1904, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        currentPopType = null
        NetRequest.request(activity,
                Practice_message_read.Input.buildInput("pracRecommend", "3", popType.netStr),
                ReadResponseListener(),
                ReadErrorListener())
    }

    fun dismiss() {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1903, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // Only the instance whose type is the current choice may dismiss. Clearing the field
        // before the 100 ms fade makes a second click return early, so one read request is sent
        // per dismissal.
        if (currentPopType == null) {
            return
        }
        if (!(currentPopType == popType)) {
            return
        }
        currentPopType = null
        AlphaAnimation(1f, 0f).also {
            it.duration = 100
            it.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 1912, arrayOf(Animation::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    // GONE is set only after the fade ends, so the view keeps its space while it
                    // fades out.
                    popView.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation?) {}

            })
            popView.startAnimation(it)
        }
        sendReadRequest()
    }

    class ReadResponseListener : NetRequest.ResponseListener<Any>() {
        override fun onResponse(o: Any?) {
            if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf(o), this, changeQuickRedirect, false, 1910, arrayOf(Any::class.java), Void.TYPE).isSupported) {
                return
            }
            // A response of any other type would throw ClassCastException at this cast.
            handleReadResponse(o as Practice_message_read)
        }

        open fun handleReadResponse(practiceMessageRead: Practice_message_read) {
            if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf(practiceMessageRead), this, changeQuickRedirect, false, 1909, arrayOf(Practice_message_read::class.java), Void.TYPE).isSupported) {
                return
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    class ReadErrorListener : NetRequest.ErrorListener() {
        override fun onErrorResponse(netError: NetException) {
            if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf(netError), this, changeQuickRedirect, false, 1911, arrayOf(NetException::class.java), Void.TYPE).isSupported) {
                return
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Shared by every instance: showPop writes it, the constructor reads it, and dismiss and
         * sendReadRequest clear it.
         */
        var currentPopType: PopType? = null
            get() {
                if (changeQuickRedirect != null) {
                    val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1906, arrayOf(), PopType::class.java)
                    if (patchProxyResult.isSupported) {
                        return patchProxyResult.result as PopType?
                    }
                }
                return field
            }
            set(value) {
                if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 1907, arrayOf(PopType::class.java), Void.TYPE).isSupported) {
                    return
                }
                field = value
            }

        /**
         * Empty text leaves the current choice unchanged. Otherwise the text is stored on the
         * PopType object, even if it then loses the comparison. For example, with a current type
         * value of 2, a new value of 1 replaces it, while 2 or 3 keeps it, so ties favour the
         * earlier call.
         */
        fun showPop(popType: PopType, popTxt: String) {
            if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf(popType, popTxt), this, changeQuickRedirect, false, 1908, arrayOf(PopType::class.java, String::class.java), Void.TYPE).isSupported) {
                return
            }
            val type = if (popTxt.isEmpty()) {
                return
            } else {
                popType.apply { popTxtStr = popTxt }
            }
            // A lower type value takes priority over the pop already chosen
            if (currentPopType != null && type.type >= (currentPopType?.type ?: 100)) {
                currentPopType = currentPopType
            } else {
                currentPopType = type
            }
        }

        /**
         * Forwards a click on the bubble to dismiss on the instance that registered the listener.
         */
        private fun onPopClick(popView:PracticePopView,view:View){
            if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf(popView, view), null, changeQuickRedirect, true, 1905, arrayOf(PracticePopView::class.java, View::class.java), Void.TYPE).isSupported) {
                return
            }
            popView.dismiss()
        }
    }
}
