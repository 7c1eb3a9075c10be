/*
 * Gates and loads the home-screen ad dialog. canShow allows the dialog once a day has passed since
 * the stored show time, and clears the stored show count when it does. Otherwise it allows the
 * dialog only while that count is under 3. show2 sends the ad request with a response handler and
 * an error listener, and keeps the request so release can cancel it.
 */
package com.baidu.homework.activity.index.dialog

import app.brivadex.IndexAdResponseHandler
import com.android.volley.Request
import com.baidu.homework.activity.index.IndexActivity
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.ParentActivityActivitylayer
import com.baidu.homework.common.utils.PreferenceUtils2
import com.syronix.imp.splash.SplashPreference

class AdDialogTask : DialogTask(10016) {

    var pendingRequest: Request<*>? = null
    var lastCheckTime: Long = 0

    override fun canShow(): Boolean {
        val currentTime = System.currentTimeMillis() / 1000
        lastCheckTime = currentTime
        val shouldShowAd = if (isIntervalElapsed(currentTime)) {
            PreferenceUtils2.setInt(SplashPreference.KEY_INDEX_AD_DIALOG_SHOW_NUM, 0)
            true
        } else {
            PreferenceUtils2.getInt(SplashPreference.KEY_INDEX_AD_DIALOG_SHOW_NUM) < 3
        }
        return shouldShowAd
    }

    fun isIntervalElapsed(currentTime: Long): Boolean {
        val lastShowTime: Long? =
            PreferenceUtils2.getLong(SplashPreference.KEY_INDEX_AD_DIALOG_SHOW_TIMESTAMP)
        return if (lastShowTime == 0L) {
            true
        } else {
            // Both values are in seconds, because canShow divides the millisecond clock by 1000.
            // For example, a show at 1000 and a check at 87400 differ by exactly 86400, so the
            // check passes.
            currentTime - lastShowTime!! >= 24 * 60L * 60
        }
    }

    override fun show2(activity: IndexActivity) {
        val parentActivityActivitylayerInput =
            ParentActivityActivitylayer.Input.buildInput(1)
        val indexAdResponseHandler = IndexAdResponseHandler(this, activity)
        val errorListener = DialogLoadErrorListener(this)
        pendingRequest = NetRequest.request(activity, parentActivityActivitylayerInput, indexAdResponseHandler, errorListener)
    }

    override fun release() {
        super.release()
        pendingRequest?.cancel()
    }
}
