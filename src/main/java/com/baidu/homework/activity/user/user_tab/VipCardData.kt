/*
 * Pairs one network card item with three optional style codes that default to 0, and a mutable
 * exposed flag that starts false.
 */
package com.baidu.homework.activity.user.user_tab

import com.baidu.homework.common.net.model.v1.Viponline_knowledge_mycard
import com.baidu.homework.common.utils.INoProguard

data class VipCardData(
    val vipStyle: Long? = 0,
    val svipStyle: Long? = 0,
    val listenStyle: Long? = 0,
    val cardsItem: Viponline_knowledge_mycard.CardsItem,
    var exposed: Boolean? = false
) : INoProguard
