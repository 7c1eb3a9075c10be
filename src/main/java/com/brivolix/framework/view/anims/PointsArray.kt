/*
 * Helpers that return shifted copies of an eight-float quad in corner order top-left, top-right,
 * bottom-right, bottom-left, leaving the input array unchanged.
 */
package com.brivolix.framework.view.anims

object PointsArray{
    fun addBottomPoint(array: FloatArray,bottom: Float):FloatArray{
        // copyOfRange throws when the array holds fewer than eight floats and cuts longer arrays
        // to eight; the same holds for every helper here except copy.
        val dst = array.copyOfRange(0, 8)
        dst[5] += bottom
        dst[7] += bottom
        return dst
    }
    fun addLeftPoint(array: FloatArray,left: Float):FloatArray{
        val dst = array.copyOfRange(0, 8)
        // Subtracts from all four x values, so it moves the whole quad rather than one corner.
        dst[0] -= left
        dst[2] -= left
        dst[4] -= left
        dst[6] -= left
        return dst
    }
    fun addRightPoint(array: FloatArray,right: Float):FloatArray{
        val dst = array.copyOfRange(0, 8)
        dst[2] += right
        dst[4] += right
        return dst
    }
    fun addTopPoint(array: FloatArray,top: Float): FloatArray{
        val dst = array.copyOfRange(0, 8)
        dst[1] -= top
        dst[3] -= top
        dst[5] -= top
        dst[7] -= top
        return dst
    }

    fun copy(array:FloatArray):FloatArray{
        val dst = FloatArray(array.size)
        for (i in array.indices){
            dst[i] = array[i]
        }
        return dst
    }

    fun copyWithOffset(array:FloatArray,left:Float,top:Float):FloatArray{
        // Moves every corner by minus the offsets; offsets (-10,-4) turn corner (-10,5) into
        // (0,9).
        val dst = array.copyOfRange(0, 8)
        dst[0] -= left
        dst[1] -= top
        dst[2] -= left
        dst[3] -= top
        dst[4] -= left
        dst[5] -= top
        dst[6] -= left
        dst[7] -= top
        return dst
    }
    fun create(width:Float,height:Float):FloatArray{
        return floatArrayOf(0.0f, 0.0f, width, 0.0f, width, height, 0.0f, height)
    }
}
