/*
 * Mutable scene record holding position, image sources and selection flags, where the three
 * position checks compare scenePos against the fixed codes 1, 2 and 3.
 */
package com.dradenor.jump.models

import android.graphics.Bitmap

data class JumpScene(var sceneId: Int = 0,
                     var sceneName: String = "",
                     var scenePos: Int = 2, //1:左侧, 2:正中, 3:右侧
                     var sceneImg: String = "",
                     var jumpUrl: String = "",
                     var hasGet: Boolean = false,
                     var useLocalRes: Boolean = false,
                     var localRes: Int = 0,
                     var isSelected: Boolean = false,
                     var sceneBitmap: Bitmap? = null) {
    /**
     * With the default scenePos of 2, a new scene counts as a face scene, while a value outside 1
     * to 3 matches none of the three checks.
     */
    fun isFaceScene() = scenePos == 2

    fun isSceneLeft() = scenePos == 1

    fun isSceneRight() = scenePos == 3
}
