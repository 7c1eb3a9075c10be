/*
 * Builds a KnowledgeUiState transform for when no ad is available: it puts an EmptyAdItem, wrapped
 * as an AdKnowledgeItem, into homeAdImpState.
 */
package com.baidu.homework.feature.home.pages.knowledge.viewmodel

import com.baidu.homework.feature.home.data.knowledge.KnowledgeItem
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * 没有广告时在面板中放入空广告占位。
 */
internal class EmptyAdStateLambda : Function1<KnowledgeUiState, KnowledgeUiState> {
    override fun invoke(p1: KnowledgeUiState): KnowledgeUiState {
        // A supported proxy result replaces the default copy; the redirect field used is
        // LoadKnowledgeAdCoroutine's, not one of this class's own.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(p1), null, LoadKnowledgeAdCoroutine.changeQuickRedirect, true, 24121, arrayOf(KnowledgeUiState::class.java), KnowledgeUiState::class.java)
        return if (result.isSupported) {
            result.result as KnowledgeUiState
        } else {
            // copy leaves all other fields unchanged; the Panel gets the empty item in its first
            // slot, null in its second and 2 last.
            p1.copy(
                homeAdImpState = PanelState.Panel(KnowledgeItem.AdKnowledgeItem(EmptyAdItem()), null, 2)
            )
        }
    }
}
