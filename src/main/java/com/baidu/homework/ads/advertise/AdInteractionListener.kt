/*
 * Declares six ad interaction callbacks, each receiving the app id, the position id, a nullable
 * untyped ad payload and an isLast flag.
 */
package com.baidu.homework.ads.advertise

interface AdInteractionListener {
    fun onADClicked(appId: String, posId: String, adData: Any?, isLast: Boolean)
    fun onADDismissed(appId: String, posId: String, adData: Any?, isLast: Boolean)
    fun onADExposure(appId: String, posId: String, adData: Any?, isLast: Boolean)
    fun onADPresent(appId: String, posId: String, adData: Any?, isLast: Boolean)
    fun onRenderFail(appId: String, posId: String, adData: Any?, isLast: Boolean)
    fun onRenderSuccess(appId: String, posId: String, adData: Any?, isLast: Boolean)
}
