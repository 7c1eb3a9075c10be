/*
 * Turns an ad position's waterfall into per-layer timeouts and into ordered groups of CodePos
 * entries. createTimeoutList fills a caller-supplied timeout list with one value per layer, taken
 * either from a single value or from the configured per-level list. sortByCount, sortByPrice and
 * sortByPriority each append groups to a caller-supplied list of lists, choosing a merge-bidding
 * or no-merge variant from the flag. No method clears its output argument, so calling one twice on
 * the same list appends a second set of entries.
 */
package com.homework.alrato.util

import com.homework.alrato.model.AdPos
import com.homework.alrato.model.CodePos
import kotlin.math.abs

object SortCodePosListUtil {

    /**
     * 构建一个广告广告超时时长集合
     */
    @JvmStatic
    fun createTimeoutList(
        currentAdPosConfig: AdPos?,
        layerSize: Int,
        timeoutResize: Double,
        singleTimeout: Long,
        singleTimeoutList: MutableList<Long>
    ) {
        // Zero layers leaves the output list untouched.
        if (layerSize == 0) {
            return
        }
        // A missing config, waterfall config or mode falls back to 0, the single-layer mode.
        when (currentAdPosConfig?.waterfallConfig?.timeoutMode ?: 0) {
            //单层超时
            0 -> {
                // Every layer gets the same value, and timeoutResize is not applied in this mode.
                repeat(layerSize) { singleTimeoutList.add(singleTimeout) }
            }
            //多层超时
            else -> {
                val levelSize = currentAdPosConfig?.waterfallConfig?.levelTimeout?.size ?: 0
                // Example: layerSize 5 with three configured timeouts gives differentSize 2, so
                // two padding entries follow the configured ones.
                val differentSize = layerSize - levelSize
                //瀑布流代码位长度大于动态配置长度
                if (differentSize > 0) {
                    // If levelTimeout is null, levelSize is 0 but this block is skipped, so
                    // nothing is added.
                    currentAdPosConfig?.waterfallConfig?.levelTimeout?.also { configTimeouts ->
                        if (timeoutResize != 1.0) {
                            configTimeouts.forEach {
                                // Divides by the Double factor and truncates, so 500 with
                                // timeoutResize 1.5 gives 333.
                                singleTimeoutList.add((it / timeoutResize).toLong())
                            }
                            repeat(differentSize) {
                                // Padding layers use 300 scaled the same way, so 300 / 1.5 gives
                                // 200.
                                singleTimeoutList.add(
                                    ((300) / timeoutResize).toLong()
                                )
                            }
                        } else {
                            singleTimeoutList.addAll(configTimeouts)
                            // Example: config [800, 600, 400] with layerSize 5 yields [800, 600,
                            // 400, 300, 300].
                            repeat(differentSize) { singleTimeoutList.add(300) }
                        }
                    }
                    //瀑布流代码位长度等于动态配置长度
                } else if (differentSize == 0) {
                    currentAdPosConfig?.waterfallConfig?.levelTimeout?.also { configTimeouts ->
                        if (timeoutResize != 1.0) {
                            configTimeouts.forEach {
                                singleTimeoutList.add((it / timeoutResize).toLong())
                            }
                        } else {
                            singleTimeoutList.addAll(configTimeouts)
                        }
                    }
                } else {
                    //瀑布流代码位长度小于动态配置长度
                    //去掉末尾多出的部分，取前layerSize长度的集合
                    currentAdPosConfig?.waterfallConfig?.levelTimeout?.also { configTimeouts ->
                        val levelSingleTimeOutList = configTimeouts.dropLast(abs(differentSize))
                        if (timeoutResize != 1.0) {
                            levelSingleTimeOutList.forEach {
                                singleTimeoutList.add((it / timeoutResize).toLong())
                            }
                        } else {
                            singleTimeoutList.addAll(levelSingleTimeOutList)
                        }
                    }
                }
            }
        }
    }

    /**
     * 按条数拆分代码位集合
     * @param itList 原始代码位集合
     * @param sortCodePosListAll 排序后代码位集合
     * @param maxOccurs 每组最多的条数
     * @param mergeBidding 同一优先级是否合并竞价参与底价计算
     */
    @JvmStatic
    fun sortByCount(
        itList: List<CodePos>?,
        sortCodePosListAll: MutableList<MutableList<CodePos>>,
        maxOccurs: Int,
        mergeBidding: Boolean
    ) {
        // Null or empty input appends nothing, not even an empty group.
        if (itList == null || itList.isEmpty()) {
            return
        }
        //合并竞价
        if (mergeBidding) {
            sortByCountMergeBidding(itList, sortCodePosListAll, maxOccurs)
        } else {
            //不合并竞价
            sortByCountNoMerge(itList, sortCodePosListAll, maxOccurs)
        }
    }

    /**
     * 合并竞价模式，每组最多maxOccurs个action为1的代码位，其余代码位跟随所在的组
     */
    private fun sortByCountMergeBidding(
        itList: List<CodePos>,
        sortCodePosListAll: MutableList<MutableList<CodePos>>,
        maxOccurs: Int
    ) {
        var count = 0
        var list = mutableListOf<CodePos>()
        // The first group is registered before the loop, so non-bidding entries ahead of the first
        // action 1 entry land in it.
        sortCodePosListAll.add(list)
        for (codePos in itList) {
            if (codePos.action == 1) {
                count++
                //超过最大匹配数
                if (count > maxOccurs) {
                    list = mutableListOf()
                    sortCodePosListAll.add(list)
                    // Reset to 1 because the entry that overflowed is the first one counted in the
                    // new group.
                    count = 1
                }
            }
            list.add(codePos)
        }
    }

    /**
     * 不合并竞价模式
     */
    private fun sortByCountNoMerge(
        itList: List<CodePos>,
        sortCodePosListAll: MutableList<MutableList<CodePos>>,
        maxOccurs: Int
    ) {
        //按条数分组竞价
        for (i in itList.indices step maxOccurs) {
            // The step on the loop chunks by position regardless of action, so 5 entries with
            // maxOccurs 2 give the ranges [0,2), [2,4) and [4,5). Kotlin's step needs a positive
            // maxOccurs and otherwise throws IllegalArgumentException. toMutableList copies each
            // slice, so the groups do not share storage with itList.
            sortCodePosListAll.add(
                itList.subList(i, Math.min(i + maxOccurs, itList.size)).toMutableList()
            )
        }
    }


    /**
     * 按底价相同的为一组
     * @param itList 原始代码位集合
     * @param sortCodePosListAll 排序后代码位集合
     * @param mergeBidding 同一优先级是否合并竞价参与底价计算
     */
    @JvmStatic
    fun sortByPrice(
        itList: List<CodePos>?,
        sortCodePosListAll: MutableList<MutableList<CodePos>>,
        mergeBidding: Boolean
    ) {
        if (itList == null || itList.isEmpty()) {
            return
        }
        //合并竞价
        if (mergeBidding) {
            sortByPriceMergeBidding(itList, sortCodePosListAll)
        } else {
            //不合并竞价
            sortByPriceNoMerge(itList, sortCodePosListAll)
        }
    }

    /**
     * 合并竞价模式，action为1的代码位底价变化时新建一组，其余代码位跟随所在的组；
     * 开头的非竞价代码位单独开一组，并与其后第一个竞价代码位合为一组
     */
    private fun sortByPriceMergeBidding(
        itList: List<CodePos>,
        sortCodePosListAll: MutableList<MutableList<CodePos>>
    ) {
        // Starting at -1 makes the first bidding entry open a group unless its price is -1.
        var lastPrice = -1
        var list: MutableList<CodePos>? = null
        // Set only when the entry at index 0 is non-bidding. It stops the next bidding entry from
        // opening a second group and is cleared by any bidding entry.
        var reuseFirstGroup = false
        // Example, with n non-bidding and b bidding: [n0, b1 price 10, n2, b3 price 10, b4 price
        // 8] gives [[n0, b1, n2, b3], [b4]], because non-bidding entries after index 0 join the
        // open group.
        itList.forEachIndexed { index, codePos ->
            if (codePos.action == 1) {
                //底价不相同 则创一个新的list
                if (codePos.price != lastPrice) {
                    if (!reuseFirstGroup) {
                        list = mutableListOf()
                        sortCodePosListAll.add(list!!)
                    }
                    lastPrice = codePos.price
                }
                reuseFirstGroup = false
            } else if (index == 0) {//非竞价位的第一个
                list = mutableListOf()
                sortCodePosListAll.add(list!!)
                reuseFirstGroup = true
            }
            list?.add(codePos)
        }
    }


    /**
     * 不合并竞价模式
     */
    private fun sortByPriceNoMerge(
        itList: List<CodePos>,
        sortCodePosListAll: MutableList<MutableList<CodePos>>
    ) {
        // Null means no entry has been seen yet, so the first entry never closes a group.
        var lastPrice: Int? = null
        var current = mutableListOf<CodePos>()

        // Groups runs of equal adjacent prices without sorting, so prices [10, 10, 8, 10] give
        // [[10,10],[8],[10]].
        itList.forEach { codePos ->
            if (lastPrice != null && codePos.price != lastPrice) {
                if (current.isNotEmpty()) {
                    sortCodePosListAll.add(current)
                }
                current = mutableListOf()
            }
            current.add(codePos)
            lastPrice = codePos.price
        }

        // Flushes the last run, which the loop never adds itself.
        if (current.isNotEmpty()) {
            sortCodePosListAll.add(current)
        }
    }


    @JvmStatic
    fun sortByPriority(
        itList: List<CodePos>?,
        sortCodePosListAll: MutableList<MutableList<CodePos>>,
        mergeBidding: Boolean
    ) {
        if (itList.isNullOrEmpty()) return
        //合并竞价
        if (mergeBidding) {
            sortByPriorityMergeBidding(itList, sortCodePosListAll)
        } else {
            //不合并竞价
            sortByPriorityNoMerge(itList, sortCodePosListAll)
        }
    }

    /**
     * 合并竞价模式
     */
    private fun sortByPriorityMergeBidding(
        itList: List<CodePos>,
        sortCodePosListAll: MutableList<MutableList<CodePos>>
    ) {
        // Int.MIN_VALUE makes the first entry count as a priority change unless its own priority
        // is Int.MIN_VALUE.
        var lastPriority = Int.MIN_VALUE
        val groups = mutableListOf<MutableList<CodePos>>()
        // Holds the pending entries of the current priority, plus any leading non-bidding ones
        // carried over while groups is still empty.
        var synthesizedGroup = mutableListOf<CodePos>()
        // Stays true while the pending entries contain no action 1 entry.
        var canMerge = true
        // sortedBy is stable, so equal priorities keep their input order.
        val sortedList = itList.sortedBy { it.priority }    // 默认生序排列
        sortedList.forEachIndexed { index, codePos ->       // 检查合并竞价是否符合插入规则，是则插入到上次的Group，否则插入到新的Group
            val priority = codePos.priority
            if (priority != lastPriority) {
                // On a priority change, pending entries without a bidding one are folded into the
                // previous group, which is then re-sorted by price descending. Pending entries
                // that include a bidding entry become a new group instead. Example: A(p1, bidding,
                // 5), B(p1, 9), C(p2, 7), D(p3, bidding, 3) give [[B, C, A], [D]].
                if (canMerge) {
                    val lastGroup = groups.lastOrNull()
                    // With no group yet, the pending entries are kept and carried into the next
                    // priority's pending list.
                    if (lastGroup != null) {
                        lastGroup.addAll(synthesizedGroup)
                        if (lastGroup.size > 1) {
                            lastGroup.sortByDescending {
                                it.price
                            }
                        }
                        // addAll has already copied the element references into lastGroup, so
                        // clearing the pending list leaves the merged group intact.
                        synthesizedGroup.clear()
                    }
                    lastPriority = priority
                } else {
                    groups.add(synthesizedGroup)
                    // A fresh list is needed because the old one now belongs to groups, and
                    // clearing it would empty that group.
                    synthesizedGroup = mutableListOf()
                    lastPriority = priority
                    canMerge = true
                }
            }
            if (codePos.action == 1) {
                canMerge = false
            }
            synthesizedGroup.add(codePos)
            // The last entry triggers the same flush, since no later priority change follows. With
            // no earlier group, the pending list becomes the only group.
            if (index == sortedList.size - 1) {
                if (canMerge) {
                    val lastGroup = groups.lastOrNull()
                    if (lastGroup != null) {
                        lastGroup.addAll(synthesizedGroup)
                        if (lastGroup.size > 1) {
                            lastGroup.sortByDescending {
                                it.price
                            }
                        }
                        synthesizedGroup.clear()
                    } else {
                        groups.add(synthesizedGroup)
                    }
                } else {
                    groups.add(synthesizedGroup)
                }
            }
        }
        sortCodePosListAll.addAll(groups)
    }

    /**
     * 不合并竞价模式
     */
    private fun sortByPriorityNoMerge(
        itList: List<CodePos>,
        sortCodePosListAll: MutableList<MutableList<CodePos>>
    ) {
        // Makes one group per distinct priority, keeping input order within each group.
        val priorityMap = mutableMapOf<Int, MutableList<CodePos>>()
        itList.forEach { codePos ->      // 按优先级分组
            priorityMap.getOrPut(codePos.priority, { mutableListOf() }).add(codePos)
        }
        // Groups come out in ascending priority regardless of map iteration order.
        val sortedMap = priorityMap.entries.sortedBy { it.key }     // 默认生序排列
            .map { it.value }.toMutableList()
        sortCodePosListAll.addAll(sortedMap)
    }


}
