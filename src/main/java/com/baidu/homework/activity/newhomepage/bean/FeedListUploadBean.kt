/*
 * A Serializable pair of string lists, video and customize entries, for a feed-list upload.
 */
package com.baidu.homework.activity.newhomepage.bean

import com.baidu.homework.common.utils.INoProguard
import java.io.Serializable

data class FeedListUploadBean(
    val videoObj: ArrayList<String>,
    val customizeObj:ArrayList<String>
) : INoProguard, Serializable
