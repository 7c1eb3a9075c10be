/*
 * Crops the current bitmap to a four-corner quad, pads it with gray when the quad reaches past the
 * bitmap, then animates a perspective warp from that quad toward a target quad. startAnim runs
 * crop, fillImage and anim in that order, and all of them read the points field it sets. Each
 * frame is drawn into one reused bitmap and shown through setImageBitmap, which also replaces
 * currentBitmap. The AnimEndListener is told when the animator ends.
 */
package com.brivolix.framework.view.anims

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.widget.ImageView

import androidx.appcompat.graphics.drawable.LinearInterpolation
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.min

class CorrectingAnimView :AppCompatImageView {
    /**
     * Eight floats, x then y for top-left, top-right, bottom-right and bottom-left, which is the
     * order ImageFiller.computeRect reads them in.
     */
    private var points:FloatArray? = null
    private var currentBitmap:Bitmap? = null
    private var duration = 150L
    private var animatorEndListener:AnimEndListener? = null
    fun setAnimEndListener(listener: AnimEndListener){
        this.animatorEndListener = listener
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    fun setDuration(duration:Long){
        this.duration = duration
    }

    private fun init(){
        scaleType = ImageView.ScaleType.FIT_CENTER
    }
    /**
     * Forces FIT_CENTER back on each call, so code that wants MATRIX must set it again afterwards,
     * as fillImage does.
     */
    override fun setImageBitmap(bm: Bitmap?) {
        super.setImageBitmap(bm)
        currentBitmap = bm
        scaleType = ImageView.ScaleType.FIT_CENTER
    }
    private fun crop(bitmap: Bitmap?):Bitmap?{
        bitmap?.let {
            val updateBitmap = XfermodeCreator.createBitmapWithShade(
                it, XfermodeCreator.createShadeWithPoints(it.width, it.height, points!!))
            setImageBitmap(updateBitmap)
            scaleType = ImageView.ScaleType.FIT_CENTER
            return updateBitmap
        }
        return null
    }
    private fun fillImage(cropBitmap:Bitmap?,needFill: Boolean):Bitmap?{
        if(!needFill ||cropBitmap==null||points==null){
            return cropBitmap
        }
        scaleType = ImageView.ScaleType.MATRIX
        val matrix = imageMatrix
        val image = ImageFiller.fillImageWithColor(cropBitmap,points!!)
        setImageBitmap(image)
        scaleType = ImageView.ScaleType.MATRIX
        val rect = ImageFiller.computeRect(points!!)

        // The padding offsets are both at most 0, and the original pixels sit at (-left, -top) in
        // the padded bitmap. Translating by the offsets keeps those pixels where they were: left
        // -10 and top -4 give a translation of (-10, -4).
        matrix?.preTranslate(rect[0],rect[1])
        imageMatrix = matrix
        return image
    }
    private fun anim(animBitmap: Bitmap?,endPoints:FloatArray,needFill: Boolean){
        if(needFill){
            // Shifts start and end by the same padding so both quads use the padded bitmap's
            // coordinates; offsets (-10, -4) add 10 to each x and 4 to each y.
            val rect = ImageFiller.computeRect(points!!)
            val offsetX = min(rect[0],0f)
            val offsetY = min(rect[1],0f)
            val orgPoints = PointsArray.copyWithOffset(points!!,offsetX,offsetY)
            val targetPoints = PointsArray.addTopPoint(PointsArray.addLeftPoint(endPoints,offsetX),offsetY)
            startAnimation(animBitmap,orgPoints,targetPoints)
        }else{
            startAnimation(animBitmap,points!!,endPoints)
        }
    }
    private fun startAnimation(animBitmap: Bitmap?,start: FloatArray,end: FloatArray){
        animBitmap?:return
        val w = animBitmap.width
        val h = animBitmap.height
        // src stays the fixed source quad for setPolyToPoly, while dst is rebuilt each frame from
        // end, src2 and the animated fraction.
        val src = PointsArray.copy(start)
        val src2 = src.clone()
        val animator = ValueAnimator.ofFloat(0f,1f)
        animator.duration = duration
        val matrix = Matrix()
        val dst = FloatArray(8)
        // One bitmap the size of animBitmap is reused for every frame, so warped corners beyond it
        // are clipped.
        val bitmap = Bitmap.createBitmap(w,h,animBitmap.config)
        val canvas = Canvas(bitmap)
        animator.addUpdateListener { animator ->
            val animation = animator.animatedValue as Float
            for (i in 0 until 8){
                dst[i] = LinearInterpolation.b(end[i],src2[i],animation,src2[i])
            }
            // --- 刷新 ---
            matrix.reset()
            matrix.setPolyToPoly(src, 0, dst, 0,4)
            // Clearing first stops the previous frame from showing outside the newly warped quad.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            canvas.drawBitmap(animBitmap, matrix, null)
            setImageBitmap(bitmap)
        }
        animator.addListener(object :Animator.AnimatorListener{
            override fun onAnimationRepeat(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                animatorEndListener?.animEndEvent()
            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationStart(animation: Animator?) {

            }

        })
        animator.start()

    }
    /**
     * Needs a bitmap set beforehand, a non-null start, and eight floats in both start and end;
     * otherwise a !! or an index access throws. Frames replace currentBitmap, so a later call
     * crops whatever frame is showing.
     */
    fun startAnim(start: FloatArray?,end: FloatArray){
        points = start
        val cropImage = crop(currentBitmap)
        // 对图像进行截取
        val needFill = ImageFiller.needFillImage(cropImage!!,points!!)
        val fillImage = fillImage(cropImage,needFill)
        anim(fillImage,end,needFill)
    }
}
