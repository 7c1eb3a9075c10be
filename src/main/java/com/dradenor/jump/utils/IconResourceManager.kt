/*
 * Holds the remote GIF addresses for the medal ribbon animation, one for horizontal layout and one
 * for vertical.
 */
package com.dradenor.jump.utils

/**
 * @Description 飘带图标动画
 */
object IconResourceManager {
    const val ANIM_MEDAL_RIBBON_HORIZONTAL =
        "https://cdn.example/sports/action/anim_medal_ribbon_horizontal-5c264766.gif"
    const val ANIM_MEDAL_RIBBON_VERTICAL =
        "https://cdn.example/sports/action/anim_medal_ribbon_vertical-1ed506ad.gif"
}
