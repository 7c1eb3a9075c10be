/*
 * Stateless facade over the ImpNaRoute provider. Each method looks the provider up again on every
 * call, casts it and forwards its arguments unchanged. Most methods resolve the provider through
 * ARouter navigation. isLogin and getAppInfo go through RouterAndAppendHelper.b instead. If a
 * lookup returns null, the cast to the non-null ImpNaRoute type throws rather than returning.
 */
package com.dradenor.imp.router

import android.app.Activity
import android.content.Intent
import android.support.v4.media.RouterAndAppendHelper

import com.alibaba.android.arouter.launcher.ARouter

import org.json.JSONObject

object ImpRouter {

    fun getZybIntent(activity: Activity, url: String): Intent {
        // The result is discarded; every ARouter lookup here runs after this call.
        ARouter.getInstance()
        return (ARouter.getInstance().navigation(ImpNaRoute::class.java) as ImpNaRoute).getZybIntent(activity, url)
    }

    fun processZybIntent(activity: Activity, url: String) {
        ARouter.getInstance()
        (ARouter.getInstance().navigation(ImpNaRoute::class.java) as ImpNaRoute).processZybIntent(activity, url)
    }

    fun isLogin(): Boolean {
        // isLogin and getAppInfo resolve the service through RouterAndAppendHelper.b rather than ARouter.
        return (RouterAndAppendHelper.b(ImpNaRoute::class.java) as ImpNaRoute).isLogin()
    }

    fun login(activity: Activity?, iLoginCallback: ILoginState) {
        ARouter.getInstance()
        (ARouter.getInstance().navigation(ImpNaRoute::class.java) as ImpNaRoute).login(activity, iLoginCallback)
    }

    /*
    * 打开微信小程序
    * @param params 包含 userName、path、type、handlesURLScheme
    * */
    fun openWxMiniProgram(activity: Activity, params: JSONObject) {
        ARouter.getInstance()
        (ARouter.getInstance().navigation(ImpNaRoute::class.java) as ImpNaRoute).openWxMiniProgram(activity, params)
    }

    /*
 * 打开微信客服
 * @param params 包含 corpId、kfUrl、handlesURLScheme、isFast、url
 */
    fun openWxKF(activity: Activity, params: JSONObject) {
        ARouter.getInstance()
        (ARouter.getInstance().navigation(ImpNaRoute::class.java) as ImpNaRoute).openWxKF(activity, params)
    }

    /**
     * Forwards to the provider's openWindow. The dialog behaviour depends on the params, such as
     * feSwitch from ParamConstantEnter.
     */
    fun openWindowWithDialog(activity: Activity, params: JSONObject) {
        ARouter.getInstance()
        (ARouter.getInstance().navigation(ImpNaRoute::class.java) as ImpNaRoute).openWindow(activity, params)
    }

    /**
     * Each call fetches a fresh AppInfo. It returns -1 when the provider leaves uid at its
     * default.
     */
    fun getUid(): Long {
        return getAppInfo().uid
    }

    /**
     * Also fetches a fresh AppInfo on every call, so the value reflects the provider at call time.
     */
    fun getCUId(): String {
        return getAppInfo().cuid
    }

    fun getAppInfo(): AppInfo {
        return (RouterAndAppendHelper.b(ImpNaRoute::class.java) as ImpNaRoute).getAppInfo()
    }
}
