/*
 * Finds the box a four-corner quad covers, clamped to contain the origin. When that box leaves the
 * bitmap, it builds a larger bitmap with the quad filled gray and the original drawn on top at a
 * shifted position. needFillImage and fillImageWithColor both go through computeRect.
 */
package com.brivolix.framework.view.anims

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

object ImageFiller{
    /**
     * Left is the least of 0 and the two left x values, and top is the least of 0 and the two top
     * y values; right and bottom are maxima taken with 0. Points (-10,5, 100,-4, 110,200, -2,190)
     * give (-10,-4,110,200). Empty input returns zeros, and any other length under eight throws.
     */
    fun computeRect(array: FloatArray):FloatArray{
        if(array.isEmpty())return floatArrayOf(0f, 0f, 0f, 0f)
        var left = 0f
        if(array[0] < left){
            left = array[0]
        }
        if(array[6] < left){
            left = array[6]
        }
        var top = 0f
        if(array[1] < top){
            top = array[1]
        }
        if(array[3] < top){
            top = array[3]
        }

        var right = 0f
        if(array[2] > right){
            right = array[2]
        }
        if(array[4] > right){
            right = array[4]
        }
        var bottom = 0f
        if(array[5] > bottom){
            bottom = array[5]
        }
        if(array[7] > bottom){
            bottom = array[7]
        }
        return floatArrayOf(left,top,right,bottom)

    }

    fun needFillImage(bitmap: Bitmap,array: FloatArray):Boolean{
        val rect = computeRect(array)
        return rect[0] < 0 || rect[1] < 0 || rect[2] > bitmap.width || rect[3] > bitmap.height
    }

    fun fillImageWithColor(bitmap: Bitmap,array: FloatArray):Bitmap{
        if(!needFillImage(bitmap,array)){
            return bitmap
        }
        val rect = computeRect(array)
        val offsetX = rect[0]
        val offsetY = rect[1]

        val right = max(0f,rect[2]-bitmap.width)
        val bottom = max(0f,rect[3] - bitmap.height)

        // A 100x200 bitmap with box (-10,-4,110,200) gains 10 px on the left, 10 on the right and
        // 4 above, giving 120x204 with the original drawn at (10,4).
        val w = bitmap.width + abs(min(0f,offsetX)) + right
        val h = bitmap.height + abs(min(0f,offsetY)) + bottom

        val newPoints = PointsArray.copyWithOffset(array,offsetX,offsetY)
        val fillBitmap = Bitmap.createBitmap(w.toInt(),h.toInt(),Bitmap.Config.ARGB_8888)
        // 创建了填充背景
        val canvas = Canvas(fillBitmap)
        val fillPaint = Paint().also{
            it.color = Color.GRAY
            it.style = Paint.Style.FILL
        }
        canvas.drawPath(BitmapCreator.createScene(newPoints),fillPaint)
        canvas.drawBitmap(bitmap,0f - offsetX,0f - offsetY,fillPaint)
        return fillBitmap
    }
}
