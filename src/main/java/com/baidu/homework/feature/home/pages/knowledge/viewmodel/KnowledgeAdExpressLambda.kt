package com.baidu.homework.feature.home.pages.knowledge.viewmodel

import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.syronix.imp.splash.nativ.ADXAdItem
import com.syronix.imp.splash.nativ.AdItem
import com.baidu.homework.feature.home.data.knowledge.KnowledgeItem

/**
 * branch 为 0 时把 ADX 广告放入面板状态。
 */
internal class KnowledgeAdExpressLambda(private val captured: Any, private val branch: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Branch 0 puts an ADX ad into the panel.
        return when (branch) {
            0 -> {
                val adItem = captured as ADXAdItem
                val uiState = p1 as KnowledgeUiState
                val result: PatchProxyResult = PatchProxy.proxy(arrayOf(adItem, uiState), null, LoadKnowledgeAdCoroutine.changeQuickRedirect, true, 24120, arrayOf(AdItem::class.java, KnowledgeUiState::class.java), KnowledgeUiState::class.java)
                if (result.isSupported) {
                    result.result as KnowledgeUiState
                } else {
                    // Unlike the other ad lambda, the ad goes into the secondary slot, and the
                    // primary slot takes its default.
                    uiState.copy(
                        homeAdImpState = PanelState.Panel(null, KnowledgeItem.AdxAdKnowledgeItem(adItem), 1)
                    )
                }
            }
            // The other branch was the click listener of FlowExpressTemplateV5, which keeps it inline
            // (showMore); nothing builds it here.
            else -> throw UnsupportedOperationException("the click branch is kept inline in FlowExpressTemplateV5")
        }
    }
}
