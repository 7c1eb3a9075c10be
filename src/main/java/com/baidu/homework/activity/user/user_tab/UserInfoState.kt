/*
 * User info is empty as one shared object, loading, or loaded with UserInfo.
 */
package com.baidu.homework.activity.user.user_tab

import com.baidu.homework.common.net.model.v1.UserInfo

sealed class UserInfoState {

    object UserInfoEmpty :
        UserInfoState()

    class UserInfoLoading : UserInfoState()

    class UserInfoLoaded(val userInfo: UserInfo) : UserInfoState()
}
