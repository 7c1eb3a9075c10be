/*
 * Shows a full-screen image advert on the home page, but only on a later day than its last show
 * and after at least three photo searches today. canDismiss combines two checks: a day check
 * against the time that showLargeImgDialog stores, and a search-count check on SearchPreference
 * values. onPrepare fetches the layer data, and onLayerLoaded either shows the dialog through the
 * static showLargeImgFromTask or reports false. Once the dialog is shown, the click callback
 * reports true when the image or the close button is tapped, and release cancels a pending
 * request. Each method first defers to PatchProxy.proxy.
 */
package com.baidu.homework.activity.index.dialog

import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.android.volley.Request
import com.baidu.homework.activity.index.IndexPreference
import com.baidu.homework.activity.newhomepage.widget.AdLargeImgDialogView
import com.baidu.homework.activity.search.core.SearchPreference
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.ParentActivityActivitylayer
import com.baidu.homework.common.ui.dialog.core.AlertController
import com.baidu.homework.common.ui.dialog.core.AlertDialogCustomizer
import com.baidu.homework.common.stat.StatsManager
import com.baidu.homework.common.utils.PreferenceUtils2
import com.baidu.homework.common.utils.ServerTimeUtils
import com.baidu.homework.common.utils.StringUtils
import com.alrato.ks.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.syronix.design.dialog.template.callback.AdImageCallBack
import com.syronix.imp.splash.ADXClickHelper
import java.text.SimpleDateFormat
import java.util.Date

class LargeImgAdDialogTask : PriorityDialogTask(10015) {
    /**
     * Held so that release can cancel the request if the task is torn down before the reply
     * arrives.
     */
    private var request: Request<*>? = null

    /**
     * 是否满足弹窗条件：今日拍题已达三次且与上次展示不在同一天
     */
    override fun canDismiss(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 4001, arrayOfNulls<Class<*>?>(0), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Both checks must hold: a later day than the last show, and at least three searches
        // today.
        return (isIntervalElapsed() && isDailyLimitReached())
    }

    private fun isIntervalElapsed(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 4002, arrayOfNulls<Class<*>?>(0), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val currentTimeMillis = System.currentTimeMillis()
        val saveIntervalTime = PreferenceUtils2.getLong(IndexPreference.KEY_SHOW_JUMP_INTERVAL_TIME)
        // The saved time is the last show, written by showLargeImgDialog. Example: shown yesterday
        // evening and checked this morning, the current time is later and the day differs, so the
        // result is true. If the advert was already shown earlier today, the result is false.
        val isSameDay = ServerTimeUtils.isSameDay(saveIntervalTime, currentTimeMillis)
        val isIntervalElapsed = (currentTimeMillis > saveIntervalTime && !isSameDay)
        return isIntervalElapsed
    }

    private fun isDailyLimitReached(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 4003, arrayOfNulls<Class<*>?>(0), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val lastDate = PreferenceUtils2.getString(SearchPreference.LAST_TAKE_PICTURE_TIME)
        // Today is formatted with SimpleDateFormat's default time zone; the stored value must use
        // the same yyyyMMdd pattern for the equality below to match.
        val currentDate = SimpleDateFormat("yyyyMMdd").format(Date()).toString()
        // With no stored date there is no recorded search, so the limit counts as not reached.
        val firstEnter = lastDate.isNullOrEmpty()
        val isTodayCount = if (firstEnter) {
            false
        } else {
            // The count is read only when the stored date is today, so a leftover count from an
            // earlier day is ignored. Example: today with a count of 3 gives true, and a count of
            // 2 gives false.
            lastDate == currentDate && PreferenceUtils2.getInt(SearchPreference.TODAY_SEARCH_COUNT) >= 3
        }
        return isTodayCount
    }

    /**
     * 网络请求获取弹窗数据，并将结果通知调度器
     */
    override fun onPrepare(activity: Activity) {
        if (PatchProxy.proxy(arrayOf(activity), this, changeQuickRedirect, false, 4004, arrayOf<Class<*>?>(
                        Activity::class.java), Void.TYPE).isSupported) {
            return
        }
        val input = ParentActivityActivitylayer.Input.buildInput(3)
        // On success the reply goes to onLayerLoaded; on error the task reports false so the
        // scheduler moves on.
        request = NetRequest.request(activity, input,
                object : NetRequest.ResponseListener<ParentActivityActivitylayer>() {
                    override fun onResponse(response: ParentActivityActivitylayer) {
                        onLayerLoaded(activity, response)
                    }
                },
                object : NetRequest.ErrorListener() {
                    override fun onErrorResponse(e: NetException) {
                        listener?.onTaskFinished(this@LargeImgAdDialogTask, false)
                    }
                })
    }

    private fun onLayerLoaded(activity: Activity, response: ParentActivityActivitylayer?) {
        if (PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false,
                        4008, arrayOf<Class<*>?>(ParentActivityActivitylayer::class.java), Void.TYPE).isSupported) {
            return
        }
        // Both fields are required: the dialog draws imgPop, and the tap handler opens linkUrlPop.
        // If either is missing, the task reports false and nothing is shown.
        if (response != null && !StringUtils.isEmpty(response.imgPop) && !TextUtils.isEmpty(response.linkUrlPop)) {
            showLargeImgFromTask(this@LargeImgAdDialogTask, activity , response)
        } else {
            listener?.onTaskFinished(this, false)
        }
    }

    @Suppress("USELESS_CAST")
    private fun showLargeImgDialog(activity: Activity, response: ParentActivityActivitylayer) {
        if (PatchProxy.proxy(arrayOf<Any>(activity, response), this, changeQuickRedirect, false, 4005, arrayOf<Class<*>?>(Activity::class.java, ParentActivityActivitylayer::class.java), Void.TYPE).isSupported) {
            return
        }

        // buttonImage is passed through as given; only imgPop and linkUrlPop were checked
        // beforehand.
        val adxDialogView = AdLargeImgDialogView(activity, response.imgPop, response.buttonImage)
        adxDialogView.setOperationCallBack(LargeImgAdClickCallback(response, activity, this))
        // Each builder step is null-safe, so a null anywhere in the chain leaves the dialog
        // unshown without an error.
        dialogUtil?.viewDialog(activity)?.let {
            it.view(adxDialogView as View)?.let {
                it.modifier(LargeImgDialogModifier())?.let {
                    it.cancelable(false)?.let {
                        it.canceledOnTouchOutside(false)?.show()
                    }
                }
            }
        }

        // isIntervalElapsed compares against this timestamp, so from now on the advert is held
        // back until a later day. It is written whatever the builder chain did.
        PreferenceUtils2.setLong(IndexPreference.KEY_SHOW_JUMP_INTERVAL_TIME, System.currentTimeMillis())
        StatsManager.logNoParamEvent("F65_001")
    }

    /**
     * Holds the response, the activity and the owning task, so either button can dismiss the
     * owner's dialog and finish the task with true.
     */
    private class LargeImgAdClickCallback(private val adxAdItem: ParentActivityActivitylayer,
                                                  private val activity: Activity,
                                                  private val owner: LargeImgAdDialogTask) : AdImageCallBack {
        override fun onClickImage() {
            if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 4011, arrayOfNulls<Class<*>?>(0), Void.TYPE).isSupported) {
                return
            }
            var linkUrl: String = adxAdItem.linkUrlPop
            // For urlType 3, the target is the path from wxaJumpParams instead of linkUrlPop.
            if (adxAdItem.urlType == 3) {
                linkUrl = adxAdItem.wxaJumpParams.path
            }
            ADXClickHelper.ClickBuilder(activity, 8, linkUrl).execute()
            // The dialog is dismissed before the report, so it is gone by the time the scheduler
            // hears the task finished.
            owner.dialogUtil?.dismissDialog()
            owner.listener?.onTaskFinished(owner, true)
            StatsManager.logNoParamEvent("F65_002")
        }

        /**
         * Closes the same way as a tap on the image, but opens no link and logs its own event.
         */
        override fun onCloseClick() {
            if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 4012, arrayOfNulls<Class<*>?>(0), Void.TYPE).isSupported) {
                return
            }
            owner.dialogUtil?.dismissDialog()
            owner.listener?.onTaskFinished(owner, true)
            StatsManager.logNoParamEvent("F65_003")
        }

        /**
         * Nothing is done when the image loads.
         */
        override fun onLoadImageSuccess() {}

        companion object {
            /**
             * The nested class uses its own redirect field, not the outer class's field.
             */
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    // 去掉弹窗左右边距和面板背景
    private class LargeImgDialogModifier : AlertDialogCustomizer() {
        /**
         * super.customModify runs first, and the margins and backgrounds are then overwritten.
         */
        override fun customModify(controller: AlertController, contentView: View) {
            if (PatchProxy.proxy(arrayOf<Any>(controller, contentView), this, changeQuickRedirect, false, 4013,
                            arrayOf<Class<*>?>(AlertController::class.java, View::class.java), Void.TYPE).isSupported) {
                return
            }
            super.customModify(controller, contentView)
            (contentView.layoutParams as ViewGroup.MarginLayoutParams).let {
                it.rightMargin = 0
                it.leftMargin = it.rightMargin
            }
            // contentPanel is used without a null check, so the layout must contain that id; the
            // wrapper is null-checked.
            val contentPanel = contentView.findViewById<View>(R.id.iknow_alert_dialog_custom_content)
            val wrapDialog = contentView.findViewById<View>(R.id.iknow_alert_dialog_panel_wrapper)
            wrapDialog?.setBackgroundColor(Color.TRANSPARENT)
            contentPanel.setPadding(0, 0, 0, 0)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Returns false without any PatchProxy check, unlike the other overrides.
     */
    override fun canShow(): Boolean {
        return false
    }

    override fun release() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 4006, arrayOfNulls<Class<*>?>(0), Void.TYPE).isSupported) {
            return
        }
        // The base release runs before the pending request is cancelled. Volley delivers no
        // callbacks for a cancelled request, so onLayerLoaded cannot run afterwards.
        super.release()
        request?.cancel()

    }

    companion object {
        /**
         * Used by the outer class's PatchProxy.proxy calls, including the static one below.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /** 展示大图弹窗  */
        @JvmStatic
        fun showLargeImgFromTask(task: LargeImgAdDialogTask, activity: Activity, response: ParentActivityActivitylayer) {
            if (PatchProxy.proxy(arrayOf<Any>(task, activity, response), null, changeQuickRedirect, true, 4007, arrayOf<Class<*>?>(LargeImgAdDialogTask::class.java, Activity::class.java, ParentActivityActivitylayer::class.java), Void.TYPE).isSupported) {
                return
            }
            // Static entry called from onLayerLoaded. Its PatchProxy check passes null as the
            // target with the static flag set, and it then forwards to the private instance
            // method.
            task.showLargeImgDialog(activity, response)
        }
    }
}
