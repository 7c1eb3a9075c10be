/*
 * Handles each LastPCStatus from the activity's view model. On success it renders the previously
 * saved page content and then asks the view model for fresh config data. On error it only logs a
 * stat with the request path and error string, and INIT does nothing.
 */
package com.dradenor.imp

import com.google.gson.reflect.TypeToken
import com.dradenor.gson.GsonUtils
import com.dradenor.imp.models.ComponentItem
import com.dradenor.imp.util.ImpStaticsUtils
import com.dradenor.imp.viewmodel.LastPCStatus

/**
 * 注册 viewmodel 事件
 **/
class ImpNaActivityRegisterEvent2(private val activity: ImpNaActivity) : (LastPCStatus) -> Unit {
    override fun invoke(status: LastPCStatus) {
        when (status) {
            is LastPCStatus.INIT -> {

            }
            is LastPCStatus.SUC -> {
                val lastPageContent = status.data.lastPageContent
                // 解析失败时忽略异常
                runCatching {
                    // Any exception from parsing or from processComponents is caught by
                    // runCatching, so the config request below still runs even when the saved
                    // content is bad.
                    val componentList: List<ComponentItem> =
                        GsonUtils.fromJsonSafe(
                            lastPageContent,
                            object : TypeToken<List<ComponentItem>>() {}.type
                        )
                    activity.processComponents(componentList, false)
                }
                // The config request is skipped entirely when mKeyInfo is null; a null prov or
                // pageVersion is sent as an empty string.
                activity.mKeyInfo?.let {
                    activity.mViewModel.requestConfigData(
                        it.pageId,
                        it.skuId,
                        it.saleChannel,
                        it.extdata,
                        ImpStaticsUtils.flowPondJson(activity.mKeyInfo),
                        it.gradeId,
                        it.prov ?: "",
                        it.pageVersion ?: ""
                    )
                }
            }
            is LastPCStatus.ERR -> {
                activity.statNlog("HTI_038", "path", "/cube/api/native/last/page", "errstr", status.errStr)
            }
        }
    }
}
