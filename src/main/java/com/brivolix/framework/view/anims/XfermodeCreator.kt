/*
 * Masks a bitmap to a quad. createShadeWithPoints paints the quad opaque white on a transparent
 * canvas of the bitmap's size, and createBitmapWithShade combines that shade with the image.
 */
package com.brivolix.framework.view.anims

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

object XfermodeCreator{
    fun createBitmapWithShade(src:Bitmap,shade:Bitmap):Bitmap{
        val resultBitmap = Bitmap.createBitmap(src.width,src.height,Bitmap.Config.ARGB_8888)
        val canvas = Canvas(resultBitmap)
        val paint = Paint()
        canvas.drawBitmap(src,0f,0f,paint)
        // With DST_ATOP the result takes its alpha from the shade, so pixels outside the quad
        // become transparent. Pixels inside keep the image's color, with white showing wherever
        // the image itself is transparent.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_ATOP)
        // 源图像为目标图像，混合后以目标图像为准
        canvas.drawBitmap(shade,0f,0f, paint)
        return resultBitmap
    }
    fun createShadeWithPoints(width: Int,height:Int,array: FloatArray):Bitmap{
        val resultBitmap = Bitmap.createBitmap(width,height,Bitmap.Config.ARGB_8888)
        val canvas = Canvas(resultBitmap)
        val paint = Paint()
        // step1 先用透明色进行绘制
        paint.color = Color.TRANSPARENT
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        // step2 再用白色进行绘制
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
        canvas.drawPath(BitmapCreator.createScene(array),paint)
        return resultBitmap
    }
}
