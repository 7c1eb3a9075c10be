/*
 * Asks the user, through a modal dialog, before handing a URL off to another app, and reports the
 * answer through a callback. The companion entry points choose a host context, build a new
 * instance for each request and call handleUrl, which stores the callback, URL and pool tag, then
 * reads the "JumpPopup" A/B value to decide whether a dialog is needed. Button clicks and
 * dismissal end in onConfirmed or onCancelled, which share the resolved flag. Under strategy "1",
 * confirmed schemes from a fixed list are saved to preferences, so later URLs with the same scheme
 * skip the dialog.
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
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.stat.StatsManager
import com.baidu.homework.common.utils.PreferenceUtils2
import com.homework.abtest.ABTestManager
import com.syronix.design.dialog.DialogBuilder
import com.syronix.knowledge.R
import com.dradenor.base.Callback

/**
 * 跳转第三方app
 */
class OuterAppJumper(val context: Context) : View.OnClickListener {

    private var callback: Callback<Boolean>? = null
    private var url: String = ""
    private val dialog = DialogBuilder()
    /**
     * Saved map of confirmed schemes, keyed and valued by the scheme itself; it is loaded in
     * shouldShowPopup and written back in onConfirmed.
     */
    private var jumpPopupRecords: MutableMap<String, String>? = null
    /**
     * Scheme of the URL last checked under strategy "1"; it stays an empty string under other
     * strategies, so nothing is recorded then.
     */
    private var scheme: String? = ""
    /**
     * Only these schemes are remembered after confirmation, so any other scheme shows the dialog
     * every time under strategy "1".
     */
    private val allowedSchemes = arrayListOf(
        "wxmini",
        "dxst",
        "kwzy",
        "airclass",
        "parent",
        "homework",
        "bfsports"
    )
    private var flowPond: String = "" //流池子
    /**
     * Set by whichever outcome runs first, so the dismiss listener that fires after a button press
     * does not report a second result.
     */
    private var resolved = false
    fun getAppName(url: String?) = when {
        url.isNullOrEmpty() -> "其他应用"
        url.startsWith("wxmini://") -> "微信"
        url.startsWith("other://") -> "其他应用"
        else -> "其他应用"
    }

    //返回true表示自行处理，展示弹窗；false表示只丢回调不展示弹窗
    fun handleUrl(url: String, flowPond: String?, callback: Callback<Boolean>?): Boolean {
        // State is reset for each call, because the dismiss and click handlers read these fields
        // instead of taking parameters.
        this.callback = callback
        this.url = url
        this.flowPond = flowPond ?: ""
        this.resolved = false
        // Returns true only when a dialog was actually shown; false means the caller must go on
        // without one.
        return if (shouldShowPopup(url)) {
            showDialog(getAppName(url))
        } else {
            false
        }
    }

    /**
     * Strategy "1" shows the dialog when no records are saved or the scheme is not among them, for
     * example a second "wxmini" URL after one confirmation returns false; strategy "2" always
     * shows it; any other value never does.
     */
    fun shouldShowPopup(url: String): Boolean {
        return when {
            getPopupStrategy() == "1" -> {
                //获取存储跳转记录
                jumpPopupRecords = PreferenceUtils2.getObject(
                    CommonPreference.KEY_JUMP_POPUP_IS_SHOW,
                    MutableMap::class.java
                ) as MutableMap<String, String>?
                //获取/解析跳转小程序前缀
                scheme = Uri.parse(url)?.scheme
                jumpPopupRecords?.run {
                    return !containsKey(scheme)
                } ?: return true
            }

            getPopupStrategy() == "2" -> true//弹跳转弹窗
            else -> false
        }
    }

    /**
     * A missing or empty experiment value falls back to "2", so the dialog is shown by default.
     */
    fun getPopupStrategy(): String? {
        val bean = ABTestManager.instance["JumpPopup"]
        return if (bean?.value.isNullOrEmpty()) {
            "2" //默认弹框策略
        } else {
            bean?.value
        }
    }

    fun showDialog(appName: String): Boolean {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.jump_outer_app_dialog, null)
        val appCnName = context.getString(com.qq.e.R.string.app_name)

        val hintTv: TextView = dialogView.findViewById(com.dradenor.camera.R.id.hintTv)
        val cancelBtn: Button = dialogView.findViewById(R.id.cancelBtn)
        val confirmBtn: Button = dialogView.findViewById(R.id.complianceBtn)

        hintTv.text = "${appCnName}想打开${appName}是否允许？"
        cancelBtn.setOnClickListener(this)
        confirmBtn.setOnClickListener(this)

        // A non-Activity context falls back to the top Activity, since the dialog needs an
        // Activity window.
        val showAvalibleContext = (context as? Activity) ?: BaseApplication.getTopActivity()
        val builder = dialog.viewDialog(showAvalibleContext)
        // With no usable Activity, false is returned, and the companion then runs the jump without
        // asking.
        if (showAvalibleContext != null && !showAvalibleContext.isFinishing) {
            builder.padding(0, 0, 0, 0)
                .margin(0, 0, 0, 0)
                .view(dialogView)
                .cancelable(false)
                .setOnDismissListener { onCancelled() }
                .show()
            trackEvent("FMJ_001")
            return true
        }
        return false
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cancelBtn -> onCancelled()
            R.id.complianceBtn -> onConfirmed()
        }
    }

    fun onCancelled() {
        // Setting the flag before dismissDialog makes the dismiss listener's own call to this
        // method return early.
        if (resolved) return
        resolved = true
        dialog.dismissDialog()
        callback?.onResult(false)
        trackEvent("FMJ_003")
    }

    fun onConfirmed() {
        // Marked before dismissing so the dismiss listener's call to onCancelled does nothing.
        resolved = true
        dialog.dismissDialog()
        //记录本次跳转小程序情况
        if (getPopupStrategy() == "1") {
            if (jumpPopupRecords == null) {
                jumpPopupRecords = HashMap()
            }
            scheme?.run {
                if (isNotEmpty() && (allowedSchemes.contains(this))) {
                    jumpPopupRecords?.put(this, this)
                }
            }
            // The map is written back even when no scheme was added, creating an empty record the
            // first time.
            PreferenceUtils2.set(CommonPreference.KEY_JUMP_POPUP_IS_SHOW, jumpPopupRecords)
        }
        callback?.onResult(true)
        trackEvent("FMJ_002")
    }


    fun trackEvent(event: String) {
        StatsManager.onEvent(event, 100, "popupfrom", if (url == "wxmini://") "3" else "","flowPond",flowPond)
    }

    companion object {

        /**
         * @param context context
         * @param url 跳转url
         * @param onJump 跳转逻辑
         */
        @JvmStatic
        fun open(context: Context?, url: String?, onJump: Runnable?) {
            openWithFlowPond(context, url, "", onJump)
        }

        /**
         * 在open的基础上上报流池子埋点
         * @param context context
         * @param url 跳转url
         * @param flowPond 流池子
         * @param onJump 跳转逻辑
         */
        @JvmStatic
        fun openWithFlowPond(context: Context?, url: String?, flowPond: String?, onJump: Runnable?) {
            // Without a context or URL no dialog is possible, so the jump runs at once.
            if (context == null || url.isNullOrEmpty()) {
                onJump?.run()
                return
            }
            // A finishing Activity cannot host the dialog, so the attempt waits 200 ms and then
            // prefers whatever Activity is on top.
            if (context is Activity && context.isFinishing) {
                Handler(Looper.getMainLooper()).postDelayed({
                    jumpWithDialog(BaseApplication.getTopActivity() ?: context, url, flowPond, onJump)
                }, 200)
                return
            }
            jumpWithDialog(BaseApplication.getTopActivity() ?: context, url, flowPond, onJump)
        }

        private fun jumpWithDialog(context: Context, url: String, flowPond: String?, onJump: Runnable?) {
            val valid =
                OuterAppJumper(context).handleUrl(url, flowPond) { result ->
                    if (result) {
                        onJump?.run()
                    }
                }
            // When no dialog was shown the jump runs directly; otherwise it runs only if the user
            // confirms, and cancelling drops it.
            if (!valid) {
                onJump?.run()
            }
        }
    }
}
