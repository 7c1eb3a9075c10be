/*
 * Pairs raw ad data with the controller that can bind it into a container.
 */
package com.dradenor.ad

import android.view.ViewGroup

class ZybAdData internal constructor(
    private val controller: IAdController?,
    val innerAdData: Any?
) {

    /**
     * With a null controller, binding does nothing.
     */
    fun bindView(adContainer: ViewGroup) {
        controller?.bindView(adContainer, innerAdData)
    }
}
