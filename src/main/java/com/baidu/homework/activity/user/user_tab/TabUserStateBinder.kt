/*
 * Turns the user tab's state flow into view updates on TabUserNewFragment. The binder is itself a
 * function of the flow, a coroutine scope and a map of last values. One call starts four
 * observers, all in that scope and all sharing that one map. Each observer acts only on the state
 * subclass it checks for: loaded user info refreshes the header, a loaded knowledge center feeds
 * the function views, and a parent entrance value shows the entrance banner while any other state
 * hides it.
 */
package com.baidu.homework.activity.user.user_tab

import android.view.View
import androidx.collection.ArrayMap
import com.dradenor.base.ui.ext.observeState
import com.meituan.robust.ChangeQuickRedirect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Bound to one user tab. Each part of TabUserUiState, keyed by its property, is handed to the
 * fragment when it changes: the vip card, the user info header, the function areas and the
 * activity entrance.
 */
class TabUserStateBinder(
    private val fragment: TabUserNewFragment
) : (Flow<TabUserUiState>, CoroutineScope, ArrayMap<Any, Any?>) -> Unit {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(flow: Flow<TabUserUiState>, scope: CoroutineScope, lastValues: ArrayMap<Any, Any?>) {
        // Unlike the three observers below, this one passes every VIP status value on, unfiltered,
        // to a PageStateCallback built on the fragment.
        flow.observeState<TabUserUiState, Any?, Any>(scope, lastValues, TabUserUiState::userVipStatus) {
            androidx.room.PageStateCallback(fragment, 2).invoke(it)
        }
        flow.observeState<TabUserUiState, Any?, Any>(scope, lastValues, TabUserUiState::userInfoState) {
            // Only the loaded state refreshes; any other userInfoState leaves the header as it
            // was.
            if (it is UserInfoState.UserInfoLoaded) {
                fragment.refreshUserInfo()
            }
        }
        flow.observeState<TabUserUiState, Any?, Any>(scope, lastValues, TabUserUiState::userFuncState) {
            // Other function states are ignored, so the views keep their last content. Each view
            // is nullable and is skipped when null.
            if (it is KnowledgeCenterState.KnowledgeCenterLoaded) {
                val center = it.userCenter
                fragment.userKeyFuncView?.work(center.headRegion)
                fragment.activeCenterView?.work(center.activityCenter)
                fragment.functionsView?.work(center.subRegion)
                // When specialRegion is null the banner view is not touched and keeps what it
                // showed before.
                center.specialRegion?.let { region -> fragment.jgwBannerView?.work(region) }
            }
        }
        flow.observeState<TabUserUiState, Any?, Any>(scope, lastValues, TabUserUiState::userActivityState) {
            if (it is ParentEntranceState.ParentEntranceValue) {
                val item = it.valueData
                // The item is stored on the fragment while the entrance is visible and cleared
                // when it hides, so after this observer runs it is non-null just when
                // knowledgeNpsView is shown.
                fragment.bListValueItem = item
                fragment.knowledgeNpsView?.visibility = View.VISIBLE
                fragment.bannerImageView?.bind(item.image)
                fragment.titleTextView?.text = item.title
            } else {
                // Any state other than a value hides the entrance and drops the stored item.
                fragment.bListValueItem = null
                fragment.knowledgeNpsView?.visibility = View.GONE
            }
        }
    }
}
