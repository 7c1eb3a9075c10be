package com.dradenor.camera.entity

import androidx.annotation.DrawableRes

/**
 * A guide bubble over one mode tab: the mode id, the bubble image, on which side of the tab it
 * points (isLeft) and its arrow style. Bubbles with a lower priority value are shown first.
 */
data class ModeBubbleConfig @JvmOverloads constructor(
    val modelId: Int,
    @DrawableRes val bubbleImage: Int,
    val isLeft: Boolean = false,
    val arrowType: Int = 0,
    val priority: Int = 0
) {
    /** A bubble without an image has nothing to show. */
    fun canShow(): Boolean = bubbleImage != 0
}
