/*
 * Answers a hybrid request for push notification permission. After the PatchProxy check it needs
 * the application, then tries to open the system notification settings. It reports 0 when that
 * screen opened. Otherwise it reports 1 or 2 depending on whether notifications are enabled right
 * now, matching the codes in the class description.
 */
package com.syronix.action.plugin

import androidx.core.app.NotificationManagerCompat
import com.baidu.homework.base.AppContext
import com.baidu.homework.base.ResultCallback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.action.model.HYCore_applyPushPermissionModel
import com.syronix.hybrid.plugin.call.PluginCall
import com.syronix.hybrid.util.IntentUtil

/**
 * Description : 申请推送权限，result: 0 已拉起通知权限设置; 1 有权限; 2 无权限
 *
 */
class CoreApplyPushPermissionPluginAction {
    fun onPluginAction(call: PluginCall, params: HYCore_applyPushPermissionModel.Param, callback: ResultCallback<HYCore_applyPushPermissionModel.Result>) {
        if (PatchProxy.proxy(
                arrayOf<Any>(call, params, callback), this,
                changeQuickRedirect, false, 33569,
                arrayOf<Class<*>>(PluginCall::class.java, HYCore_applyPushPermissionModel.Param::class.java, ResultCallback::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        // With no application the method returns without calling the callback, so the page gets no
        // answer.
        val app = AppContext.application ?: return

        val openRet = IntentUtil.startNotificationPermissionManager(app)
        val result = HYCore_applyPushPermissionModel.Result()
        if (openRet) {
            result.permission = 0
        } else {
            // This is reached only when the settings screen could not be opened, so the code
            // reflects the current state: 1 if enabled, 2 if not.
            result.permission = if (NotificationManagerCompat.from(app).areNotificationsEnabled()) 1 else 2
        }

        callback.callback(result)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
