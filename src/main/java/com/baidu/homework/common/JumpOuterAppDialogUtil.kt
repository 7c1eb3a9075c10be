/*
 * Shows a confirmation dialog before the app leaves for another app's URL scheme, and runs the
 * caller's Runnable only when no dialog is needed or the user confirms. The static entry points
 * pick a live Activity and create a fresh instance. disposeUrl records the URL, flow pond and
 * callback, then asks isShowDialog whether to prompt. The A/B value "JumpPopup" decides this,
 * together with a stored map of schemes the user has already allowed. The button handlers dismiss
 * the dialog, update that map, report the result to the callback and log an event.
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
import com.baidu.homework.common.statistics.StatisticsLogger
import com.baidu.homework.common.utils.PreferenceUtil
import com.bun.miitmdid.R
import com.homework.abtest.AbTest
import com.dradenor.base.Callback
import com.baidu.homework.common.ui.dialog.DialogUtils

class JumpOuterAppDialogUtil(val context: Context) : View.OnClickListener {
    companion object {
        const val INPUT_IMPRESS_JUMP_POPUP = "handleScheme"
        const val INPUT_JUMP_POPUP = "handlesURLScheme"
        const val INPUT_FLOW_POND = "flowPond"
        const val WXMINI_SCHEME = "wxmini://"
        const val OTHER_SCHEME = "other://"

        @JvmStatic
        fun showLeaveAppDialog(context: Context?, url: String?, r: Runnable?) {
            showLeaveAppDialog(context, url, "", r)
        }

        @JvmStatic
        fun showLeaveAppDialog(context: Context?, url: String?, flowpond: String?, r: Runnable?) {
            // With no context or an empty URL there is nothing to show, so the Runnable runs at
            // once.
            if (context == null || url.isNullOrEmpty()) {
                r?.run()
                return
            }
            //如果当前Activity正在被销毁，则做延时操作
            if (context is Activity && context.isFinishing) {
                // A finishing Activity cannot host a dialog, so after 200 ms the current top
                // Activity is used, falling back to the original context.
                Handler(Looper.getMainLooper()).postDelayed({
                    val topActivity = BaseApplication.getTopActivity() ?: context
                    executeWrapperRunnable(topActivity, url, flowpond, r)
                }, 200)
            } else {
                val topActivity = BaseApplication.getTopActivity() ?: context
                executeWrapperRunnable(topActivity, url, flowpond, r)
            }
        }

        private fun executeWrapperRunnable(
            context: Context,
            url: String,
            flowpond: String?,
            r: Runnable?
        ) {
            // A false return means no dialog was shown, so the Runnable runs right away. Otherwise
            // it runs only if the callback later gets true, so a cancel drops it.
            if (!JumpOuterAppDialogUtil(context).disposeUrl(url,
                    flowpond,
                    Callback<Boolean> { result ->
                        if (result) {
                            r?.run()
                        }
                    })
            ) {
                r?.run()
            }
        }
    }

    var callBack: Callback<Boolean>? = null
    val dialogUtil = DialogUtils()
    var url: String? = ""
    var flowpond: String? = ""
    /**
     * Only these schemes can be remembered as allowed after a confirmation. Other schemes prompt
     * every time under variant "1".
     */
    val whiteList = arrayListOf("wxmini", "dxst", "kwzy", "airclass", "parent","homework","bfsports")
    var scheme: String? = ""
    /**
     * This map is loaded in isShowDialog and written back in compliance. Its keys are the schemes
     * that no longer need a prompt.
     */
    var map: MutableMap<String, String>? = null

    fun disposeUrl(url: String, flowpond: String?, callBack: Callback<Boolean>?): Boolean {
        this.callBack = callBack
        this.url = url
        this.flowpond = flowpond ?: ""
        if (isShowDialog(url)) {
            return showDialog(getAppName(url))
        }
        return false
    }

    fun isShowDialog(url: String): Boolean {
        if (jumpPopupAbTest == "1") {
            map = PreferenceUtil.getObject(CommonPreference.KEY_JUMP_POPUP_IS_SHOW, MutableMap::class.java) as MutableMap<String, String>?
            val parse = Uri.parse(url)
            val scheme = parse?.scheme
            this.scheme = scheme
            map?.let {
                // This line sets the return value of isShowDialog itself.
                return scheme == null || !it.containsKey(scheme)
            } ?: return true
        } else if (jumpPopupAbTest == "2") {
            return true
        }
        return false
    }

    fun getAppName(url: String?): String? {
        if (url.isNullOrEmpty()) {
            return "其他应用"
        }
        if (url.startsWith(WXMINI_SCHEME)) {
            return "微信"
        } else if (url.startsWith(OTHER_SCHEME)) {

        }

        return "其他应用"
    }

    val jumpPopupAbTest: String?
        get() {
            val abItemBean = AbTest.getABItemBean("JumpPopup")
            // A missing or empty A/B value is treated as "2", so the dialog is shown.
            if (abItemBean?.value.isNullOrEmpty()) {
                return "2"
            }
            return abItemBean?.value
        }

    fun showDialog(appName: String?): Boolean {
        val inflate = LayoutInflater.from(context).inflate(R.layout.jump_outer_app_dialog, null)
        //查找控件
        val hostAppName = context.getString(R.string.app_name)
        val jumpAppText = inflate.findViewById<TextView>(R.id.jump_app_text)
        val cancel = inflate.findViewById<Button>(R.id.btn_cancel)
        val compliance = inflate.findViewById<Button>(R.id.btn_compliance)
        jumpAppText.text = "${hostAppName}想打开${appName}是否允许？"
        //设置监听
        cancel.setOnClickListener(this)
        compliance.setOnClickListener(this)
        //显示
        val topActivity = context as? Activity ?: BaseApplication.getTopActivity()
        val builder = dialogUtil.viewDialog(topActivity)
        if (topActivity == null || topActivity.isFinishing) {
            return false
        }
        builder.padding(0, 0, 0, 0)
        builder.margin(0, 0, 0, 0)
        builder.view(inflate)
        // The dialog cannot be dismissed by touching outside it, so the user must pick a button. A
        // cancel event is still routed to cancel(), so the callback always receives a result.
        builder.cancelable(false)
        builder.setOnCancelListener { cancel() }
        builder.show()
        nlog("FMJ_001")
        return true
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_compliance -> {
                compliance()
            }
            R.id.btn_cancel -> {
                cancel()
            }
        }
    }

    fun compliance() {
        dialogUtil.dismissDialog()
        // The allowed scheme is saved only under variant "1", which is the only variant that reads
        // it back.
        if (jumpPopupAbTest == "1") {
            if (map == null) {
                map = HashMap()
            }
            if (scheme.isNullOrEmpty().not() && whiteList.contains(scheme)) {
                // The scheme field is set only by isShowDialog under variant "1", which matches
                // the guard above.
                map?.put(scheme!!, scheme!!)
            }
            PreferenceUtil.setObject(CommonPreference.KEY_JUMP_POPUP_IS_SHOW, map)
        }

        callBack?.onResult(true)
        nlog("FMJ_002")
    }

    fun cancel() {
        dialogUtil.dismissDialog()
        // A false result tells the static caller's callback not to run its Runnable.
        callBack?.onResult(false)
        nlog("FMJ_003")
    }

    fun nlog(event: String) {
        StatisticsLogger.logEvent(event, 100,
            "popupfrom", if (url == "wxmini://") "3" else "",
            "flowPond", flowpond
        )
    }
}
