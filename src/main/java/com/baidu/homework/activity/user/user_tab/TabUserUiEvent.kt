/*
 * The four load and refresh requests the user tab can send, each a singleton with no data.
 */
package com.baidu.homework.activity.user.user_tab

import com.dradenor.base.ui.mvi.IUiEvent

sealed class TabUserUiEvent : IUiEvent {

    // 获取活动实体
    object LoadActEntranceAction : TabUserUiEvent()

    // 更新个人信息
    object TabUserRefreshAction : TabUserUiEvent()

    // 获取功能列表
    object LoadUserConfigAction : TabUserUiEvent()

    // 获取会员状态
    object LoadVipCardAction : TabUserUiEvent()
}
