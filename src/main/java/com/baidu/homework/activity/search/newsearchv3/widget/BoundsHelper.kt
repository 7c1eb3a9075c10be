/*
 * Turns eight floats, read as four x,y corners, into a left, top, right, bottom box that always
 * contains the origin.
 */
package com.baidu.homework.activity.search.newsearchv3.widget

object BoundsHelper {

    fun getBounds(array: FloatArray): FloatArray {
        if (array.isEmpty()) {
            return floatArrayOf(0f, 0f, 0f, 0f)
        }

        // Starting at 0 clamps the result: left and top never exceed 0, and right and bottom never
        // drop below it. For example, [-2,1, 5,-3, 4,6, -1,2] gives [-2,-3,5,6].
        var left = 0F
        var top = 0F
        var right = 0F
        var bottom = 0F

        if (array[0] < 0) {//left
            left = array[0]
        }
        if (array[6] < left) {
            left = array[6]
        }
        if (array[1] < 0) {//top
            top = array[1]
        }
        if (array[3] < top) {
            top = array[3]
        }
        if (array[2] > 0) {//right
            right = array[2]
        }
        if (array[4] > right) {
            right = array[4]
        }
        if (array[5] > 0) {//bottom
            bottom = array[5]
        }
        if (array[7] > bottom) {
            bottom = array[7]
        }

        return floatArrayOf(left, top, right, bottom)
    }
}
