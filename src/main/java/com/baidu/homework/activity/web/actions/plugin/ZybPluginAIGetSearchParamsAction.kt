/*
 * Reports the location string, sid and rotation angle of the current search page, read from the
 * host when it is an AbstractSearchActivity, and otherwise "", "" and 0.
 */
package com.baidu.homework.activity.web.actions.plugin

import com.baidu.homework.activity.search.core.AbstractSearchActivity
import com.baidu.homework.base.ResultCallback
import com.syronix.action.model.HYZyb_getSearchParamsModel
import com.syronix.hybrid.plugin.call.PluginCall

class ZybPluginAIGetSearchParamsAction {

    fun onPluginAction(call: PluginCall, params: HYZyb_getSearchParamsModel.Param?, callback: ResultCallback<HYZyb_getSearchParamsModel.Result>?) {

        val action = call.activity

        var loc = ""
        var sid = ""
        var rotateAngle = 0

        if (action is AbstractSearchActivity<*>) {
            // location of the current page, if the search result has one for it
            val index = action.currentPosition
            val searchResult = action.searchResult
            if (searchResult != null) {
                val locations = searchResult.locs
                // locs is indexed by the current page position; with three locations and index 3,
                // loc stays "".
                if (locations != null && locations.size > index) {
                    loc = locations[index]
                }
            }
            sid = action.sid
            // The rotation angle comes from the same search result, and when there is no result it
            // stays 0.
            val result = action.searchResult
            if (result != null) {
                rotateAngle = result.rotateAngle
            }
        }

        val r = HYZyb_getSearchParamsModel.Result()
        r.loc = loc
        r.sid = sid
        r.rotateAngle = rotateAngle
        // If callback is null, nothing is sent.
        callback?.callback(r)
    }
}
