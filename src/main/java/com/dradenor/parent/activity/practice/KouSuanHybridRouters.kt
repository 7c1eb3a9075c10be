/*
 * Holds two subject codes as compile-time string constants.
 */
package com.dradenor.parent.activity.practice

object KouSuanHybridRouters {
    const val SUBJECT_MATH = "2"
    const val SUBJECT_CHINESE = "1"
}
