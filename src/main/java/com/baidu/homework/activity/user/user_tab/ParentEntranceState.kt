/*
 * Holds either the one shared empty entrance state or a single entrance value item.
 */
package com.baidu.homework.activity.user.user_tab

import com.baidu.homework.common.net.model.v1.ParentActivityActentrance

sealed class ParentEntranceState {

    object ParentEntranceEmpty :
        ParentEntranceState()

    class ParentEntranceValue(val valueData: ParentActivityActentrance.BListItem.ValueItem) :
        ParentEntranceState()
}
