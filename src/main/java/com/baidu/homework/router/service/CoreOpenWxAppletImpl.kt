/*
 * Opens a WeChat mini program for callers of WxAppletInterface and turns the launcher's status
 * pair into the caller's success or error callback. init stores a context, and openApplet passes
 * it to WeChatMiniProgramLauncher along with the user name, path, type and extra data from the
 * parameters. The launcher's result goes to handleResult, which maps each status code to a
 * callback. openApplet and handleResult both first ask PatchProxy whether a patch takes over the
 * call, and return early if one does.
 */
package com.baidu.homework.router.service

import android.content.Context
import android.util.Pair
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.utils.WeChatMiniProgramLauncher
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.export.WxAppletCallback
import com.syronix.export.WxAppletInterface
import com.syronix.export.WxAppletParameters

class CoreOpenWxAppletImpl : WxAppletInterface {

    /**
     * Set only by init. While it is null, openApplet falls back to the top activity.
     */
    private var context: Context? = null

    override fun openApplet(parameters: WxAppletParameters, callback: WxAppletCallback) {
        // When a patch is registered for this method, PatchProxy runs it and isSupported is true,
        // so the launch below is skipped.
        if (PatchProxy.proxy(
                arrayOf<Any>(parameters, callback),
                this,
                changeQuickRedirect,
                false,
                20128,
                arrayOf(WxAppletParameters::class.java, WxAppletCallback::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        WeChatMiniProgramLauncher.launchMiniProgramWithCallback(
            context ?: BaseApplication.getTopActivity(),
            "YOUR_WECHAT_APP_ID", parameters.getUserName(), parameters.getPath(), parameters.getType(),
            1, parameters.getExtData()
        ) { pair -> handleResult(callback, pair) }
    }

    private fun handleResult(callback: WxAppletCallback, pair: Pair<Int, String>) {
        if (PatchProxy.proxy(
                arrayOf<Any>(callback, pair),
                null,
                changeQuickRedirect,
                true,
                20129,
                arrayOf(WxAppletCallback::class.java, Pair::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        // Status 2 reports success. Status 1 maps to error -5 and status 3 maps to error -3, and
        // both pass on the launcher's message: for example, (3, "cancel") becomes onError(-3,
        // "cancel"). Any other status calls neither callback.
        when (pair.first) {
            2 -> {
                callback.onSuccess()
            }

            1 -> {
                callback.onError(-5, pair.second as String)
            }

            3 -> {
                callback.onError(-3, pair.second as String)
            }
        }
    }

    override fun init(context: Context?) {
        this.context = context
    }

    companion object {
        /**
         * Stays null unless a patch is installed, and in that case every PatchProxy check falls
         * through to the method body.
         */
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
