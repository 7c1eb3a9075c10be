/*
 * Either one activity value item to show, or Empty when there is nothing.
 */
package com.baidu.homework.activity.user.user_tab

import com.baidu.homework.common.net.model.v1.ParentActivityActentrance

sealed class TabUserActivityState {
    class Success(val valueData: ParentActivityActentrance.BListItem.ValueItem) : TabUserActivityState()

    object Empty : TabUserActivityState()
}
