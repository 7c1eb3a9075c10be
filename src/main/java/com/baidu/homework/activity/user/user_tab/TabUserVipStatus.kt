/*
 * Holds one VIP card value for the user tab.
 */
package com.baidu.homework.activity.user.user_tab

import com.baidu.homework.common.net.model.v1.Viponline_knowledge_mycard

class TabUserVipStatus(
    val vipCard: Viponline_knowledge_mycard,
) {

}
