/*
 * Callbacks for an ad's load success or failure, its exposure, clicks and closing.
 */
package com.homework.alrato.core

import com.homework.alrato.flow.AlraToExtraInfo
import com.homework.alrato.util.AdError

interface BaseAdListener {
    fun onAdSucceed(alraToExtraInfo: AlraToExtraInfo)

    fun onAdFailed(adError: AdError?)

    fun onAdExposure()

    fun onAdClicked()

    fun onAdClose()
}
