/*
 * Load state for user info: loading, loaded with the info, or failed.
 */
package com.baidu.homework.activity.user.user_tab

import com.baidu.homework.common.net.model.v1.UserInfo

sealed class TabUserInfoState {
    class Success(val userInfo: UserInfo) : TabUserInfoState()
    /**
     * The cause is private here too, so only the case itself can be matched.
     */
    class Error(private val throwable: Throwable) : TabUserInfoState()
    object Loading : TabUserInfoState()
}
