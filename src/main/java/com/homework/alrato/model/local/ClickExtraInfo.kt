/*
 * Holds a click type and an optimize flag as a serializable value.
 */
package com.homework.alrato.model.local

import com.baidu.homework.common.utils.INoProguard
import java.io.Serializable

class ClickExtraInfo(val clickType: Int = 0, val optimize: Boolean = false) : Serializable,INoProguard
