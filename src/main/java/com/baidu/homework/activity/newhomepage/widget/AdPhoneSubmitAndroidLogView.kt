/*
 * Turns an AdPhoneSubmitView into a reporter for one ad item. Its init block installs a listener
 * whose six callbacks each call AdxSplashUtils.sendPing with the item's lpPostUrl, the
 * "__EVENT_TYPE__" key and a fixed code from 11 to 16. The parent class decides when each callback
 * fires. This class only chooses the code that goes with each event.
 */
package com.baidu.homework.activity.newhomepage.widget

import com.baidu.homework.activity.base.ZybBaseActivity
import com.syronix.imp.splash.AdxSplashUtils
import com.syronix.imp.splash.nativ.ADXAdItem

class AdPhoneSubmitAndroidLogView(val adxAdItem: ADXAdItem, activity: ZybBaseActivity, landpageUrl: String)
    : AdPhoneSubmitView(activity, landpageUrl) {
    init {
        // The listener is installed after the parent constructor has run. Codes 11 to 13 go with
        // the logged-in dialog's show, left button and right button. Codes 14 to 16 go with the
        // phone dialog's show, submit click and dismiss.
        setEventListener(object : EventListener {
            override fun onHasLoginDialogShow() {
                AdxSplashUtils.sendPing(adxAdItem.lpPostUrl, "__EVENT_TYPE__", "11")
            }

            override fun onHasLoginDialogLeftBtnClick() {
                AdxSplashUtils.sendPing(adxAdItem.lpPostUrl, "__EVENT_TYPE__", "12")
            }

            override fun onHasLoginDialogRightBtnClick() {
                AdxSplashUtils.sendPing(adxAdItem.lpPostUrl, "__EVENT_TYPE__", "13")
            }

            override fun onSubmitPhoneDialogShow() {
                AdxSplashUtils.sendPing(adxAdItem.lpPostUrl, "__EVENT_TYPE__", "14")
            }

            override fun onSubmitPhoneBtnClick() {
                AdxSplashUtils.sendPing(adxAdItem.lpPostUrl, "__EVENT_TYPE__", "15")
            }

            override fun onSubmitPhoneDialogDismiss() {
                AdxSplashUtils.sendPing(adxAdItem.lpPostUrl, "__EVENT_TYPE__", "16")
            }

        })
    }
}
