/*
 * Load state for user-center data: loading, loaded, or failed.
 */
package com.baidu.homework.activity.user.user_tab

import com.baidu.homework.common.net.model.v1.KsnapiKnowledgeUcenter

sealed class TabUserFuncState {
    class Success(val userCenter: KsnapiKnowledgeUcenter) : TabUserFuncState()
    /**
     * The cause stays private, so callers can match this case but cannot read it.
     */
    class Error(private val throwable: Throwable) : TabUserFuncState()
    object Loading : TabUserFuncState()
}
