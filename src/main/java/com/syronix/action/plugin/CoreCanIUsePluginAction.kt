/*
 * Tells a hybrid page whether a schema can be used. It runs CanIUseUtil.validate on the schema and
 * maps Success to state 1 and Error to state 0. In both cases it copies that result's message into
 * the error field before calling back.
 */
package com.syronix.action.plugin

import com.baidu.homework.base.ResultCallback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.action.model.HYCore_canIUseModel
import com.syronix.action.utils.CanIUseUtil
import com.syronix.hybrid.plugin.call.PluginCall

/**
 * Description : 判断当前schema是否可用
 *
 */

class CoreCanIUsePluginAction {
    @Throws(ClassNotFoundException::class)
    fun onPluginAction(call: PluginCall, params: HYCore_canIUseModel.Param, callback: ResultCallback<HYCore_canIUseModel.Result>) {
        if (PatchProxy.proxy(
                arrayOf<Any>(call, params, callback), this,
                changeQuickRedirect, false, 33570,
                arrayOf<Class<*>>(PluginCall::class.java, HYCore_canIUseModel.Param::class.java, ResultCallback::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }

        val result = HYCore_canIUseModel.Result()
        val schema = params.schema
        val validateRet = CanIUseUtil.validate(schema)
        // If validate returns neither subtype, the Result is still sent, keeping its default state
        // and error values.
        if (validateRet is CanIUseUtil.ValidateResult.Success) {
            result.state = 1
            result.error = validateRet.msg
        } else if (validateRet is CanIUseUtil.ValidateResult.Error) {
            result.state = 0
            result.error = validateRet.error
        }
        callback.callback(result)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
