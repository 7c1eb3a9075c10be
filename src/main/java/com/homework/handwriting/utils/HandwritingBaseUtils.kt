/*
 * Holds constants for the handwriting code: a search type number, two type strings, referrer tags,
 * and two route strings declared as var, so they can be reassigned.
 */
package com.homework.handwriting.utils

object HandwritingBaseUtils {

    const val SEARCH_TYPE_HANDWRITING = 20
    const val TYPE_1 = "1"
    const val TYPE_2 = "2"
    const val REFER_CAMERA = "camera"
    const val REFER_HISTORY = "wc_history"
    const val REFER_EXAMPLE = "wc_example"
    const val REFER_RESULT = "wc_result"

    @JvmField
    var SINGLE_SEARCH_URL = "zyb://question-vue/page/result-chinese-word"
    @JvmField
    var ERROR_404 = "zyb://question-vue/page/result-exception"
}
