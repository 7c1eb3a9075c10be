/*
 * ARouter provider contract that the host app implements. ImpRouter looks up an instance by this
 * interface and forwards every call to it.
 */
package com.dradenor.imp.router

import android.app.Activity
import android.content.Intent

import com.alibaba.android.arouter.facade.template.IProvider

import org.json.JSONObject

interface ImpNaRoute : IProvider {
    fun getZybIntent(activity: Activity, url: String): Intent

    fun processZybIntent(activity: Activity, url: String)

    fun isLogin(): Boolean

    /**
     * The result of a login is delivered through ILoginState, not returned.
     */
    fun login(activity: Activity?, iLoginCallback: ILoginState)

    fun openWindow(activity: Activity, params: JSONObject)

    /*
    * 打开微信小程序
    * @param params 包含 userName、path、type、handlesURLScheme
    * */
    fun openWxMiniProgram(activity: Activity, params: JSONObject)

    /*
   * 打开微信客服
   * @param params 包含 corpId、kfUrl、handlesURLScheme、isFast、url
   */
    fun openWxKF(activity: Activity, params: JSONObject)

    /**
     * ImpRouter reads uid and cuid from this result.
     */
    fun getAppInfo(): AppInfo
}
