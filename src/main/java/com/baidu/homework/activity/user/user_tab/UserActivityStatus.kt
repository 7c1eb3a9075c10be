/*
 * The outcome of loading the activity entrance: None before any result, Done with one value item,
 * or Error.
 */
package com.baidu.homework.activity.user.user_tab

import com.baidu.homework.common.net.model.v1.ParentActivityActentrance

sealed class UserActivityStatus {

    object None : UserActivityStatus()

    class Done(val valueData: ParentActivityActentrance.BListItem.ValueItem) : UserActivityStatus()

    class Error(val throwable: Throwable) : UserActivityStatus()
}
