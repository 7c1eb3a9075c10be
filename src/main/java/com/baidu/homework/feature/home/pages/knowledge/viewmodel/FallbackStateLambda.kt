/*
 * Builds the KnowledgeUiState transform that LoadVipKnowledgeCoroutine passes to
 * KnowledgeViewModel.updateState as its last case, when neither data list has anything to show.
 */
package com.baidu.homework.feature.home.pages.knowledge.viewmodel

import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * 没有可展示的知识点数据时重置为空数据。
 */
internal class FallbackStateLambda : Function1<KnowledgeUiState, KnowledgeUiState> {
    override fun invoke(p1: KnowledgeUiState): KnowledgeUiState {
        // A supported proxy result short-circuits the reset. The redirect field read is
        // LoadVipKnowledgeCoroutine's, so patching is keyed to that object, not this class.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(p1), null, LoadVipKnowledgeCoroutine.changeQuickRedirect, true, 24129, arrayOf(KnowledgeUiState::class.java), KnowledgeUiState::class.java)
        return if (result.isSupported) {
            result.result as KnowledgeUiState
        } else {
            // Only knowledgeListenerStatus is reset to an empty KnowledgeSnapshot; copy keeps the panel and other
            // fields.
            p1.copy(
                knowledgeListenerStatus = KnowledgeSnapshot()
            )
        }
    }
}
