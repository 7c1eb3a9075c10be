/*
 * Replaces the stretch of a string running from its first "{" through its last "}" with new text,
 * using findMatchStringRange to locate it, and offers a null-to-default string fallback.
 */
package com.baidu.homework.activity.newhomepage.utils

fun adReplaceRange(oldStr: String, replaceStr: String): String? {
    val findMatchStringRange = findMatchStringRange(oldStr)
    // Without braces both indices stay 0, so end must exceed start. For example, "ab{x}c" gives
    // (2, 4), and replaceRange(2, 5, "Y") yields "abYc".
    return if (findMatchStringRange.second > findMatchStringRange.first) {
        oldStr.replaceRange(findMatchStringRange.first, findMatchStringRange.second + 1, replaceStr)
    } else {
        null
    }
}

/**
 * Index of the first "{" and of the last "}" in [str].
 */
fun findMatchStringRange(str: String): Pair<Int, Int> {
    var start = 0
    var end = 0
    var startIndex = -1
    str.forEachIndexed { index, c ->
        val char = c.toString()
        if (char == "{") {
            if (startIndex == -1) {
                start = index
                startIndex = 1
            } else {
                startIndex += 1
            }
        }

        if (char == "}") {
            if (startIndex > 0) {
                startIndex -= 1
            }
            end = index
        }

    }
    return Pair(start, end)
}

fun safeKotlinString(string: String?, default: String = ""): String {
    return string ?: default
}
