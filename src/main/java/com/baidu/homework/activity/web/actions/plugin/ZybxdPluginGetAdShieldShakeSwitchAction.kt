/*
 * Answers the page's query for the ad shake switch by reading the shield-shake strategy and
 * replying through the callback. The status it sends back is the inverse of whether shake
 * shielding is on.
 */
package com.baidu.homework.activity.web.actions.plugin

import com.baidu.homework.base.ResultCallback
import com.homework.alrato.strategy.AlraToStrategyConfig
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.syronix.action.model.HYZybxd_getAdShieldShakeSwitchModel
import com.syronix.hybrid.plugin.call.PluginCall
import ads.strategy.AdPosConfigHelper

class ZybxdPluginGetAdShieldShakeSwitchAction {

    public companion object {
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Unless a patch takes over the whole method, the callback is answered exactly once.
     */
    fun onPluginAction(call: PluginCall, param: HYZybxd_getAdShieldShakeSwitchModel.Param, callback: ResultCallback<HYZybxd_getAdShieldShakeSwitchModel.Result>) {
        if (PatchProxy.proxy(arrayOf(call, param, callback), this, changeQuickRedirect, false, 14481, arrayOf<Class<*>>(PluginCall::class.java, HYZybxd_getAdShieldShakeSwitchModel.Param::class.java, ResultCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        // A patch for AdPosConfigHelper's static check can supply the boolean directly; otherwise
        // the value comes from the strategy config.
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), null, AdPosConfigHelper.changeQuickRedirect, true, 28509, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
        val isAdShieldShake = if (proxyResult.isSupported) {
            proxyResult.result as Boolean
        } else {
            // Only a shieldShake of exactly 1 counts as shielded; 0, 2 or any other value counts
            // as not shielded.
            AlraToStrategyConfig.getInstance().shieldShake == 1
        }
        callback.callback(HYZybxd_getAdShieldShakeSwitchModel.Result().apply {
            // For example, shieldShake 1 gives isAdShieldShake true and status false, while
            // shieldShake 0 gives status true.
            status = !isAdShieldShake
        })
    }
}
