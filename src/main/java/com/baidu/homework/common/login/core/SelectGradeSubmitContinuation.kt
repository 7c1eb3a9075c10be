/*
 * Stores a chosen grade and identity. With no logged-in user, the choice goes straight into local
 * preferences and the grade catalog, is logged, and the state is set to Modified. With a logged-in
 * user, it is posted through the repository: the success listener saves the user and local values
 * and then sets Modified, while the error listener resets the status to idle.
 */
package com.baidu.homework.common.login.core

import com.baidu.homework.activity.index.GradeTipsHelper
import com.baidu.homework.activity.live.helper.LivePreference
import com.baidu.homework.activity.user.UserCommon
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.login.core.SelectGradeViewModel.ModifyGradeStatus
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.UserInit
import com.baidu.homework.common.utils.PreferenceUtils2
import app.stat2.StatisticsLogger
import app.usergrade.GradeCatalog
import stats.LoginManager

/**
 * 提交年级与身份选择：未登录时写入本地，已登录时请求服务端并保存当前请求。
 */
suspend fun SelectGradeViewModel.submitGradeSelection(gradeId: Int, identityId: Int) {
    // 未登录：本地缓存
    if (!LoginManager.getInstance().isLoggedIn()) {
        PreferenceUtils2.setInt(UserCommon.USER_IDENTITY_ID, identityId)
        GradeCatalog.setLiveGradeId(gradeId)
        // The change time is kept in whole seconds, so 5999 ms becomes 5.
        GradeCatalog.saveLastChangeGradeTime(System.currentTimeMillis() / 1000)
        PreferenceUtils2.setBoolean(UserCommon.USER_IDENTITY_SET_GRADE_ID, true)
        PreferenceUtils2.setBoolean(UserCommon.USER_GRADE_SELECTED_LOGOUT_STATE, true)
        // Role and grade are sent as two separate MODIFY_IDENTITY_COMPLETE events; the logged-in
        // path sends only the role event.
        StatisticsLogger.logEvent("MODIFY_IDENTITY_COMPLETE", "cuid", BaseApplication.getCuid(), "playRole", identityId.toString())
        StatisticsLogger.logEvent("MODIFY_IDENTITY_COMPLETE", "cuid", BaseApplication.getCuid(), "gradeId", gradeId.toString())
        StatisticsLogger.logEvent("JC_N12_3_2", "gradeId", gradeId.toString())
        setState { copy(modifyGradeStatus = ModifyGradeStatus.Modified()) }
        // Returning here keeps a logged-out choice from also being posted.
        return
    }

    // 已登录：发送网络请求
    val input = UserInit.Input.buildInput(gradeId, identityId)
    val success = object : NetRequest.ResponseListener<UserInit>() {
        override fun onResponse(response: UserInit) {
            // 更新用户数据
            val user = LoginManager.getInstance().user
            // Both fields are set on the login manager's user before one saveUser call stores them
            // together.
            user.gradeId = gradeId
            user.playRole = identityId
            LoginManager.getInstance().saveUser(user)
            PreferenceUtils2.setInt(UserCommon.USER_IDENTITY_ID, identityId)
            PreferenceUtils2.setBoolean(LivePreference.KEY_LIVE_IS_FIRST_ENTER, true)
            GradeCatalog.setLiveGradeId(gradeId)
            GradeTipsHelper.showGradeTipsIfNeeded()
            StatisticsLogger.logEvent("USER_GRADE_UPDATE")
            StatisticsLogger.logEvent("USER_IDENTITY_UPDATE")
            StatisticsLogger.logEvent("MODIFY_IDENTITY_COMPLETE", "cuid", BaseApplication.getCuid(), "playRole", identityId.toString())
            setState { copy(modifyGradeStatus = ModifyGradeStatus.Modified()) }
        }
    }
    val error = object : NetRequest.ErrorListener() {
        override fun onErrorResponse(netError: NetException) {
            // A failed post sets the status back to ModifyIdle through the shared state function
            // instead of Modified.
            setState(submitGradeErrorAction)
        }
    }
    // The repository's request handle is kept in the view model's request field, and in this path
    // only the two listeners change the status.
    request = repository.post(input, success, error)
}
