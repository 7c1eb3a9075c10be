/*
 * Serializable set of values that opens one book page image. When not given, tid is null and
 * jumpPageNo is -1.
 */
package com.baidu.homework.activity.midario.data

import com.baidu.homework.common.utils.INoProguard
import java.io.Serializable

data class BookDetailPictureData(
    val bookId: String,
    val imageUrl: String,
    val position: Int,
    val sessionID: String,
    val pageFrom: String,
    val hasAnalysis: Int,
    val isShowLocationTip: Boolean,
    val tid: String? = null,
    val jumpPageNo: Int = -1
) : INoProguard,
    Serializable
