/*
 * Adapts two unrelated one-argument callbacks to a single Function1, choosing the behavior by the
 * type code given at construction and casting target and the argument to what that branch expects.
 * Type 0 forwards a selected position from a SearchPanelController to its search listener's
 * activity. Type 1 turns a loaded Vip_knowledge into a new KnowledgeUiState. Each branch first
 * offers the call to its PatchProxy hook and returns the hook's result when the hook takes the
 * call, so the code below runs only when no patch handles it.
 */
package com.baidu.homework.activity.search.newsearchv3.utils

import com.baidu.homework.activity.search.newsearchv3.core.ActivityHolder2
import com.baidu.homework.common.net.model.v1.Vip_knowledge
import com.baidu.homework.feature.home.data.knowledge.KnowledgeItem
import com.baidu.homework.feature.home.pages.knowledge.viewmodel.KnowledgeSnapshot
import com.baidu.homework.feature.home.pages.knowledge.viewmodel.KnowledgeUiState
import com.baidu.homework.feature.home.pages.knowledge.viewmodel.LoadVipKnowledgeCoroutine
import com.meituan.robust.PatchProxy
import com.dradenor.parent.activity.web.actions.CustomLetteringShareAction
import com.dradenor.parent.manager.ShareManager

/**
 * target must be of the class that the chosen branch casts to, or invoke throws
 * ClassCastException. The same holds for p1, which must be an Int for type 0 and a
 * KnowledgeUiState for type 1.
 */
class FunctionAdapter(@JvmField val target: Any?, @JvmField val type: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (type) {
            0 -> {
                val controller = target as SearchPanelController
                val position = p1 as Int
                // The hook gets the controller as its first argument with a null receiver, so a
                // patch sees the same inputs as the branch body.
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(controller, position),
                    null,
                    SearchPanelController.changeQuickRedirect,
                    true,
                    8615,
                    arrayOf<Class<*>?>(
                        SearchPanelController::class.java,
                        Int::class.javaPrimitiveType
                    ),
                    Unit::class.java
                )
                if (result.isSupported) {
                    result.result as Unit?
                } else {
                    val listener = controller.searchListener
                    // The position is forwarded only when a listener is set and its own patch
                    // point does not take the call; Unit is returned either way.
                    if (listener != null && !PatchProxy.proxy(
                            arrayOf<Any?>(position),
                            listener,
                            ActivityHolder2.changeQuickRedirect,
                            false,
                            7254,
                            arrayOf<Class<*>?>(Int::class.javaPrimitiveType),
                            Void.TYPE
                        ).isSupported
                    ) {
                        listener.activity.selectPosition(position, true)
                    }
                    Unit
                }
            }

            1 -> {
                val vipKnowledge = target as Vip_knowledge
                val state = p1 as KnowledgeUiState
                val res = PatchProxy.proxy(
                    arrayOf<Any?>(vipKnowledge, state),
                    null,
                    LoadVipKnowledgeCoroutine.changeQuickRedirect,
                    true,
                    24128,
                    arrayOf<Class<*>?>(
                        Vip_knowledge::class.java,
                        KnowledgeUiState::class.java
                    ),
                    KnowledgeUiState::class.java
                )
                if (res.isSupported) {
                    res.result as KnowledgeUiState?
                } else {
                    // Returns a new state rather than changing the given one. Its
                    // knowledgeListenerStatus wraps the item in a KnowledgeSnapshot with null as
                    // the second value and 2 as the third, and every other field is carried over
                    // by copy.
                    state.copy(
                        knowledgeListenerStatus = KnowledgeSnapshot(
                            KnowledgeItem.VipKnowledgeItem(vipKnowledge), null, 2
                        )
                    )
                }
            }

            // Stands inline in CustomLetteringShareAction.onClick (the share's sucAction lambdas).
            else -> throw UnsupportedOperationException("CustomLetteringShareAction logs its own share result")
        }
    }
}
