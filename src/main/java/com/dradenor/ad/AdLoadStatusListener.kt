/*
 * Interface for callbacks that report ad loading results, either an ad list or an error, each
 * flagged as last or not.
 */
package com.dradenor.ad

interface AdLoadStatusListener {
    /**
     * 加载成功回调
     */
    fun onADLoaded(
        appId: String, posId: String, adList: List<ZybAdData>?,
        isLast: Boolean
    )

    /**
     * 广告没有返回
     *
     * @param zybAdError 广告错误
     */
    fun onNoAD(zybAdError: ZybAdError?, isLast: Boolean)

    fun noController()

}
