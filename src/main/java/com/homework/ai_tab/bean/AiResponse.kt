/*
 * Holds one request's outcome as an optional NetException alongside an optional typed response.
 */
package com.homework.ai_tab.bean

import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.utils.INoProguard
import java.io.Serializable

data class AiResponse<T>(
    var error: NetException? = null,
    var response: T? = null
) : Serializable, INoProguard
