/*
 * Requests the current user's info and turns the answer into TabUserViewModel state. invoke passes
 * a success listener and an error listener to the repository data source's createDelegateListener.
 * It then hands the two returned values, with the application, to
 * UserInfoRequests.requestUserInfo. On success the UserInfo goes into UserInfoStateFunction. On
 * failure ErrorStateReducer with code 0 replaces the userInfoState of the TabUserUiState with a
 * new UserInfoLoading.
 */
package com.baidu.homework.activity.user.user_tab

import com.baidu.homework.activity.user.UserInfoRequests
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.model.v1.UserInfo

import com.meituan.robust.ChangeQuickRedirect
import kotlinx.coroutines.CoroutineScope

/**
 * 用户信息拉取
 */
class UserInfoFetch(private val viewModel: TabUserViewModel) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val repository: TabUserRepository = this.viewModel.repository
        val successCallback = UserInfoSuccessCallback(this.viewModel)
        val errorCallback = UserInfoErrorCallback(this.viewModel)

        // The two components are forwarded to requestUserInfo in the same order they come back.
        val (j, g) = repository.dataSource.createDelegateListener(
            successCallback,
            errorCallback
        )

        UserInfoRequests.requestUserInfo(
            BaseApplication.getApplication(),
            j,
            g
        )
    }

    /**
     * 用户信息回调成功
     */
    class UserInfoSuccessCallback(private val model: TabUserViewModel) :
        NetRequest.ResponseListener<UserInfo>() {
        override fun onResponse(response: UserInfo) {
            // The state function is passed as a bound reference to its invoke method, not as the
            // object itself.
            TabUserViewModel.applyState(model, androidx.room.UserInfoStateFunction(response, 1)::invoke)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * 用户信息回调失败
     */
    class UserInfoErrorCallback(private val model: TabUserViewModel) : NetRequest.ErrorListener() {
        override fun onErrorResponse(e: NetException) {
            // Code 0 selects ErrorStateReducer's user-info branch, and that branch never reads the
            // exception.
            TabUserViewModel.applyState(model, ErrorStateReducer(e, 0))
        }
    }
}
