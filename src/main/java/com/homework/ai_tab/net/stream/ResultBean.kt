/*
 * Holds a nullable error number and message; the error number defaults to 0.
 */
package com.homework.ai_tab.net.stream

import androidx.annotation.Keep

@Keep
data class ResultBean constructor(
    var errNo: Int? = 0,
    var errMsg: String? = ""
)
