/*
 * Runs a page action item when invoked, and addWxType picks the jump. Types 1 and 2 call
 * updateWxExt with the course id, then open the mini program or the enterprise WeChat chat,
 * passing the key info's handleScheme. Type 3 asks the view model for a URL instead. Other values
 * skip straight to the final zkOrder call, which every path reaches.
 */
package com.dradenor.imp

import com.dradenor.imp.models.NativeData
import com.dradenor.imp.models.SubmitOrderExtraBean
import com.dradenor.imp.router.ImpRouter
import com.dradenor.imp.router.ParamConstantEnter
import com.dradenor.imp.util.ImpStaticsUtils

internal class PageActionDispatch(
    private val pageActionItem: NativeData.PageActionItem,
    private val activity: ImpNaActivity
) : () -> Unit {
    override fun invoke() {
        when (pageActionItem.addWxType) {
            1L -> {
                // 跳转小程序
                activity.updateWxExt(pageActionItem.courseId.toLong())
                ParamConstantEnter.WxMiniProgram.openWxMini(activity, pageActionItem.wxUserName, pageActionItem.wxpath, activity.mKeyInfo?.handleScheme)
            }
            2L -> {
                // 跳转企业微信
                activity.updateWxExt(pageActionItem.courseId.toLong())
                ParamConstantEnter.WeChatKeFu.openWxKf(activity, pageActionItem.corpId, pageActionItem.wxkfUrl, activity.mKeyInfo?.handleScheme, pageActionItem.isFast
                )
            }

            3L -> {
                // With no mKeyInfo, type 3 sends no request at all but still reaches zkOrder
                // below.
                activity.mKeyInfo?.let { keyInfo ->
                    pageActionItem.run {
                        // The item is wrapped in a SubmitOrderExtraBean that goes with the URL
                        // request, and skuId is read back through that bean.
                        val extraBean = SubmitOrderExtraBean().apply {
                            this.pageActionItem = this@run
                        }
                        activity.mViewModel.requestLpcUrl(
                            extraBean,
                            wxTaskId,
                            wxChannelId,
                            ImpRouter.getAppInfo().uid.toString(),
                            ImpStaticsUtils.getCubePvidFromFlowPond(activity.mKeyInfo),
                            keyInfo.gradeId,
                            extraBean.pageActionItem?.skuId.toString(),
                            keyInfo.actId,
                            defaultAppletTypeId
                        )
                    }
                }
            }
        }
        activity.zkOrder(pageActionItem, true)
    }
}
