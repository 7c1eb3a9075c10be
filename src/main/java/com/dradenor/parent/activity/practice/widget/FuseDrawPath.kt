/*
 * Holds constant drawing data: a line color and a fill color, and, for three shapes, a box size
 * and a point list. In each point list the first entry holds one x,y pair and each later entry
 * holds three pairs.
 */
package com.dradenor.parent.activity.practice.widget

import android.graphics.Color

class FuseDrawPath {

    companion object {
        val pathColor = Color.parseColor("#FFE4301e") //熔断线颜色
        /**
         * Same RGB as pathColor but with alpha 0x14, about 8 percent opacity.
         */
        val fillColor = Color.parseColor("#14E4301e") //熔断背景颜色
    }

    /**  ---------------------------------大屏熔断区域点---------------------------------   */

    class PathBigWidth {
        companion object {
            /**
             * This is the box for the points below; the last pair of each entry lies inside it,
             * but one other value, -4, does not.
             */
            const val width = 126f
            const val height = 40f

            //路径点
            val pathPoint = arrayOf(
                arrayOf(27f, 10f),
                arrayOf(34f, 2f, 121f, 3f, 123.5f, 21f),
                arrayOf(125f, 34f, 73.5f, 39.5f, 56f, 39.5f),
                arrayOf(4f, 39.5f, -4f, 21f, 8f, 13f)
            )
        }
    }

    class PathSmall {
        companion object {
            /**
             * This is the box for the smaller shape; the last pair of each entry lies inside it,
             * while values such as 82 and -2.5 do not.
             */
            const val width = 75f
            const val height = 60f

            //路径点
            val pathPoint = arrayOf(
                arrayOf(24f, 14f),
                arrayOf(31.5f, 0.5f, 65.5f, -1f, 73f, 13f),
                arrayOf(82f, 30f, 62f, 58f, 28f, 58f),
                arrayOf(-2.5f, 58f, -2.5f, 13f, 13f, 13f)
            )
        }
    }

    /**  ---------------------------------对勾区域点-----------------------------------   */
    class PathRight {
        companion object {
            const val width_move = 9
            const val width_move_bias = 0.8f
            const val width_move_bias_yw = 0.25f
            const val height_move = 0
            /**
             * Every value in this check mark's point list lies inside this 45 by 28 box.
             */
            const val width = 45f
            const val height = 28f

            //路径点
            val pathPoint = arrayOf(
                arrayOf(3f, 19f),
                arrayOf(4f, 21f, 6f, 26f, 12f, 26f),
                arrayOf(18f, 26f, 33f, 11f, 43f, 3f)
            )
            //路径颜色
            val pathColor = Color.parseColor("#FF00962b")
        }
    }


}
