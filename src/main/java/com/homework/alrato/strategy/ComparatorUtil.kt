package com.homework.alrato.strategy

import ad.alrato.BaseAd
import com.homework.alrato.AdFormat
import com.homework.alrato.model.BiddingModel
import com.homework.alrato.model.CodePos
import com.meituan.robust.ChangeQuickRedirect

/**
 * The aggregator's dynamic-waterfall strategy (its code positions in price order, with the server's
 * bidding rounds). Stand-in, like BaseStrategy: the ad networks are not in this build, so the
 * strategy loads nothing and no bidding round runs; the app's shared lambda classes ask it for the
 * code-position order and for its lazy value.
 */
class ComparatorUtil(
    adPosId: String,
    adType: AdFormat,
    baseAd: BaseAd?,
    loadTimePair: Pair<Long, Long>
) : BaseStrategy(adPosId, adType, baseAd, loadTimePair) {
    @JvmField
    val tag: String = "DynamicStrategy：$adPosId  "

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

        /** The answer of a server bidding round (isA: the A round, else B); no round runs here. */
        @JvmStatic
        fun onBiddingResult(owner: ComparatorUtil, isA: Boolean, model: BiddingModel?) {
        }

        /** The strategy's lazily made value; none is made here. */
        @JvmStatic
        fun lazyStrategyValue(strategy: ComparatorUtil): Any? = null
    }
}
