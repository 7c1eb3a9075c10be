/*
 * Two event kinds whose string form is the des label rather than the constant name.
 */
package com.homework.abtest.internal

enum class ABTestEvent(val des: String) {
    MANUAL_LOAD("launch"),
    APP_FOREGROUND("front");

    override fun toString(): String {
        return des
    }
}
