/*
 * Holds a topic's id and name, both empty by default, as a serializable value.
 */
package com.zhihu.matisse.community

import com.baidu.homework.common.utils.INoProguard
import java.io.Serializable

data class CommunityTopicInfo(var id: String = "", var name: String = ""): INoProguard, Serializable
