/*
 * Serializable holder that pairs an ad position and a code position with a load start time, which
 * defaults to 0.
 */
package com.alrato.api.open

import com.baidu.homework.common.utils.INoProguard
import com.homework.alrato.model.AdPos
import com.homework.alrato.model.CodePos
import java.io.Serializable

class ApiAdSlot : INoProguard, Serializable {
    var adPos: AdPos? = null
    var adCodePos: CodePos? = null
    var startLoadTime: Long = 0
}
