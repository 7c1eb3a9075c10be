/*
 * Defines a home-page dialog task that asks a logged-in user to bind a phone number for account
 * safety. canShow decides eligibility from the delay config's parentBindStatus, the login state
 * and PhoneBindPromptHelper. show2 builds a DialogQQAccountOfflineView, wraps it in a cancelable
 * dialog taken from dialogHost and logs an exposure event. The view's callback goes to
 * QQAccountOfflineHandler, and cancelling goes to DialogCancelListener; both are handed this task
 * so they can act on it. Both methods first let PatchProxy take over the call.
 */
package com.baidu.homework.activity.index.dialog

import android.app.Activity
import android.app.Dialog
import com.baidu.homework.activity.index.DialogQQAccountOfflineView
import com.baidu.homework.activity.index.IndexActivity
import com.baidu.homework.common.net.model.v1.AppConfigDelay
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import dialog2.DialogCancelListener
import app.stat2.StatisticsLogger
import stats.LoginManager
import com.baidu.homework.activity.newhomepage.utils.PhoneBindPromptHelper

/**
 * Passes 10013 to DialogTask as the priority that compareTo orders by. The same number is also
 * used as the view's code and as the logged poptype.
 */
class BindPhoneDialogTask(@JvmField val delayConfig: AppConfigDelay) :
    DialogTask(10013) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun show2(activity: IndexActivity) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(activity),
                this,
                changeQuickRedirect,
                false,
                3821,
                arrayOf<Class<*>>(Activity::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val view = DialogQQAccountOfflineView(
            activity, "账号系统安全提示", "建议绑定手机号，以提高账号安全性", "立即绑定",
            10013L
        )
        view.setUpdateCallBack(QQAccountOfflineHandler(activity, this))

        // If dialogHost or its viewDialog result is null, no dialog is created and normalDialog
        // stays null, so the cancel listener below is never attached.
        val normalDialog: Dialog? = dialogHost?.viewDialog(activity)?.apply {
            customView = view
            canceledOnTouchOutside = true
            cancelable = true
        }?.createDialog()
        normalDialog?.setOnCancelListener(DialogCancelListener(this, 1))
        StatisticsLogger.logEvent("NB_N74_0_1", "poptype", "10013")
    }

    override fun canShow(): Boolean {
        val changeQuickRedirect = changeQuickRedirect
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            3820,
            arrayOf<Class<*>>(),
            java.lang.Boolean.TYPE
        )
        // The dialog qualifies only when parentBindStatus is 0, the user is logged in and
        // isMyTabDialogDue is false.
        return if (result.isSupported) {
            result.result as Boolean
        } else delayConfig.parentBindStatus == 0 && LoginManager.getInstance().isLoggedIn &&
                !PhoneBindPromptHelper.isMyTabDialogDue()
    }
}
