/*
 * Gathers short string codes naming component kinds as compile-time constants, so they can be used
 * in when branches and annotations.
 */
package com.dradenor.imp.models

object IMP {

    /**
     * Each code must stay distinct, since a duplicate would make two kinds match the same value.
     */
    const val TYPE_DAN_MU = "BC"
    const val TYPE_TEXT = "T"
    const val TYPE_DIALOG = "D"
    const val TYPE_PIC = "P"
    const val TYPE_WEB = "F"
    const val TYPE_GRADE = "G"
    const val TYPE_CONTAINER="C"
    const val TYPE_ROBOT = "R"
    const val TYPE_BTN_BOTTOM = "BB"
    const val TYPE_NA_PAY = "PA"
    const val TYPE_HOT = "H"
    const val TYPE_SELL = "SA"
    const val TYPE_GRADE_BTN = "GH"
    const val TYPE_GRADE_DIALOG = "GD"
}
