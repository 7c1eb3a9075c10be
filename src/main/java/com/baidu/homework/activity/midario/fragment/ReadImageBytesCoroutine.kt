/*
 * Returns imageController.reporter.decrypt(url), or null if that call throws anything.
 */
package com.baidu.homework.activity.midario.fragment

internal fun MidaRioBookDetailFragment.readImageBytes(url: String): ByteArray? {
    val imageController = this.imageController
    return try {
        imageController.reporter.decrypt(url)
    } catch (e: Throwable) {
        null
    }
}
