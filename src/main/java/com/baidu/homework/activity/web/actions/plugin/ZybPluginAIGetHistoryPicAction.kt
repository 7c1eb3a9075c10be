/*
 * Answers the history picture call with a file URL: the sid finds a record in SearchRecordTable,
 * its pid is resolved to a path by SearchRecordCache, and the path gets the zybfile scheme.
 */
package com.baidu.homework.activity.web.actions.plugin

import com.baidu.android.db.table.SearchRecordTable
import com.baidu.homework.base.ResultCallback
import com.syronix.action.model.HYZyb_getHistoryPicModel
import com.syronix.hybrid.plugin.call.PluginCall

import app.search.cache2.SearchRecordCache

class ZybPluginAIGetHistoryPicAction {

    fun onPluginAction(call: PluginCall, params: HYZyb_getHistoryPicModel.Param?, callback: ResultCallback<HYZyb_getHistoryPicModel.Result>?) {
        val sid: String? = params?.sid
        var path: String? = null
        if (!sid.isNullOrEmpty()) {
            val model = SearchRecordTable.getByPrimaryKey(sid)
            if (!model?.pid.isNullOrEmpty()) {
                path = SearchRecordCache.getRecordPath(model?.pid)
            }
        }

        val r = HYZyb_getHistoryPicModel.Result()
        // If any step yields nothing, result stays unset but the callback still fires.
        if (!path.isNullOrEmpty()) {
            r.result = "zybfile://$path"
        }
        callback?.callback(r)
    }
}
