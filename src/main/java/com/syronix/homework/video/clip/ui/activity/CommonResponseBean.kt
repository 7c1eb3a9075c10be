/*
 * Pairs a possible NetException with a possible response; both default to null.
 */
package com.syronix.homework.video.clip.ui.activity

import com.baidu.homework.common.net.NetException

data class CommonResponseBean<T> (
    val error: NetException? = null,
    val response: T? = null
)
