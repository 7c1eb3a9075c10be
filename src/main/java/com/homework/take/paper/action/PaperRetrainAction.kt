/*
 * Answers a web-side call with the hosting activity's "photosInfo" intent extra, serialised to
 * JSON.
 */
package com.homework.take.paper.action

import com.baidu.homework.base.ResultCallback
import com.syronix.action.model.HYApp_zyb_paperRetrainDataExportModel
import com.syronix.hybrid.plugin.Plugin
import com.syronix.hybrid.plugin.call.PluginCall
import com.dradenor.annotation.NativePlugin
import com.dradenor.annotation.PluginAction
import com.dradenor.gson.GsonUtils
import org.json.JSONException

@NativePlugin(name = "app", allowMulti = true)
class PaperRetrainAction : Plugin() {

    @PluginAction(name = "zyb_paperRetrainDataExport")
    @Throws(JSONException::class)
    fun paperRetrainDataExport(
        call: PluginCall,
        params: HYApp_zyb_paperRetrainDataExportModel.Param,
        callback: ResultCallback<HYApp_zyb_paperRetrainDataExportModel.Result>
    ) {
        // Without an activity the callback is never invoked, so the caller gets no reply.
        if (call.activity == null) {
            return
        }
        val result = HYApp_zyb_paperRetrainDataExportModel.Result()
        try {
            val serializableExtra = call.activity.intent?.getSerializableExtra("photosInfo")
            // Only an ArrayList extra is used; any other type or a missing extra leaves photos
            // unset.
            val photosInfo = if(serializableExtra is java.util.ArrayList<*>) serializableExtra else null
            photosInfo?.let { result.photos = GsonUtils.toJson(photosInfo) }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Once past the activity check, the caller gets a result even when reading or
            // serialising the extra throws.
            callback.callback(result)
        }
    }
}
