/*
 * Passes the page's account binding notice to native code by posting a DHomeZYBAccountUnbindEvent
 * on the default EventBus.
 */
package com.baidu.homework.activity.web.actions.plugin

import com.baidu.homework.base.ResultCallback
import com.baidu.homework.feature.home.api.DHomeZYBAccountUnbindEvent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.action.model.HYZybxd_noticeZYBBindAccountStatusModel
import com.syronix.hybrid.plugin.call.PluginCall
import eventbus.EventBus

class ZybxdPluginNoticeZYBBindAccountStatusAction {

    /**
     * param is never read, so every call posts the unbind event, and the callback is never
     * answered.
     */
    fun onPluginAction(call: PluginCall, param: HYZybxd_noticeZYBBindAccountStatusModel.Param, callback: ResultCallback<HYZybxd_noticeZYBBindAccountStatusModel.Result>) {
        if (PatchProxy.proxy(arrayOf(call, param, callback), this, changeQuickRedirect, false, 14483, arrayOf<Class<*>>(PluginCall::class.java, HYZybxd_noticeZYBBindAccountStatusModel.Param::class.java, ResultCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        // A new event object is posted on each call, and subscribers registered with the default
        // bus receive it.
        EventBus.getDefault().post(DHomeZYBAccountUnbindEvent())
    }
    companion object {
        @JvmField
        public  var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
