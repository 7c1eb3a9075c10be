package com.homework.alrato.strategy

import com.homework.alrato.AlraToSDK

/**
 * The aggregator's own parameters of the strategy config request (AdStrategyModel.Input.params),
 * taken from the settings the app handed to AlraToSDK.
 */
object StrategyRequestParams {
    @JvmStatic
    fun build(): Map<String, Any> {
        val params = HashMap<String, Any>()
        params["appId"] = AlraToSDK.getAdxAppId()
        params["pkgName"] = AlraToSDK.getPkgName()
        params["userId"] = AlraToSDK.getUserId()
        params["userAgent"] = AlraToSDK.getUserAgent()
        params["oaid"] = AlraToSDK.getDeviceOaid()
        params["androidId"] = AlraToSDK.getAndroidId()
        return params
    }
}
