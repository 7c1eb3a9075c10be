/*
 * Builds, on demand, a text form of one row of code positions using the list's toString.
 */
package com.homework.alrato.strategy

import com.homework.alrato.model.CodePos
import kotlin.jvm.functions.Function0

class SortedRowLog(
    private val row: List<CodePos>
) : Function0<String> {
    override fun invoke(): String = row.toString()
}
