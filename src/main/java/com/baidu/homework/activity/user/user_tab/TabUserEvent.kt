/*
 * User actions the user tab screen sends through the MVI event interface.
 */
package com.baidu.homework.activity.user.user_tab

import com.dradenor.base.ui.mvi.IUiEvent

sealed class TabUserEvent : IUiEvent {

    object Load : TabUserEvent()

    object Retry : TabUserEvent()

    object Dismiss : TabUserEvent()

    object Logout : TabUserEvent()
}
