/*
 * Answers the page's query for the AI-content switch with the boolean stored under
 * HomeworkPreference.KEY_UGC_PUBLISH_AI_SWITCH.
 */
package com.baidu.homework.activity.web.actions.plugin

import com.baidu.homework.activity.homework.HomeworkPreference
import com.baidu.homework.base.ResultCallback
import com.baidu.homework.common.utils.PreferenceHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.action.model.HYZybxd_getContainAiContentSwitchModel
import com.syronix.hybrid.plugin.call.PluginCall

class ZybxdPluginGetContainAiContentSwitchAction {

    /**
     * The preference is read on every call, so the reply reflects the last stored value, with no
     * caching in this class.
     */
    fun onPluginAction(call: PluginCall, param: HYZybxd_getContainAiContentSwitchModel.Param, callback: ResultCallback<HYZybxd_getContainAiContentSwitchModel.Result>) {
        if (PatchProxy.proxy(arrayOf(call, param, callback), this, changeQuickRedirect, false, 14482, arrayOf<Class<*>>(PluginCall::class.java, HYZybxd_getContainAiContentSwitchModel.Param::class.java, ResultCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        var result = HYZybxd_getContainAiContentSwitchModel.Result()
        // PreferenceHelper decides the value when nothing is stored yet; this method passes it on
        // unchanged.
        var status  = PreferenceHelper.getBoolean(HomeworkPreference.KEY_UGC_PUBLISH_AI_SWITCH)
        result.status = status
        callback.callback(result)
    }
    companion object {
        @JvmField
        public  var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
