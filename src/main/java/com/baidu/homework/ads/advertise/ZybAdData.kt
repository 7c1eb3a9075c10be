/*
 * Pairs raw ad data with the controller that produced it; bindView does nothing when the
 * controller is null.
 */
package com.baidu.homework.ads.advertise

import android.view.ViewGroup

/**
 * 广告数据
 */
class ZybAdData(private val controller: IAdController? , val innerAdData: Any?) {

    fun bindView(adContainer: ViewGroup){
        controller?.bindView(adContainer, innerAdData)
    }
}
