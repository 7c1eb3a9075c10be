/*
 * Holds process-wide settings for the A/B test code as mutable singleton state.
 */
package com.homework.abtest

import com.homework.abtest.callback.AbTestCallback
import com.homework.abtest.api.DeviceInfoProvider

object AbTestConfig {
    var callback: AbTestCallback? = null

    var experimentId: String = ""

    val experimentGroup: String = ""

    /**
     * Starts false, so AbLogger drops every error message until this is set true.
     */
    var isEnabled: Boolean = false

    val groupIndex: Int = 0

    val groupCount: Int = 0

    var deviceInfo: DeviceInfoProvider? = null
}
