package com.brivolix.framework.view.anims

import android.graphics.Path

/**
 * Path helpers for the quads of [PointsArray].
 */
object BitmapCreator {
    /**
     * The closed polygon through the points of array, taken as x, y pairs in order.
     */
    fun createScene(array: FloatArray): Path {
        val path = Path()
        var i = 0
        while (i + 1 < array.size) {
            if (i == 0) path.moveTo(array[0], array[1]) else path.lineTo(array[i], array[i + 1])
            i += 2
        }
        path.close()
        return path
    }
}
