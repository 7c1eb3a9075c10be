/*
 * Serializable holder describing one image by URL, file path or Base64 text.
 */
package com.dradenor.parent.activity.practice.main

import com.baidu.homework.common.utils.INoProguard

import java.io.Serializable

data class ImageInfo(
    var url: String = "",
    var imagePath: String = "",
    var imageBase64: String = ""
) : Serializable, INoProguard
