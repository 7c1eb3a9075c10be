/*
 * Serializable pair of an image url and its pid, as held in EssayCorrectFEBean.images.
 */
package com.syronix.lib_correct.entity

import com.baidu.homework.common.utils.INoProguard
import java.io.Serializable

class ImageItem : Serializable, INoProguard {
    var url: String = ""
    var pid: String = ""
}
