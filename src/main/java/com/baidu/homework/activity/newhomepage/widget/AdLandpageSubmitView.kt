/*
 * Forwards each event of the phone-submit dialog to ad tracking. Every callback passes lpposturl
 * to AdxSplashUtils.sendPing with the "__EVENT_TYPE__" token and a code string that differs per
 * event.
 */
package com.baidu.homework.activity.newhomepage.widget

import com.baidu.homework.activity.base.ZybBaseActivity
import com.syronix.imp.splash.AdxSplashUtils

class AdLandpageSubmitView(
    val lpposturl: List<String>,
    activity: ZybBaseActivity,
    landpageUrl: String
) : AdPhoneSubmitView(activity, landpageUrl) {
    init {
        // The superclass constructor runs before this init block, so this listener replaces any
        // listener the parent assigned during its own setup.
        listener = object : DialogEventListener {
            override fun onVerifyDialogShown() {
                AdxSplashUtils.sendPing(lpposturl, "__EVENT_TYPE__", "14")
            }

            override fun onConfirmPhone() {
                AdxSplashUtils.sendPing(lpposturl, "__EVENT_TYPE__", "13")
            }

            override fun onChangePhone() {
                AdxSplashUtils.sendPing(lpposturl, "__EVENT_TYPE__", "12")
            }

            override fun onBindPhoneShown() {
                AdxSplashUtils.sendPing(lpposturl, "__EVENT_TYPE__", "11")
            }

            override fun onDismiss() {
                AdxSplashUtils.sendPing(lpposturl, "__EVENT_TYPE__", "16")
            }

            override fun onSubmit() {
                AdxSplashUtils.sendPing(lpposturl, "__EVENT_TYPE__", "15")
            }
        }
    }
}
