/*
 * Loads the member knowledge card for the current grade through the repository and applies the
 * Result to TabUserViewModel.
 */
package com.baidu.homework.activity.user.user_tab

import com.baidu.homework.activity.papers.paper_list.GradeHelper

import kotlinx.coroutines.CoroutineScope

/**
 * 会员知识卡片拉取
 */
class VipOnlineCardFetch(
    private val viewModel: TabUserViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val grade = GradeHelper.getCurrentGrade()
        val repository: TabUserRepository = this.viewModel.repository
        val result2 = repository.fetchData(grade)
        // A failure goes to VipLogicTrainStateFunction, while a success whose value is null
        // changes no state at all.
        val failure = result2.exceptionOrNull()
        if (failure == null) {
            val viponlineKnowledgeMycard = result2.getOrNull()
            if (viponlineKnowledgeMycard != null) {
                TabUserViewModel.applyState(
                    this.viewModel,
                    androidx.room.VipPoemStateFunction(viponlineKnowledgeMycard, 1)
                )
            }
        } else {
            TabUserViewModel.applyState(
                this.viewModel,
                androidx.room.VipLogicTrainStateFunction(failure, 1)
            )
        }
    }
}
