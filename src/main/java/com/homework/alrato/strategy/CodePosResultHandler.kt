/*
 * Dispatches on opType. A value of 0 forwards an adapter and code position to the controller
 * config's onCodePosResult and returns Unit. Any other value forwards a Boolean and an Int to
 * BaseAiContainerView.handleStateChange and returns its result.
 */
package com.homework.alrato.strategy

import ad.alrato.AdAdapter
import com.baidu.homework.activity.search.newsearchv3.ai.BaseAiContainerView
import com.homework.alrato.model.CodePos

class CodePosResultHandler(@JvmField val target: Any?, @JvmField val opType: Int) :
    Function2<Any?, Any?, Any?> {
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        // The target and both arguments are cast to what the chosen branch expects, and a mismatch
        // throws ClassCastException.
        return when (opType) {
            0 -> {
                (target as ClientBiddingController).invokeCodePosResult(p1 as AdAdapter, p2 as CodePos)
                Unit
            }

            else -> {
                BaseAiContainerView.handleStateChange(target as BaseAiContainerView, p1 as Boolean, p2 as Int)
            }
        }
    }

    private fun ClientBiddingController.invokeCodePosResult(adapter: AdAdapter, codePos: CodePos) {
        config.onCodePosResult(adapter, codePos)
    }
}
