/*
 * Decides whether to show a home-page activity ad popup and shows it, allowing at most three shows
 * in each 24-hour window kept in preferences. isEnable resets the counter when the window has
 * expired and allows the task while the counter is below 3. execute then fetches the ad, and
 * showIMPAdDialog either reports failure or displays the image dialog, counts the show and starts
 * a new window when one is due. Results go to mExecuteListener.executed: false when nothing is
 * shown, and true after a click or close.
 */
package com.baidu.homework.activity.index.dialog

import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.android.volley.Request
import com.baidu.homework.R
import com.baidu.homework.activity.newhomepage.widget.AdLargeImgDialogView
import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.net.NetRequestHelper
import com.baidu.homework.common.net.model.v1.ParentActivityActivitylayer
import com.baidu.homework.common.statistics.StatisticsLogger
import com.baidu.homework.common.ui.dialog.core.AlertController
import com.baidu.homework.common.ui.dialog.core.AlertCustomizer
import com.baidu.homework.common.utils.PreferenceUtil
import com.syronix.design.dialog.template.callback.AdImageCallBack
import com.syronix.imp.splash.ADXClickHelper
import com.syronix.imp.splash.SplashPreference

class ActiveDialogTask : ZybDialogTask(10015) {

    /**
     * The window length is in seconds (86400), matching currentTime, which is also in seconds.
     */
    private val TIME_24H = 24 * 60 * 60L

    /**
     * This is set during isEnable and reused when a show is recorded, so isEnable is expected to
     * run before execute.
     */
    private var currentTime: Long = 0

    /**
     * The request is kept so that cancel() can abort one still in flight.
     */
    private var request: Request<*>? = null

    /**
     * Returns true when no window start is stored (0) or the window has run out. For example, a
     * start of 1000 and a current time of 87400 differ by 86400, which is at least TIME_24H, so
     * the window resets.
     */
    private fun checkReset(currentTime: Long): Boolean {
        val extra = PreferenceUtil.getLong(SplashPreference.KEY_INDEX_AD_DIALOG_SHOW_TIMESTAMP)
        var needReset = false
        if (extra == 0L) {
            needReset = true
        } else if ((currentTime - extra) >= TIME_24H) {
            needReset = true
        }
        return needReset
    }

    private fun checkShowIMPAdDialog(): Boolean {
        currentTime = System.currentTimeMillis() / 1000

        // The reset only zeroes the counter; the new window start is written later, at the next
        // actual show.
        if (checkReset(currentTime)) {
            PreferenceUtil.setInt(SplashPreference.KEY_INDEX_AD_DIALOG_SHOW_NUM, 0)
        }

        //24小时内弹框次数小于3
        return PreferenceUtil.getInt(SplashPreference.KEY_INDEX_AD_DIALOG_SHOW_NUM) < 3
    }

    private fun showIMPAdDialog(activity: Activity, adxAdItem: ParentActivityActivitylayer?) {
        // Without an image or link URL, no dialog is built and the task reports false at once.
        if (adxAdItem == null || TextUtils.isEmpty(adxAdItem.imgPop) || TextUtils.isEmpty(adxAdItem.linkUrlPop)) {
            mExecuteListener?.executed(this@ActiveDialogTask, false)
        } else {
            val imgView = AdLargeImgDialogView(activity, adxAdItem.imgPop, adxAdItem.buttonImage)
            imgView.setOperationCallBack(object : AdImageCallBack {
                override fun onLoadImageSuccess() {}
                override fun onClickImage() {
                    val linkUrlPop = adxAdItem.linkUrlPop
                    val finalUrl =
                        if (adxAdItem.urlType == 3) adxAdItem.wxaJumpParams.path else linkUrlPop
                    ADXClickHelper.ClickContext(activity, 8, finalUrl).isPreClickHandled()
                    mDialogUtil?.dismissDialog()
                    mExecuteListener?.executed(this@ActiveDialogTask, true)
                    StatisticsLogger.logEvent("ERK_002", "campaignid", adxAdItem.id.toString())
                }

                override fun onCloseClick() {
                    mDialogUtil?.dismissDialog()
                    mExecuteListener?.executed(this@ActiveDialogTask, true)
                    StatisticsLogger.logEvent("ERK_003", "campaignid", adxAdItem.id.toString())
                }
            })
            mDialogUtil?.viewDialog(activity)?.apply {
                view(imgView)
                // Removes the side margins, the top background and the content padding so the ad
                // image fills the dialog.
                modifier(object : AlertCustomizer() {
                    override fun customModify(
                        dialogController: AlertController,
                        contentView: View
                    ) {
                        super.customModify(dialogController, contentView)
                        val lp = contentView.layoutParams as ViewGroup.MarginLayoutParams
                        lp.rightMargin = 0
                        lp.leftMargin = 0
                        val imgLayout = contentView.findViewById<View>(R.id.iknow_alert_dialog_custom_content)
                        contentView.findViewById<View?>(R.id.dialog_bg_top)?.let {
                            it.setBackgroundColor(Color.TRANSPARENT)
                        }
                        imgLayout.setPadding(0, 0, 0, 0)
                    }
                })
                cancelable(false)
                canceledOnTouchOutside(false)
                show()
            }
            // After a reset, shows 1, 2 and 3 raise the counter to 3. From then on, isEnable
            // returns false until 24 hours have passed since the window start.
            PreferenceUtil.setInt(
                SplashPreference.KEY_INDEX_AD_DIALOG_SHOW_NUM,
                PreferenceUtil.getInt(SplashPreference.KEY_INDEX_AD_DIALOG_SHOW_NUM) + 1
            )
            // The start time is written only when a reset is due, so it marks the first show of
            // each window rather than the latest one.
            if (checkReset(currentTime)) {
                PreferenceUtil.setLong(SplashPreference.KEY_INDEX_AD_DIALOG_SHOW_TIMESTAMP, currentTime)
            }
            StatisticsLogger.logEvent("ERK_001", "campaignid", adxAdItem.id.toString())
        }
    }


    override fun isEnable(): Boolean {
        return checkShowIMPAdDialog()
    }

    override fun cancel() {
        super.cancel()
        request?.cancel()
    }

    /**
     * The response goes straight to showIMPAdDialog, while a network error reports false without
     * showing anything.
     */
    override fun execute(activity: Activity) {
        request = NetRequestHelper.request(activity, ParentActivityActivitylayer.Input.buildInput(1),
            object : NetRequestHelper.ResponseListener<ParentActivityActivitylayer>() {
                override fun onResponse(response: ParentActivityActivitylayer) {
                    showIMPAdDialog(activity, response)
                }
            }, object : NetRequestHelper.ErrorListener() {
                override fun onErrorResponse(netError: NetError?) {
                    mExecuteListener?.executed(this@ActiveDialogTask, false)
                }
            }
        )
    }
}
