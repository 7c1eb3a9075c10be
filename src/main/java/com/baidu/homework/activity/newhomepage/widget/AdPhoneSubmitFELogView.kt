/*
 * Reports AdPhoneSubmitView dialog events to a caller-supplied list of URLs instead of an ad
 * item's field. Each of the six listener callbacks sends one ping through AdxSplashUtils.sendPing
 * with the "__EVENT_TYPE__" key and a fixed code.
 */
package com.baidu.homework.activity.newhomepage.widget

import com.baidu.homework.activity.base.ZybBaseActivity
import com.syronix.imp.splash.AdxSplashUtils

class AdPhoneSubmitFELogView(val lpposturl: List<String>, activity: ZybBaseActivity, landpageUrl: String)
    : AdPhoneSubmitView(activity, landpageUrl) {
    init {
        // The list is used as given on every ping. Codes 11 to 13 cover the logged-in dialog's
        // show and its two buttons, and 14 to 16 cover the phone dialog's show, submit and
        // dismiss.
        setEventListener(object : EventListener {
            override fun onHasLoginDialogShow() {
                AdxSplashUtils.sendPing(lpposturl, "__EVENT_TYPE__", "11")
            }

            override fun onHasLoginDialogLeftBtnClick() {
                AdxSplashUtils.sendPing(lpposturl, "__EVENT_TYPE__", "12")
            }

            override fun onHasLoginDialogRightBtnClick() {
                AdxSplashUtils.sendPing(lpposturl, "__EVENT_TYPE__", "13")
            }

            override fun onSubmitPhoneDialogShow() {
                AdxSplashUtils.sendPing(lpposturl, "__EVENT_TYPE__", "14")
            }

            override fun onSubmitPhoneBtnClick() {
                AdxSplashUtils.sendPing(lpposturl, "__EVENT_TYPE__", "15")
            }

            override fun onSubmitPhoneDialogDismiss() {
                AdxSplashUtils.sendPing(lpposturl, "__EVENT_TYPE__", "16")
            }

        })
    }
}
