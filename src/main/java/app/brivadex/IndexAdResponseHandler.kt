/*
 * Shows the index screen's popup ad from a network response: when both the popup image and the
 * popup link are present, it builds a large-image view, shows it through the task's dialog host,
 * bumps a stored display count, may store a display timestamp, and logs the campaign id; otherwise
 * it ends the task without showing.
 */
package app.brivadex

import android.text.TextUtils
import com.baidu.homework.activity.index.IndexActivity
import com.baidu.homework.activity.index.dialog.ActivityPopupListener
import com.baidu.homework.activity.index.dialog.AdDialogTask
import com.baidu.homework.activity.newhomepage.widget.AdLargeImgDialogView
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.ParentActivityActivitylayer
import com.baidu.homework.common.utils.PreferenceUtils2
import com.syronix.imp.splash.SplashPreference
import app.stat2.StatisticsLogger

/**
 * 广告响应处理器
 */
class IndexAdResponseHandler(private val dialog: AdDialogTask, private val activity: IndexActivity):
    NetRequest.ResponseListener<ParentActivityActivitylayer>() {
    override fun onResponse(response: ParentActivityActivitylayer) {
        // Either field empty reports the task finished with false and skips the counter, timestamp
        // and log below.
        if (TextUtils.isEmpty(response.imgPop) || TextUtils.isEmpty(response.linkUrlPop)) {
            dialog.listener?.onTaskFinished(dialog, false)
            return
        }

        val dialogView = AdLargeImgDialogView(activity, response.imgPop, response.buttonImage)
        dialogView.setOperationCallBack(ActivityPopupListener(response, activity, dialog))
        val dialogHost = dialog.dialogHost
        if (dialogHost != null){
            var dialogM = dialogHost.viewDialog(activity)
            if (dialogM != null) {
                dialogM.customView = dialogView
                // Zero margins, zero padding and a non-cancelable dialog let the ad view fill the
                // width.
                dialogM.controller = ZeroMarginDialogModifier()
                dialogM.padding(0, 0, 0, 0)
                dialogM.cancelable = false
                dialogM.createDialog()
            }
        }


        // Runs even when no host or dialog was available above; a stored count of 2 becomes 3.
        PreferenceUtils2.setInt(SplashPreference.KEY_INDEX_AD_DIALOG_SHOW_NUM,
            PreferenceUtils2.getInt(SplashPreference.KEY_INDEX_AD_DIALOG_SHOW_NUM) + 1)
        // The timestamp is only written when the task reports its interval has elapsed for
        // lastCheckTime.
        if (dialog.isIntervalElapsed(dialog.lastCheckTime)) {
            PreferenceUtils2.setLong(SplashPreference.KEY_INDEX_AD_DIALOG_SHOW_TIMESTAMP, dialog.lastCheckTime)
        }

        StatisticsLogger.logEvent(
            "ERK_001",
            "campaignid",
            response.id.toString()
        )
    }
}
