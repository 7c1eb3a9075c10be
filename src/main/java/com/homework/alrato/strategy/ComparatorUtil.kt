package com.homework.alrato.strategy

import com.homework.alrato.model.CodePos
import com.meituan.robust.ChangeQuickRedirect

/**
 * The aggregator's dynamic-waterfall strategy (its code positions in price order, with the server's
 * bidding rounds). Stand-in, like BaseStrategy: the ad networks are not in this build, so no such
 * strategy is built or runs; the app's shared lambda classes ask it for the code-position order and
 * for its lazy value.
 */
class ComparatorUtil {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /** Higher price first, the order that LayeredStrategy and BaseStrategy keep. */
        @JvmStatic
        fun compare(first: CodePos, second: CodePos): Int = second.price.compareTo(first.price)

        /** Orders two code positions by compareFunction (a Comparator over the shared compare lambda). */
        @JvmStatic
        fun compareWith(first: Any?, second: Any?, compareFunction: (Any?, Any?) -> Any?): Int =
            compareFunction(first, second) as Int

        /** The strategy's lazily made value; no strategy is built, so there is none. */
        @JvmStatic
        fun lazyStrategyValue(strategy: ComparatorUtil): Any? = null
    }
}
