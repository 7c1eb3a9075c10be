package com.baidu.homework.activity.user.user_tab

import com.baidu.homework.common.net.NetException
import com.baidu.homework.feature.home.pages.knowledge.viewmodel.KnowledgeUiState
import com.baidu.homework.feature.home.pages.knowledge.viewmodel.ListState

/**
 * 业务错误，状态转换
 */
class ErrorStateReducer(val kind: NetException?, val error: Int) :
    Function1<Any?, Any?> {
    /**
     * The code decides the expected state type: 0 needs TabUserUiState, anything else
     * KnowledgeUiState; a mismatch throws ClassCastException.
     */
    override fun invoke(any: Any?): Any? {
        return when (error) {
            //用户信息
            0 -> (any as TabUserUiState).copy(userInfoState = UserInfoState.UserInfoLoading())
            //知识页面: the article list fails with the captured error, as KnowledgeViewModel's own error listener does
            else -> (any as KnowledgeUiState).copy(articleListStatus = ListState.Error(kind!!))
        }
    }
}
