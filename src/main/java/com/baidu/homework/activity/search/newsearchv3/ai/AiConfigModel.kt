/*
 * Carries a nullable url and resultIndex, and is Serializable so instances can pass through Java
 * serialization.
 */
package com.baidu.homework.activity.search.newsearchv3.ai

import com.baidu.homework.common.utils.INoProguard
import java.io.Serializable

data class AiConfigModel(
    var url: String? = "",
    var resultIndex: Int? = 0
) : Serializable, INoProguard
