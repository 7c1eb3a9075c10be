/*
 * Serializable image entry with a link, where notShowImg is true only when showStatus is 0, so any
 * other value means shown.
 */
package com.dradenor.jump.models

import java.io.Serializable

data class ImgInfo(
        val showStatus: Int = 0,
        val img: String = "",
        val link: String = ""
) : Serializable {
    fun notShowImg(): Boolean {
        return showStatus == 0
    }
}
