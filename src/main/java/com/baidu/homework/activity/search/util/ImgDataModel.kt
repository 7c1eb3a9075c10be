/*
 * Holds an image as raw bytes or as a file path, either nullable.
 */
package com.baidu.homework.activity.search.util

data class ImgDataModel(
        var imgData: ByteArray?,
        var imgFilePath: String?
)
