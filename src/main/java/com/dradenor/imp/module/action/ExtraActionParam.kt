package com.dradenor.imp.module.action

/**
 * Only dialogType 1L shows the middle dialog; any other value dismisses it.
 */
data class ExtraActionParam(
    var dialogType: Long = 0L,    // 1展示  0不展示 middleDialog
    var gradeId: String = ""
)
