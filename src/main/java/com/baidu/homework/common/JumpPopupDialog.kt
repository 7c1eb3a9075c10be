/*
 * Asks the user, in a bottom sheet, whether the app may open an external app for a URL, and runs a
 * fallback whenever no sheet is shown. showSafely screens the context and URL, then showJumpDialog
 * builds one JumpPopupDialog per request, stores the callback, URL and flowPond on it, and lets
 * shouldShowDialog and showDialog decide. Button clicks reach cancel or confirm, which dismiss the
 * sheet, report false or true to the callback and log an event. With the A/B value "1", confirm
 * saves the scheme so later requests for it skip the sheet.
 */
package com.baidu.homework.common

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.dialog2.DialogFactory
import app.stat2.StatisticsLogger
import abtest.AbTestFacade
import popup.JumpPopupListener
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.utils.PreferenceHelper
import com.syronix.knowledge.R
import com.meituan.robust.ChangeQuickRedirect

/**
 * 拉起外部应用吊起框
 */
class JumpPopupDialog(private val activity: Activity) : View.OnClickListener {

    private val dialogManager: DialogFactory = DialogFactory()
    private var scheme: String? = ""
    private var url: String? = ""
    private var flowPond: String? = ""
    private var resultCallback: RunnableCallback? = null
    /**
     * Only these schemes are remembered by confirm, so a confirmed https link keeps showing the
     * sheet.
     */
    private val supportedSchemes = arrayListOf("wxmini", "dxst", "kwzy", "airclass", "parent", "homework", "bfsports")

    // 已确认过弹窗的scheme
    private var shownPopups: MutableMap<String, String>? = null

    fun cancel() {
        dialogManager.dismissDialog()
        resultCallback?.onResult(false)
        trackEvent("FMJ_003")
    }


    /**
     * Returns "2" when the JumpPopup item or its value is missing or empty; otherwise it returns
     * the value as is.
     */
    fun getPopupType(): String? {
        val abTest = AbTestFacade.helper
        val jumpPopup = abTest.getItem("JumpPopup")
        if (jumpPopup?.value?.isEmpty() != false) return "2"
        return jumpPopup?.value
    }

    override fun onClick(widget: View?) {
        val id = widget?.id
        if (id == R.id.button_cancel) {
            cancel()
        } else if (id == R.id.button_ok) {
            confirm()
        }
    }

    private fun confirm() {
        dialogManager.dismissDialog()
        if (getPopupType() == "1") {
            if (shownPopups == null) {
                shownPopups = HashMap()
            }
            if (!scheme.isNullOrEmpty() && supportedSchemes.contains(scheme)) {
                shownPopups?.put(
                    this.scheme!!,
                    this.scheme!!
                )
            }
            // The map is written back even when nothing was added.
            PreferenceHelper.setObject(CommonPreference.KEY_JUMP_POPUP_IS_SHOW, shownPopups)
        }
        resultCallback?.onResult(true)
        trackEvent("FMJ_002")
    }

    // ab值为"1"时，已确认过的scheme不再展示；为"2"时一直展示；其他值不展示
    @Suppress("UNCHECKED_CAST")
    private fun shouldShowDialog(url: String): Boolean {
        // Reloads the saved map on each call. The sheet shows unless the URL's scheme is already a
        // key, so a null map also shows it.
        if (getPopupType() == "1") {
            shownPopups = PreferenceHelper.getObject(
                CommonPreference.KEY_JUMP_POPUP_IS_SHOW,
                Map::class.java
            ) as MutableMap<String, String>?
            val scheme = Uri.parse(url)?.scheme
            this.scheme = scheme
            return shownPopups?.containsKey(scheme) != true
        }
        // Any value other than "1" or "2" suppresses the sheet.
        return getPopupType() == "2"
    }

    // 将要拉起的应用名称
    private fun getAppName(url: String): String {
        return when {
            url.isEmpty() -> "其他应用"
            url.startsWith("wxmini://") -> "微信"
            url.startsWith("other://") -> "其他应用"
            else -> "其他应用"
        }
    }

    private fun showDialog(targetName: String): Boolean {
        val view = LayoutInflater.from(activity).inflate(2131493627, null)
        val appName = activity.getString(R.string.app_name)
        val content = view.findViewById<TextView>(2131298034)
        val cancelButton = view.findViewById<Button>(R.id.button_cancel)
        val okButton = view.findViewById<Button>(R.id.button_ok)
        content.text = appName + "想打开" + targetName + "是否允许？"
        cancelButton.setOnClickListener(this)
        okButton.setOnClickListener(this)
        val builder = dialogManager.createBottomSheet(activity)
        // A finishing activity cannot host the sheet, so false makes showJumpDialog run the
        // fallback.
        if (activity.isFinishing) {
            return false
        }
        builder.setMargins(0, 0, 0)
        builder.style = 0
        builder.contentView = view
        builder.cancelable = false
        builder.closeListener = JumpPopupListener(this)
        builder.build()
        trackEvent("FMJ_001")
        return true
    }

    // / 事件统计
    fun trackEvent(id: String) {
        StatisticsLogger.logEvent(id, 100, "popupfrom", if (url == "wxmini://") "3" else "", "flowPond", flowPond)
    }

    val context: Context
        get() = activity

    class JumpPopupLauncher {

        /// 弹出拉起外部应用的吊起框
        /// - Parameters:
        /// - activity：弹窗的父页面
        /// - url：将要拉起外部应用的链接
        /// - flowPond：统计用的flowPond参数
        /// - fallback：不展示弹窗时直接执行的任务
        fun showJumpDialog(activity: Activity?, url: String, flowPond: String?, fallback: Runnable?) {
            // With no activity to attach to, the fallback runs instead.
            if (activity == null) {
                fallback?.run()
                return
            }
            var isShow = false
            val dialog = JumpPopupDialog(activity)
            val callback = RunnableCallback(fallback)

            dialog.resultCallback = callback
            dialog.url = url
            // A null flowPond becomes empty, so events always carry a flowPond.
            dialog.flowPond = flowPond ?: ""

            if (dialog.shouldShowDialog(url)) {
                isShow = dialog.showDialog(dialog.getAppName(url))
            }

            // isShow is still false when the sheet was suppressed or the activity is finishing, so
            // the fallback runs at once. Otherwise the outcome goes through the callback.
            if (!isShow) {
                fallback?.run()
            }
        }

        /**
         * Same as showSafely, but with an empty flowPond.
         */
        fun show(context: Context?, url: String?, fallback: Runnable?) {
            showSafely(context, url, "", fallback)
        }

        fun showSafely(context: Context?, url: String?, flowPond: String?, fallback: Runnable?) {
            // 无效链接
            if (context == null || url.isNullOrEmpty()) {
                fallback?.run()
                return
            }

            if (context is Activity) {
                if (context.isFinishing) {
                    // After 200 ms, DelayedPopupTask retries with whichever activity is then on
                    // top, and runs the fallback if there is none.
                    Handler(Looper.getMainLooper()).postDelayed(DelayedPopupTask(url, flowPond, fallback), 200)
                    return
                }
            }
            // The dialog attaches to the top activity; context is used only when no activity is
            // on top, and with neither the fallback runs.
            showJumpDialog(BaseApplication.getTopActivity() ?: context as? Activity, url, flowPond, fallback)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Shared by open and DelayedPopupTask; it keeps no state between calls.
         */
        val launcher: JumpPopupLauncher = JumpPopupLauncher()

        @JvmStatic
        fun open(context: Context?, url: String?, fallback: Runnable?) {
            launcher.show(context, url, fallback)
        }
    }
}
