/*
 * Exposes a fixed set of native actions to the hybrid web layer. Each annotated method forwards
 * its call, typed params and result callback unchanged to one dedicated action object, so the
 * plugin holds no logic of its own. The action objects are created lazily and kept for the
 * plugin's lifetime. No method here sends a result itself; answering the callback is left to the
 * action.
 */
package com.baidu.homework.activity.web.actions.plugin

import com.baidu.homework.base.ResultCallback
import com.syronix.action.model.HYImp_bindPhoneModel
import com.syronix.action.model.HYImp_forbidBackModel
import com.syronix.action.model.HYImp_fullstatusModel
import com.syronix.action.model.HYImp_getuserinfoModel
import com.syronix.action.model.HYImp_loginForDialogModel
import com.syronix.action.model.HYImp_openWxkfModel
import com.syronix.action.model.HYImp_shareWxAppletCardModel
import com.syronix.hybrid.plugin.Plugin
import com.syronix.hybrid.plugin.call.PluginCall
import com.dradenor.annotation.NativePlugin
import com.dradenor.annotation.PluginAction

@NativePlugin(name = "imp")
class ImpPlugin : Plugin() {

    /**
     * Each delegate uses Kotlin's default synchronized lazy mode. An action is therefore built at
     * most once per plugin instance, on the first call that needs it, and actions whose methods
     * are never invoked are never constructed.
     */
    private val impBindPhoneActionDelegate = lazy { ImpBindPhoneAction() }
    private val impFillActionDelegate = lazy { ImpFillHomeIndicatorAction() }
    private val impForbidBackActionDelegate = lazy { ImpForbidBackWebAction() }
    private val impGetUserActionDelegate = lazy { ImpGetUserInfoAction() }
    private val impOpenWxKeFuActionDelegate = lazy { ImpOpenWxKeFuAction() }
    private val impShareWxAppletCardActionDelegate = lazy { ImpShareWxAppletCardAction() }
    private val impLoginForDialogActionDelegate = lazy { ImpLoginForDialogAction() }

    /**
     * These getters read the delegates' value, so every call site shares one instance, and the
     * first read is what triggers construction.
     */
    private val impBindPhoneAction: ImpBindPhoneAction
        get() = impBindPhoneActionDelegate.value
    private val impFillAction: ImpFillHomeIndicatorAction
        get() = impFillActionDelegate.value
    private val impForbidBackAction: ImpForbidBackWebAction
        get() = impForbidBackActionDelegate.value
    private val impGetUserAction: ImpGetUserInfoAction
        get() = impGetUserActionDelegate.value
    private val impOpenWxKeFuAction: ImpOpenWxKeFuAction
        get() = impOpenWxKeFuActionDelegate.value
    private val impShareWxAppletCardAction: ImpShareWxAppletCardAction
        get() = impShareWxAppletCardActionDelegate.value
    private val impLoginForDialogAction: ImpLoginForDialogAction
        get() = impLoginForDialogActionDelegate.value

    /**
     * Hands the phone-binding request straight to its action. Any reply arrives through callback
     * from there, not from this method.
     */
    @PluginAction(name = "bindPhone")
    fun bindPhone(call: PluginCall, params: HYImp_bindPhoneModel.Param, callback: ResultCallback<HYImp_bindPhoneModel.Result>) {
        impBindPhoneAction.onPluginAction(call, params, callback)
    }

    /**
     * 安全页全屏显示与恢复
     */
    @PluginAction(name = "fullstatus")
    fun fillScreenStatus(call: PluginCall, params: HYImp_fullstatusModel.Param, callback: ResultCallback<HYImp_fullstatusModel.Result>) {
        impFillAction.onPluginAction(call, params, callback)
    }

    /**
     * 禁止页面返回事件
     */
    @PluginAction(name = "forbidBack")
    fun forbidPressBack(call: PluginCall, params: HYImp_forbidBackModel.Param, callback: ResultCallback<HYImp_forbidBackModel.Result>) {
        impForbidBackAction.onPluginAction(call, params, callback)
    }

    /**
     * 公有字段获取
     */
    @PluginAction(name = "getuserinfo")
    fun getCommonUserInfo(call: PluginCall, params: HYImp_getuserinfoModel.Param, callback: ResultCallback<HYImp_getuserinfoModel.Result>) {
        impGetUserAction.onPluginAction(call, params, callback)
    }

    /**
     * Follows the same pattern as the other methods. Params and callback are passed through
     * without checks, so any validation belongs to the action.
     */
    @PluginAction(name = "loginForDialog")
    fun loginForDialog(call: PluginCall, params: HYImp_loginForDialogModel.Param, callback: ResultCallback<HYImp_loginForDialogModel.Result>) {
        impLoginForDialogAction.onPluginAction(call, params, callback)
    }

    /**
     * 打开微信客服
     */
    @PluginAction(name = "openWxkf")
    fun openWeChatKeFu(call: PluginCall, params: HYImp_openWxkfModel.Param, callback: ResultCallback<HYImp_openWxkfModel.Result>) {
        impOpenWxKeFuAction.onPluginAction(call, params, callback)
    }

    /**
     * 分享微信小程序卡片
     */
    @PluginAction(name = "shareWxAppletCard")
    fun shareWeChatAppletCard(call: PluginCall, params: HYImp_shareWxAppletCardModel.Param, callback: ResultCallback<HYImp_shareWxAppletCardModel.Result>) {
        // Delegates to the sharing action, which answers callback asynchronously, only after it
        // has downloaded the cover image.
        impShareWxAppletCardAction.onPluginAction(call, params, callback)
    }
}
