package com.baidu.homework.base

/**
 * The full url of this h5 page path (see ServerConfig.resolveUrl).
 */
fun String.toH5Url(): String = ServerConfig.resolveUrl(this)
