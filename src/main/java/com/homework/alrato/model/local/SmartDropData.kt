/*
 * Serializable holder pairing a date string with a nullable map of CoolState entries.
 */
package com.homework.alrato.model.local

import com.baidu.homework.common.utils.INoProguard
import java.io.Serializable

class SmartDropData : Serializable, INoProguard {
    var bizDate: String = ""
    var coolStateMap: Map<String, CoolState>? = null

}
