/*
 * Holds fixed tables that translate integer interaction codes into string codes, one table per
 * target. Each table is built on first call to its getter and the same map is returned afterwards.
 * Several tables send two input codes to one output, and a key missing from a table yields null on
 * lookup.
 */
package com.homework.fastad.common.tool

object InteractionMapping {

    /**
     * Keeps 1 and 4 as they are but swaps 2 and 3, so 3 gives "2" and 2 gives "3".
     */
    private val normalLazy = lazy {
        mapOf(
            1 to "1",
            3 to "2",
            2 to "3",
            4 to "4"
        )
    }

    /**
     * Merges codes in pairs: 1 and 3 give "1", and 2 and 4 give "2".
     */
    private val oppoLazy = lazy {
        mapOf(
            1 to "1",
            3 to "1",
            2 to "2",
            4 to "2"
        )
    }

    /**
     * Zero-based output: 1 gives "0", 3 gives "1", and both 2 and 4 give "2"; the huichuan and
     * keda tables hold identical entries.
     */
    private val huaweiLazy = lazy {
        mapOf(
            1 to "0",
            3 to "1",
            2 to "2",
            4 to "2"
        )
    }

    private val huichuanLazy = lazy {
        mapOf(
            1 to "0",
            3 to "1",
            2 to "2",
            4 to "2"
        )
    }

    private val kedaLazy = lazy {
        mapOf(
            1 to "0",
            3 to "1",
            2 to "2",
            4 to "2"
        )
    }

    /**
     * Both 1 and 3 give "0" here.
     */
    private val fenglanLazy = lazy {
        mapOf(
            1 to "0",
            3 to "0",
            2 to "2",
            4 to "2"
        )
    }

    /**
     * Keys are 0–6 and 9, each with its own fixed string; 7 and 8 return null.
     */
    private val honerLazy = lazy {
        mapOf(
            0 to "%7B%5C%22type%5C%22%3A0%7D",
            1 to "%7B%5C%22type%5C%22%3A1%7D",
            2 to "%7B%5C%22type%5C%22%3A2%7D",
            3 to "%7B%5C%22type%5C%22%3A3%7D",
            4 to "%7B%5C%22type%5C%22%3A4%7D",
            5 to "%7B%5C%22type%5C%22%3A5%7D",
            6 to "%7B%5C%22type%5C%22%3A6%7D",
            9 to "%7B%5C%22type%5C%22%3A9%7D"
        )
    }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still build each map once.
     */
    fun getNormal() = normalLazy.value

    fun getOppo() = oppoLazy.value

    fun getHuawei() = huaweiLazy.value

    fun getHuichuan() = huichuanLazy.value

    fun getKeda() = kedaLazy.value

    fun getFenglan() = fenglanLazy.value

    fun getHoner() = honerLazy.value
}
