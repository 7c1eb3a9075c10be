/*
 * Holds lazily built tables that turn an interaction type number into the string value each
 * platform expects. Looking up a type that a table lacks with get or [] gives null.
 */
package com.alrato.api.util

/**
 * 交互类型到各平台对应取值的映射
 */
object InteractionMapping{
    /**
     * Keys 1 and 3 share one value, as do keys 2 and 4.
     */
    val oppo: Map<Int, String> by lazy {
        mapOf(
            1 to "1",
            3 to "1",
            2 to "2",
            4 to "2",
        )
    }
    /**
     * Here each of keys 1 to 4 gets its own value.
     */
    val normal: Map<Int, String> by lazy {
        mapOf(
            1 to "1",
            3 to "2",
            2 to "3",
            4 to "4",
        )
    }

    val fenglan: Map<Int, String> by lazy {
        mapOf(
            1 to "0",
            3 to "0",
            2 to "2",
            4 to "2",
        )
    }
    val huawei: Map<Int, String> by lazy {
        mapOf(
            1 to "0",
            3 to "1",
            2 to "2",
            4 to "2",
        )
    }
    val huichuan: Map<Int, String> by lazy {
        mapOf(
            1 to "0",
            3 to "1",
            2 to "2",
            4 to "2",
        )
    }
    val keda: Map<Int, String> by lazy {
        mapOf(
            1 to "0",
            3 to "1",
            2 to "2",
            4 to "2",
        )
    }
    /**
     * Unlike the other tables, this one also covers 0, 5, 6 and 9, and its values are
     * percent-encoded.
     */
    val honer: Map<Int, String> by lazy {
        mapOf(
            0 to "%7B%5C%22type%5C%22%3A0%7D",
            1 to "%7B%5C%22type%5C%22%3A1%7D",
            2 to "%7B%5C%22type%5C%22%3A2%7D",
            3 to "%7B%5C%22type%5C%22%3A3%7D",
            4 to "%7B%5C%22type%5C%22%3A4%7D",
            5 to "%7B%5C%22type%5C%22%3A5%7D",
            6 to "%7B%5C%22type%5C%22%3A6%7D",
            9 to "%7B%5C%22type%5C%22%3A9%7D",
        )
    }
}
