/*
 * Describes a share icon by its image address and an integer gif flag.
 */
package com.baidu.homework.activity.midario.data

import com.baidu.homework.common.utils.INoProguard

class ShareIcon: INoProguard {
    var isGif: Int = 0
    var imageUrl: String = ""
        set(value) {
            field = value
        }
}
