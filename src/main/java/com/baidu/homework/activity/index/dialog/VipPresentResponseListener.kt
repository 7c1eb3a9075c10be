/*
 * Handles the VIP-present network response for a VipPresentDialog task and decides whether a large
 * image dialog appears. A null response, or an alert value other than 1, ends the task as not
 * shown. Otherwise the alert image and link are read. When the image URL is not empty, an
 * AdLargeImgDialogView is shown in a zero-margin dialog that cannot be cancelled, and its
 * operations go to VipPopupListener. An empty image URL ends the task with shown = true.
 */
package com.baidu.homework.activity.index.dialog

import android.app.Activity
import com.baidu.homework.activity.index.IndexActivity
import com.baidu.homework.activity.newhomepage.widget.AdLargeImgDialogView
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Vip_vipols_vip_present
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.brivadex.ZeroMarginDialogModifierCopy
import app.stat2.StatisticsLogger

class VipPresentResponseListener(
    @JvmField val task: VipPresentDialog,
    @JvmField val activity: IndexActivity
) : NetRequest.ResponseListener<Vip_vipols_vip_present>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onResponse(response: Vip_vipols_vip_present?) {
        val changeQuickRedirect = changeQuickRedirect
        if (PatchProxy.proxy(
                arrayOf<Any?>(response),
                this,
                changeQuickRedirect,
                false,
                3833,
                arrayOf<Class<*>>(Any::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // A second PatchProxy check runs for the typed response, after the first one keyed for an
        // Any argument; either check can end the call here.
        if (PatchProxy.proxy(
                arrayOf<Any?>(response),
                this,
                changeQuickRedirect,
                false,
                3832,
                arrayOf<Class<*>>(Vip_vipols_vip_present::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Example: a null response or alert = 0 reports shown = false, and only alert exactly
        // equal to 1 continues.
        if (response == null || response.alert != 1L) {
            task.listener?.onTaskFinished(task, false)
            return
        }

        val imgUrl: String = response.alertImg
        val dialogUrl: String = response.alertLink
        // These two checks let a patch replace the dialog-building step, one as a static call
        // taking the task and the other as a call on the task itself. If either takes it, nothing
        // below runs.
        if (PatchProxy.proxy(
                arrayOf<Any?>(task, activity, imgUrl, dialogUrl),
                null,
                VipPresentDialog.changeQuickRedirect,
                true,
                3831,
                arrayOf<Class<*>>(
                    VipPresentDialog::class.java,
                    Activity::class.java,
                    String::class.java,
                    String::class.java
                ),
                Void.TYPE
            ).isSupported || PatchProxy.proxy(
                arrayOf<Any?>(activity, imgUrl, dialogUrl),
                task,
                VipPresentDialog.changeQuickRedirect,
                false,
                3829,
                arrayOf<Class<*>>(Activity::class.java, String::class.java, String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (imgUrl.isNotEmpty()) {
            val view = AdLargeImgDialogView(activity, imgUrl)
            view.setOperationCallBack(VipPopupListener(task, dialogUrl, activity))
            task.dialogHost?.viewDialog(activity)?.apply {
                customView = view
                // Because cancelable and canceledOnTouchOutside are both false, neither the back
                // key nor an outside tap closes this dialog.
                controller = ZeroMarginDialogModifierCopy()
                canceledOnTouchOutside = false
                cancelable = false
            }?.createDialog()
            // This path returns without calling onTaskFinished, so the task is not reported as
            // finished when the dialog is created.
            StatisticsLogger.logEvent("zybjzb_vippop_show")
            return
        }
        // An empty image URL skips the dialog and reports the task to its listener with shown =
        // true.
        task.listener?.onTaskFinished(task, true)
    }
}
