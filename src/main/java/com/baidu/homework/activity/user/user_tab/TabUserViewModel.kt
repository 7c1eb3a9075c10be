package com.baidu.homework.activity.user.user_tab

import androidx.lifecycle.viewModelScope
import com.baidu.homework.activity.papers.paper_list.GradeUtils
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.ParentActivityActentrance
import com.dradenor.base.ui.mvi.BaseViewModel
import com.dradenor.base.ui.mvi.IUiEffect
import stats.LoginManager
import kotlinx.coroutines.launch

class TabUserViewModel : BaseViewModel<TabUserUiState, TabUserUiEvent, IUiEffect>() {
    companion object {
        /**
         * Lets reducers be written against TabUserUiState, so copy(...) can be called directly
         * inside setState.
         */
        fun TabUserViewModel.applyState(reducer: TabUserUiState.() -> TabUserUiState) =
            setState(reducer)

        /** Applies a reducer built as a plain function of the state (the fetch callbacks' form). */
        @JvmName("applyStateFn")
        fun applyState(model: TabUserViewModel, reducer: (Any?) -> Any?) =
            model.setState { reducer(this) as TabUserUiState }
    }

    val repository = TabUserRepository()

    /**
     * Each load event runs its fetch in viewModelScope; the fetch applies the result to the
     * matching part of TabUserUiState.
     */
    fun handleEvent(event: TabUserUiEvent) {
        when (event) {
            is TabUserUiEvent.LoadVipCardAction -> viewModelScope.launch { VipOnlineCardFetch(this@TabUserViewModel).invoke(this) }
            is TabUserUiEvent.TabUserRefreshAction -> viewModelScope.launch { UserInfoFetch(this@TabUserViewModel).invoke(this) }
            is TabUserUiEvent.LoadUserConfigAction -> viewModelScope.launch { KnowledgeUcenterFetch(this@TabUserViewModel).invoke(this) }
            is TabUserUiEvent.LoadActEntranceAction -> viewModelScope.launch { loadActEntrance() }
        }
    }

    /**
     * The activity entrance for the current grade and identity (as the ask-record page asks for
     * its banner); the first entry with a value becomes the tab's entrance, none leaves it empty.
     */
    private suspend fun loadActEntrance() {
        val user = LoginManager.getInstance().getUser()
        val input = ParentActivityActentrance.Input.buildInput(
            "", GradeUtils.resolveGrade().toString(), user?.identity?.toString() ?: "", "", "", ""
        )
        repository.dataSource.post(input, object : NetRequest.ResponseListener<ParentActivityActentrance>() {
            override fun onResponse(response: ParentActivityActentrance?) {
                val item = response?.bList?.firstOrNull { !it.value.isNullOrEmpty() }?.value?.firstOrNull()
                applyState {
                    copy(userActivityState = if (item == null) ParentEntranceState.ParentEntranceEmpty
                        else ParentEntranceState.ParentEntranceValue(item))
                }
            }
        }, null)
    }

    override fun dispatchEvent(event: TabUserUiEvent) {
        handleEvent(event)
    }

    override fun onCleared() {
        // Releases the repository's data source before the base ViewModel clears.
        repository.onCleared()
        super.onCleared()
    }

    /**
     * Every section starts empty and changes only when its Load event produces a result.
     */
    override fun providerInitState(): TabUserUiState =
        TabUserUiState(
            userVipStatus = VipCardState.VipCardNone.INSTANCE,
            userFuncState = KnowledgeCenterState.KnowledgeCenterEmpty,
            userInfoState = UserInfoState.UserInfoEmpty,
            userActivityState = ParentEntranceState.ParentEntranceEmpty,
        )
}
