/*
 * Exposes a hybrid plugin named "practice" whose jumpToCorrect action opens camera search in the
 * handwriting service. The call is first offered to PatchProxy with its arguments, and if a patch
 * reports it as supported the method returns at once. Otherwise it looks up
 * HandwritingServiceRouter through ARouter and starts camera search on the calling activity,
 * passing the referer from the params.
 */
package com.syronix.action

import com.baidu.homework.base.ResultCallback
import com.homework.handwriting.router.HandwritingServiceRouter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.action.model.HYPractice_jumpToCorrectModel
import com.syronix.hybrid.plugin.Plugin
import com.syronix.hybrid.plugin.call.PluginCall
import com.dradenor.annotation.NativePlugin
import com.dradenor.annotation.PluginAction
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Description 手写板插件
 *
 */
@NativePlugin(
    allowMulti = true,
    name = "practice"
)
class HandwritingPlugin: Plugin() {

    @PluginAction(name = "jumpToCorrect")
    fun jumpToCorrect(call: PluginCall, params: HYPractice_jumpToCorrectModel.Param, callback: ResultCallback<HYPractice_jumpToCorrectModel.Result>) {
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    call,
                    params,
                    callback
                ), this, changeQuickRedirect, false, 33403,
                arrayOf<Class<*>?>(PluginCall::class.java,
                    HYPractice_jumpToCorrectModel.Param::class.java,
                    ResultCallback::class.java),
                Void.TYPE
            ).isSupported) {
            return
        }
        // The !! throws NullPointerException when ARouter returns no implementation. No result is
        // sent through the callback on either path.
        ARouter.getInstance().navigation(HandwritingServiceRouter::class.java)!!.startCameraSearch(call.activity, params.referer)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
