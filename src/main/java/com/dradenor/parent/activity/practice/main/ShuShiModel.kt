/*
 * Pairs mutable question fields with a list of ShuShiRow, which has no default and must be passed
 * at construction.
 */
package com.dradenor.parent.activity.practice.main

import com.baidu.homework.common.utils.INoProguard
import java.io.Serializable

data class ShuShiModel(
    var tid: String = "",
    var question: String = "",
    var answer: String = "",
    var type: Int = 0,
    var isCorrect: Int = 0,
    var rows: List<ShuShiRow>
) : Serializable, INoProguard
