/*
 * Saves the page's "contains AI content" switch for UGC publishing as a boolean preference,
 * without answering the callback.
 */
package com.baidu.homework.activity.web.actions.plugin

import com.baidu.homework.activity.homework.HomeworkPreference
import com.baidu.homework.base.ResultCallback
import com.baidu.homework.common.utils.PreferenceHelper
import com.syronix.action.model.HYZybxd_setContainAiContentSwitchModel
import com.syronix.hybrid.plugin.call.PluginCall

/**
 * 设置 UGC 发布时“包含 AI 内容”的开关
 */
class ZybxdPluginSetContainAiContentSwitchAction {
    fun onPluginAction(
        call: PluginCall,
        param: HYZybxd_setContainAiContentSwitchModel.Param,
        callback: ResultCallback<HYZybxd_setContainAiContentSwitchModel.Result>,
    ) {
        // The value is written on every call, even when it is unchanged.
        PreferenceHelper.setBoolean(HomeworkPreference.KEY_UGC_PUBLISH_AI_SWITCH, param.status)
    }
}
