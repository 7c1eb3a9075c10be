/*
 * Declares three load outcomes: no controller, ads loaded as a nullable list, or no ad with a
 * nullable error.
 */
package com.baidu.homework.ads.advertise

interface AdLoadStatusListener {
    fun noController()
    fun onADLoaded(appId: String, posId: String, adList: MutableList<ZybAdData>?, isLast: Boolean)
    fun onNoAD(zybAdError: ZybAdError?, isLast: Boolean)
}
