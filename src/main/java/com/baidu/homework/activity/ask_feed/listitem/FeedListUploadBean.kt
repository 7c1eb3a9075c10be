/*
 * Serializable holder of two string lists, videoObj and customizeObj, compared by value.
 */
package com.baidu.homework.activity.ask_feed.listitem

import com.baidu.homework.common.utils.INoProguard
import java.io.Serializable

data class FeedListUploadBean(
    val videoObj: ArrayList<String>,
    val customizeObj: ArrayList<String>
) : Serializable, INoProguard
