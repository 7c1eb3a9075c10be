/*
 * Stops the hosting web page from navigating back, then reports success.
 */
package com.baidu.homework.activity.web.actions.plugin

import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.base.ResultCallback
import com.syronix.action.model.HYImp_forbidBackModel
import com.syronix.hybrid.plugin.call.PluginCall

/**
 * 禁止WebView返回到上个页面功能
 */
class ImpForbidBackWebAction {


    fun onPluginAction(call: PluginCall, params: HYImp_forbidBackModel.Param, callback: ResultCallback<HYImp_forbidBackModel.Result>) {
        val activity = call.activity
        (activity as? ZybWebActivity)?.setForbidBack(true)
        val result = HYImp_forbidBackModel.Result()
        result.result = 1L
        callback.callback(result)
    }

}
