/*
 * Models the VIP card load: none yet, a loaded card, or the failure's throwable.
 */
package com.baidu.homework.activity.user.user_tab

import com.baidu.homework.common.net.model.v1.Viponline_knowledge_mycard

sealed class UserVipStatus {

    object None : UserVipStatus()

    class DONE(val vipCard: Viponline_knowledge_mycard) : UserVipStatus()

    class Error(val throwable: Throwable) : UserVipStatus()
}
