/*
 * Dispatches by kind among three small functions held in one (Any) -> Any class. Kind 0 stores a
 * list of entry values as the bottom banner state, kind 1 formats a CodePos through
 * ClientBiddingController, and any other kind passes an AdEventData to
 * FlowExpressCustomAdapter.handleAdEvent.
 */
package com.baidu.homework.feature.home.pages.knowledge.viewmodel

import app.data.AdEventData
import com.baidu.homework.common.net.model.v1.ParentActivityActentrance
import com.baidu.homework.feature.home.data.knowledge.KnowledgeItem
import com.homework.fastad.custom.FlowExpressCustomAdapter
import com.homework.alrato.model.CodePos
import com.homework.alrato.strategy.ClientBiddingController
import com.meituan.robust.PatchProxy

class KnowledgeListMapper(
    val value: Any,
    val kind: Int,
) : (Any) -> Any {

    override fun invoke(p1: Any): Any = when (kind) {
        0 -> {
            // The cast to List<ValueItem> checks only that value is a List; element types are not
            // verified until the items are read.
            val list = value as List<ParentActivityActentrance.BListItem.ValueItem>
            stateLambda(list)(p1 as KnowledgeUiState)
        }
        1 -> {
            val controller = value as ClientBiddingController
            formatCodePosLambda(controller)(p1 as CodePos)
        }
        else -> FlowExpressCustomAdapter.handleAdEvent(value as FlowExpressCustomAdapter, p1 as AdEventData)
    }

    companion object {
        /**
         * Without a PatchProxy result, copy sets bottomBannerStatus to an ItemSelected wrapping
         * the whole list and leaves the other fields as they were.
         */
        private fun stateLambda(item: List<ParentActivityActentrance.BListItem.ValueItem>): (KnowledgeUiState) -> KnowledgeUiState = { bootstrap ->
            val result = PatchProxy.proxy(arrayOf<Any?>(item, bootstrap), null, LoadKnowledgeCoroutine.EntryResponseCallback.changeQuickRedirect, true, 24108, arrayOf<Class<*>>(List::class.java, KnowledgeUiState::class.java), KnowledgeUiState::class.java)
            if (result.isSupported) result.result as KnowledgeUiState else bootstrap.copy(bottomBannerStatus = ItemAction.ItemSelected(KnowledgeItem.ValueListItem(item)))
        }

        private fun formatCodePosLambda(controller: ClientBiddingController): (CodePos) -> CharSequence {
            val controller2 = controller
            return { codePos ->
                val result = PatchProxy.proxy(arrayOf<Any?>(controller2, codePos), null, ClientBiddingController.changeQuickRedirect, true, 30088, arrayOf<Class<*>>(ClientBiddingController::class.java, CodePos::class.java), CharSequence::class.java)
                // Unlike the KnowledgeAdMapper variant, no request index prefix is added; the
                // string is formatCodePos alone.
                if (result.isSupported) result.result as CharSequence else ClientBiddingController.formatCodePos(codePos)
            }
        }
    }
}
