/*
 * Each call of invoke registers eight observers on the given flow. All of them run in the given
 * scope and share the one lastValues map. Each observer is keyed by a different property
 * reference, so the last values of different parts of the state stay apart in that map. A change
 * to one part reaches only its own handler, which is built with this fragment and an int argument.
 */
package com.baidu.homework.feature.home.pages.knowledge

import androidx.collection.ArrayMap
import com.baidu.homework.activity.search.newsearchv3.correct.ActivityActionFunction
import com.baidu.homework.activity.search.newsearchv3.correct.CorrectFunctionDispatcher
import com.baidu.homework.activity.search.newsearchv3.correct.DispatchFunction1
import com.baidu.homework.feature.home.pages.knowledge.viewmodel.KnowledgeUiState
import com.dradenor.base.ui.ext.observeState
import com.meituan.robust.ChangeQuickRedirect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Bound to one fragment. Each part of the knowledge state, read through its property reference
 * (also the key of its last value), is handed when it changes to the fragment's handler for it.
 */
class KnowledgeUiStateCollector(
    private val fragment: Knowledge2Fragment
) : (Flow<KnowledgeUiState>, CoroutineScope, ArrayMap<Any, Any?>) -> Unit {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(flow: Flow<KnowledgeUiState>, scope: CoroutineScope, lastValues: ArrayMap<Any, Any?>) {
        // The handler is constructed inside the lambda, so a new one is made for every changed
        // value and none is kept between changes.
        flow.observeState<KnowledgeUiState, Any?, Any>(scope, lastValues, ArticleListStatusProperty.INSTANCE) { androidx.room.KnowledgeListFunction(fragment, 2).invoke(it) }
        flow.observeState<KnowledgeUiState, Any?, Any>(scope, lastValues, MiddleBannerStatusProperty.INSTANCE) { KnowledgeFragmentActionHandler(fragment, 0).invoke(it) }
        // This property and the next are passed as objects rather than through INSTANCE. Either
        // way, one shared instance is the map key, and it must stay the same across emissions for
        // the last value to be found.
        flow.observeState<KnowledgeUiState, Any?, Any>(scope, lastValues, BottomBannerStatusProperty) { CorrectFunctionDispatcher(fragment, 1).invoke(it) }
        flow.observeState<KnowledgeUiState, Any?, Any>(scope, lastValues, FloatButtonStatusProperty) { HomepageTabsHandler(fragment, 0).invoke(it) }
        flow.observeState<KnowledgeUiState, Any?, Any>(scope, lastValues, HomeAdImpStateProperty.INSTANCE) { KnowledgeFragmentEventHandler(fragment, 0).invoke(it) }
        flow.observeState<KnowledgeUiState, Any?, Any>(scope, lastValues, HomeDataStatusProperty.INSTANCE) { androidx.room.PageStateCallback(fragment, 3).invoke(it) }
        flow.observeState<KnowledgeUiState, Any?, Any>(scope, lastValues, KnowledgeListenerStatusProperty.INSTANCE) { DispatchFunction1(fragment, 1).invoke(it) }
        flow.observeState<KnowledgeUiState, Any?, Any>(scope, lastValues, HomePoemStatusProperty.INSTANCE) { ActivityActionFunction(fragment, 2).invoke(it) }
    }
}
