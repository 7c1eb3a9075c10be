/*
 * Two helpers share one (Any) -> Any class chosen by kind. Kind 0 casts value to OperatorItem and
 * returns the updated KnowledgeUiState. Any other kind casts value to ClientBiddingController and
 * labels an IndexedValue of CodePos with its request index.
 */
package com.baidu.homework.feature.home.pages.knowledge.viewmodel

import com.baidu.homework.feature.home.data.knowledge.OperatorItem
import com.homework.alrato.model.CodePos
import com.homework.alrato.strategy.ClientBiddingController
import com.meituan.robust.PatchProxy

class KnowledgeAdMapper(
    val value: Any,
    val kind: Int,
) : (Any) -> Any {

    override fun invoke(p1: Any): Any = when (kind) {
        0 -> {
            val item = value as OperatorItem
            stateLambda(item)(p1 as KnowledgeUiState)
        }
        else -> {
            val controller = value as ClientBiddingController
            formatCodePosLambda(controller)(p1 as IndexedValue<*>)
        }
    }

    companion object {
        /**
         * copy keeps every other state field, so only floatButtonStatus changes.
         */
        private fun stateLambda(item: OperatorItem): (KnowledgeUiState) -> KnowledgeUiState = { bootstrap ->
            val result = PatchProxy.proxy(arrayOf<Any?>(item, bootstrap), null, LoadKnowledgeCoroutine.EntryResponseCallback.changeQuickRedirect, true, 24107, arrayOf<Class<*>>(OperatorItem::class.java, KnowledgeUiState::class.java), KnowledgeUiState::class.java)
            if (result.isSupported) result.result as KnowledgeUiState else bootstrap.copy(floatButtonStatus = Feedback.Submitted(item))
        }

        /**
         * The label is the index in brackets followed by the controller's formatting of the
         * CodePos, so IndexedValue(2, pos) gives "[adReqIndex=2]" plus formatCodePos(pos); when
         * PatchProxy reports supported, its result is returned instead.
         */
        private fun formatCodePosLambda(controller: ClientBiddingController): (IndexedValue<*>) -> CharSequence {
            val controller2 = controller
            return { indexedCodePos ->
                val result = PatchProxy.proxy(arrayOf<Any?>(controller2, indexedCodePos), null, ClientBiddingController.changeQuickRedirect, true, 30090, arrayOf<Class<*>>(ClientBiddingController::class.java, IndexedValue::class.java), CharSequence::class.java)
                // The value is cast to CodePos without a check, so an IndexedValue holding another
                // type throws here.
                if (result.isSupported) result.result as CharSequence else "[adReqIndex=" + indexedCodePos.index + "]" + ClientBiddingController.formatCodePos(indexedCodePos.value as CodePos)
            }
        }
    }
}
