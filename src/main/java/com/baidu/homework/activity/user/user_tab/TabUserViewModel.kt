package com.baidu.homework.activity.user.user_tab

import androidx.lifecycle.viewModelScope
import com.dradenor.base.ui.mvi.BaseViewModel
import com.dradenor.base.ui.mvi.IUiEvent
import com.dradenor.base.ui.mvi.IUiState
import kotlinx.coroutines.launch

class TabUserViewModel : BaseViewModel() {
    companion object {
        /**
         * Lets reducers be written against TabUserUiState, so copy(...) can be called directly
         * inside setState.
         */
        fun TabUserViewModel.applyState(reducer: TabUserUiState.() -> TabUserUiState) =
            setState(reducer)
    }

    val repository = TabUserRepository()

    fun handleEvent(event: UserTabUiEvent) {
        when (event) {
            is UserTabUiEvent.LoadVipOnlineCard -> {
                viewModelScope.launch {
                    retry(3, 0L) {
                        repository.fetchData(2)
                    }
                }
            }

            is UserTabUiEvent.LoadVipCard -> {
                viewModelScope.launch {
                    val result = retry(3, 0L) {
                        repository.fetchData(1)
                    }
                    // A successful result that is not VipCardData becomes a failure, so onSuccess
                    // is skipped.
                    val cardRes = result.map { (it as? VipCardData) ?: error("data parsed error") }
                    // On failure userVipStatus keeps whatever value it already had.
                    cardRes.onSuccess { data ->
                        applyState {
                            // Index 1 is the second card. If it is missing or has no title or
                            // subtitle, error() throws an IllegalStateException inside the
                            // reducer.
                            copy(
                                userVipStatus = SuccessCardData(
                                    title =
                                    data.cardsItem.cardList.getOrNull(1)?.title
                                        ?: error("vip card data parsed error"),
                                    subTitle =
                                    data.cardsItem.cardList.getOrNull(1)?.subTitle?.firstOrNull()
                                        ?: error("vip card data parsed error"),
                                    item = data
                                )
                            )
                        }
                    }
                }
            }

            is UserTabUiEvent.LoadKnowledgeCenter -> {
                viewModelScope.launch {
                    val result = retry(3, 0L) {
                        repository.fetchData(3)
                    }
                    // A list of the wrong type becomes null here rather than failing the Result.
                    val cardRes =
                        result.map { it as? List<KnowledgeCenterData> }
                    applyState {
                        copy(
                            userFuncState =
                                cardRes.getOrNull()?.ifEmpty { null }?.let {
                                    KnowledgeCenterSuccess(it)
                                } ?: KnowledgeCenterState.KnowledgeCenterEmpty.instance
                        )
                    }
                }
            }

            is UserTabUiEvent.LoadParentEntrance -> {
                viewModelScope.launch {
                    val result = retry(3, 0L) {
                        repository.fetchData(4)
                    }
                    val funcRes = result.map { it as? Pair<*, *> }
                    applyState {
                        val mainEntry = funcRes.getOrNull()?.first as? ParentEntranceData
                        val coreEntry = funcRes.getOrNull()?.second as? ParentEntranceData
                        copy(
                            userActivityState = if (mainEntry == null && coreEntry == null) {
                                ParentEntranceState.ParentEntranceEmpty.instance
                            } else {
                                ParentEntranceSuccess(mainEntry, coreEntry)
                            }
                        )
                    }
                }
            }
        }
    }

    override fun dispatchEvent(event: IUiEvent) {
        // Any event that is not a UserTabUiEvent throws ClassCastException.
        handleEvent(event as UserTabUiEvent)
    }

    override fun onCleared() {
        // Releases the repository's data source before the base ViewModel clears.
        repository.onCleared()
        super.onCleared()
    }

    /**
     * Every section starts empty and changes only when its Load event produces a result.
     */
    override fun providerInitState(): IUiState =
        TabUserUiState(
            userVipStatus = VipCardState.NoneVipCard,
            userFuncState = KnowledgeCenterState.KnowledgeCenterEmpty.instance,
            userInfoState = UserInfoState.UserInfoEmpty.instance,
            userActivityState = ParentEntranceState.ParentEntranceEmpty.instance,
        )
}
