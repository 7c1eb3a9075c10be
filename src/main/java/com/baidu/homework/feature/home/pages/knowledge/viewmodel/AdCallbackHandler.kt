/*
 * Turns a list of AdItem results into KnowledgeViewModel state updates. callback forwards the list
 * to handleAdResult, which runs only when the PatchProxy check does not report itself supported;
 * it then picks one state function for each recognised ADX item.
 */
package com.baidu.homework.feature.home.pages.knowledge.viewmodel

import com.baidu.homework.base.ResultCallback
import com.meituan.robust.PatchProxy
import com.syronix.imp.splash.nativ.ADXAdItem
import com.syronix.imp.splash.nativ.AdItem

class AdCallbackHandler(val viewModel: KnowledgeViewModel) : ResultCallback<List<AdItem>> {

    override fun callback(result: List<AdItem>?) {
        handleAdResult(viewModel, result)
    }

    companion object {
        private fun handleAdResult(viewModel: KnowledgeViewModel, adItemList: List<AdItem>?) {
            if (!PatchProxy.proxy(arrayOf<Any?>(viewModel, adItemList), null, LoadKnowledgeAdCoroutine.changeQuickRedirect, true, 24122, arrayOf<Class<*>>(KnowledgeViewModel::class.java, List::class.java), Void.TYPE).isSupported) {
                // A null list, not an empty one, marks the ad slot empty; an empty list runs no
                // loop and leaves state unchanged.
                if (adItemList == null) {
                    KnowledgeViewModel.updateState(viewModel, EmptyAdStateLambda() as (KnowledgeUiState) -> KnowledgeUiState)
                    return
                }

                for (adItem in adItemList) {
                    if (adItem is ADXAdItem) {
                        val bid = adItem.bid.toString()
                        // Only ADX items whose bid string is "1301" or "1309" update state; other
                        // items are skipped, and several matches are applied in list order.
                        if (bid == "1301") {
                            KnowledgeViewModel.updateState(viewModel, KnowledgeAdOrBookLambda(adItem, 0) as (KnowledgeUiState) -> KnowledgeUiState)
                        } else if (bid == "1309") {
                            KnowledgeViewModel.updateState(viewModel, KnowledgeAdExpressLambda(adItem, 0) as (KnowledgeUiState) -> KnowledgeUiState)
                        }
                    }
                }
            }
        }
    }
}
