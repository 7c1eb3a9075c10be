/*
 * Asks the server whether this IP should be blocked and shows a forbidding dialog activity when it
 * should. mCheckIpStatus is the shared state. onCheck sends a request from STATUS_NONE, a response
 * moves the state to STATUS_YES or STATUS_NO and stores the tips, and an error returns it to
 * STATUS_NONE so the next onCheck retries. While the status is STATUS_YES, each onCheck with a
 * usable activity launches the dialog.
 */
package com.baidu.homework.common.utils

import android.app.Activity
import android.content.Intent
import android.os.Process
import com.baidu.homework.activity.init.OverseasForbiddenDialogActivity
import com.baidu.homework.base.BaseApplication
import diagnostics.Logger2
import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.net.NetRequestHelper
import com.baidu.homework.common.net.model.v1.PlutoAppPopstatus

object OverseasUtils {

    private const val STATUS_NONE = -1
    private const val STATUS_CHECKING = 0
    private const val STATUS_YES = 1
    private const val STATUS_NO = 2

    private val mLog = Logger2.forTag("OverseasUtils")

    private fun isValidActivity(activity: Activity?): Boolean {
        // Rejects activities that are gone or closing, and the dialog activity itself, so the
        // dialog never opens on top of itself.
        return !(activity == null || activity.isFinishing || activity.isDestroyed || activity is OverseasForbiddenDialogActivity)
    }

    private var mCheckIpStatus = STATUS_NONE

    private fun requestCheck() {
        // Setting STATUS_CHECKING before sending stops repeated onCheck calls from sending a
        // second request while one is pending.
        if (mCheckIpStatus == STATUS_NONE) {
            mCheckIpStatus = STATUS_CHECKING
            try {
                NetRequestHelper.request(
                    BaseApplication.getApplication(),
                    PlutoAppPopstatus.Input.buildInput(),
                    object : NetRequestHelper.ResponseListener<PlutoAppPopstatus?>() {
                        override fun onResponse(response: PlutoAppPopstatus?) {
                            mLog.debug("onResponse: response.needPopup=${response?.needPopup}")
                            mTips = response?.tips
                            // Only needPopup equal to 1 blocks. A null response or any other value
                            // gives STATUS_NO, which nothing here resets.
                            mCheckIpStatus = if (response?.needPopup == 1) STATUS_YES else STATUS_NO
                            // The dialog opens on whatever activity is on top when the answer
                            // arrives, not on the one that called onCheck.
                            startForbiddenDialogActivity(BaseApplication.getTopActivity())
                        }
                    },
                    object : NetRequestHelper.ErrorListener() {
                        override fun onErrorResponse(error: NetError?) {
                            mLog.debug("onErrorResponse: e=$error")
                            mCheckIpStatus = STATUS_NONE
                        }
                    }
                )
            } catch (t: Throwable) {
                t.printStackTrace()
                mCheckIpStatus = STATUS_NONE
            }
        }
    }


    private var mTips: String? = null

    private fun startForbiddenDialogActivity(activity: Activity?) {
        if (mCheckIpStatus == STATUS_YES && isValidActivity(activity)) {
            mLog.debug("startForbiddenDialogActivity, activity=$activity")
            activity?.startActivity(OverseasForbiddenDialogActivity.createIntent(activity, mTips))
        }
    }

    /**
     * 退出APP的默认实现
     */
    fun exitApp(activity: Activity?) {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity?.startActivity(intent)
        activity?.finishAffinity()
        Process.killProcess(Process.myPid())
    }

    /**
     * 是否海外IP
     */
    fun isOverseasIp(): Boolean {
        return mCheckIpStatus == STATUS_YES
    }

    /**
     * 是否海外IP且不是弹窗的页面
     */
    fun isOverseasIpAndNoDialogActivity(intent: Intent?): Boolean {
        if (isOverseasIp()) {
            val name = OverseasForbiddenDialogActivity::class.java.name
            val className = intent?.component?.className
            // A null intent or component gives a null class name, which differs from the dialog's
            // name, so the result is true.
            if (name != className) {
                return true
            }
        }
        return false
    }

    /**
     * 检查IP是否在海外的状态
     */
    fun onCheck(activity: Activity?) {
        mLog.debug("onCheck: mCheckIpStatus=$mCheckIpStatus")
        when (mCheckIpStatus) {
            STATUS_NO, STATUS_CHECKING -> {
            }
            STATUS_NONE -> requestCheck()
            STATUS_YES -> {
                startForbiddenDialogActivity(activity)
            }
        }
    }

}
