/*
 * Models the user info load: nothing yet, loaded data, or the failure's throwable.
 */
package com.baidu.homework.activity.user.user_tab

import com.baidu.homework.common.net.model.v1.UserInfo

sealed class UserInfoStatus {

    object None : UserInfoStatus()

    class Done(val userInfo: UserInfo) : UserInfoStatus()

    class Error(val throwable: Throwable) : UserInfoStatus()

}
