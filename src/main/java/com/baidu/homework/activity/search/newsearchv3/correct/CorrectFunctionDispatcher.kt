/*
 * Implements a one-argument function whose behaviour depends on caseId. For 0 the argument is a
 * string, and the correct-search activity's current web view has its AI view reset. For 1 the
 * argument is an ItemAction, and a selected item's data is pushed into the knowledge fragment's
 * list adapter. Both branches return Unit, either as supplied by a Robust patch that reports
 * isSupported or after running their own body.
 */
package com.baidu.homework.activity.search.newsearchv3.correct

import com.baidu.homework.activity.search.newsearchv3.ai.WebJsHelper
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.feature.home.pages.knowledge.Knowledge2Fragment
import com.baidu.homework.feature.home.pages.knowledge.viewmodel.ItemAction
import com.alrato.api.reward.RewardInteractionController
import com.meituan.robust.PatchProxy
import com.dradenor.parent.view.GameLoadingProgressView

class CorrectFunctionDispatcher(@JvmField val target: Any, @JvmField val caseId: Int) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        return when (caseId) {
            0 -> {
                val activity = target as NewV2CorrectSearchActivity
                // The string is only handed to the patch hook; the unpatched body does not read
                // it.
                val text = value as String
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(activity, text), null,
                    NewV2CorrectSearchActivity.changeQuickRedirect, true, 7593,
                    arrayOf<Class<*>?>(NewV2CorrectSearchActivity::class.java, String::class.java), Unit::class.java
                )
                if (result.isSupported) {
                    // When a patch takes over, it supplies the return value, which is cast to
                    // Unit?.
                    result.result as Unit?
                } else {
                    val hybridWebView: HybridWebView = activity.currentWebView
                    WebJsHelper.resetAiView(hybridWebView)
                    Unit
                }
            }
            1 -> {
                val fragment = target as Knowledge2Fragment
                val action = value as ItemAction
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(fragment, action), null,
                    Knowledge2Fragment.changeQuickRedirect, true, 23706,
                    arrayOf<Class<*>?>(Knowledge2Fragment::class.java, ItemAction::class.java), Unit::class.java
                )
                if (result.isSupported) {
                    result.result as Unit?
                } else {
                    // Only ItemSelected actions change the adapter; any other ItemAction, or a
                    // null listAdapter, leaves it untouched and still returns Unit.
                    if (action is ItemAction.ItemSelected) {
                        val listAdapter = fragment.listAdapter
                        listAdapter?.updateKnowledgeData(action.item)
                    }
                    Unit
                }
            }
            // Stands inline in RewardInteractionController.startSlideInteraction (its onSlide lambda).
            2 -> throw UnsupportedOperationException("RewardInteractionController handles its own slide")
            // Stands inline in GameLoadingProgressView.init (the composition lambda that calls
            // handleComposition).
            else -> throw UnsupportedOperationException("GameLoadingProgressView handles its own composition")
        }
    }
}
