/*
 * Holds one key point: its position, its text and a changeable x coordinate.
 */
package com.dradenor.sdk.player.ui.component.bottom.widget

import com.baidu.homework.common.utils.INoProguard

data class KeyPoint(
    val position: Long,
    val info: String,
    var xPos: Float = 0f
) : INoProguard
