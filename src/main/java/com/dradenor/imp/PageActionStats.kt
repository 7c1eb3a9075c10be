/*
 * Handles a page action click by opening the mini program for addWxType 1 or the enterprise WeChat
 * chat for 2, each after updateWxExt records the course, and then always logs an HTI_018 event.
 * The event carries the component uid and its name from moduleManager, actionType, skuId, login
 * state and addWxType; the passed ExtraActionParam is not read.
 */
package com.dradenor.imp

import com.dradenor.imp.models.NativeData
import com.dradenor.imp.module.action.ExtraActionParam
import com.dradenor.imp.router.ParamConstantEnter
import com.dradenor.imp.util.ImpStaticsUtils

internal class PageActionStats(
    private val pageActionItem: NativeData.PageActionItem,
    private val activity: ImpNaActivity
) : (ExtraActionParam?) -> Unit {
    override fun invoke(param: ExtraActionParam?) {
        // Any other addWxType opens nothing but still reaches the log below.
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
        }
        // Fields after mKeyInfo are passed as alternating name and value, so a new field needs
        // both to keep the pairs aligned.
        ImpStaticsUtils.statNlog(
            "HTI_018",
            activity.mKeyInfo,
            "componentId", pageActionItem.uid,
            "componentName", activity.moduleManager.findModuleNameByUid(pageActionItem.uid),
            "clickIncident", pageActionItem.actionType,
            "skuId", pageActionItem.skuId.toString(),
            "loginType", ImpStaticsUtils.loginState(),
            "addWxType", pageActionItem.addWxType.toString(),
        )
    }
}
