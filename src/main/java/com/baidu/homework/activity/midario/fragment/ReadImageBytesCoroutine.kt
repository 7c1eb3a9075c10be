package com.baidu.homework.activity.midario.fragment

internal fun MidaRioBookDetailFragment.readImageBytes(url: String): ByteArray? {
    val imageController = getImageController()
    // Any Throwable from the cache, including Errors, becomes null.
    return try {
        imageController.cache.load(url)
    } catch (e: Throwable) {
        null
    }
}
