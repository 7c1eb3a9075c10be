/*
 * Describes one tab entry with text fields, numeric tabType and style values, and an optional list
 * of rank items.
 */
package com.homework.ai_tab.bean

import com.baidu.homework.common.net.model.v1.Aisearchtop
import com.baidu.homework.common.utils.INoProguard
import java.io.Serializable

data class AiTabItem(
    var title: String? = "",
    var url: String? = "",
    var type: String? = "",
    var tabType: Int? = 0,
    var style: Long? = 0,
    var list: List<Aisearchtop.ListItem.RankListItem>? = null,
) : Serializable, INoProguard
