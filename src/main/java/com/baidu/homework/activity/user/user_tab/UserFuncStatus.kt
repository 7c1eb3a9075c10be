/*
 * The outcome of loading the function list: None, Done with the response, or Error.
 */
package com.baidu.homework.activity.user.user_tab

import com.baidu.homework.common.net.model.v1.KsnapiKnowledgeUcenter

sealed class UserFuncStatus {

    object None : UserFuncStatus()

    class Done(val userCenter: KsnapiKnowledgeUcenter) : UserFuncStatus()

    class Error(val throwable: Throwable) : UserFuncStatus()
}
