/*
 * Pairs an optional network error with an optional typed response, and both default to null.
 */
package com.syronix.homework.video.clip.ui.activity

import com.baidu.homework.common.net.NetError

data class CommentResponse<T>(val error: NetError? = null, val response: T? = null)
