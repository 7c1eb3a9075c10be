/*
 * Reports push notification permission without opening any settings. It returns 1 when
 * notifications are enabled for the app and 2 when they are not, provided the application is
 * available.
 */
package com.syronix.action.plugin

import androidx.core.app.NotificationManagerCompat
import com.baidu.homework.base.AppContext
import com.baidu.homework.base.ResultCallback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.action.model.HYCore_checkPushPermissionModel
import com.syronix.hybrid.plugin.call.PluginCall

/**
 * Description : 判断是否有推送权限
 *
 */
class CoreCheckPushPermissionPluginAction {
    fun onPluginAction(call: PluginCall, params: HYCore_checkPushPermissionModel.Param, callback: ResultCallback<HYCore_checkPushPermissionModel.Result>) {
        if (PatchProxy.proxy(
                arrayOf<Any>(call, params, callback), this,
                changeQuickRedirect, false, 33571,
                arrayOf<Class<*>>(PluginCall::class.java, HYCore_checkPushPermissionModel.Param::class.java, ResultCallback::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        // A null application ends the call with no callback.
        val app = AppContext.application ?: return


        val result = HYCore_checkPushPermissionModel.Result()
        // Uses the same 1 and 2 codes as the apply action. 0 never appears here, because no
        // settings screen is opened.
        result.permission = if (NotificationManagerCompat.from(app).areNotificationsEnabled()) 1 else 2

        callback.callback(result)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
