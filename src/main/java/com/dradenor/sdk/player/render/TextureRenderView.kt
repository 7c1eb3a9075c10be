/*
 * Shows video frames in a TextureView whose transform is rebuilt from the video size and scale
 * type on every measure pass. It keeps the first SurfaceTexture it receives, wraps it in a Surface
 * for the attached player, and reattaches the same texture when the view gets a new one.
 * Screenshots read the view's current bitmap, pass it through the stored scale matrix, and can
 * then be fitted into the part of the view visible on screen.
 */
package com.dradenor.sdk.player.render

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import android.view.View

import com.dradenor.sdk.player.player.AbstractPlayer

@SuppressLint("ViewConstructor")
class TextureRenderView(context: Context) : TextureView(context),
    IRenderView,
    TextureView.SurfaceTextureListener {

    /**
     * Both stay 0 until setVideoSize gets positive values, and onMeasure skips the transform while
     * either is 0.
     */
    private var videoWidth = 0
    private var videoHeight = 0
    // 缩放类型
    private var videoScaleType = 0
    // 当前纹理
    private var curSurfaceTexture: SurfaceTexture? = null
    private var surface: Surface? = null
    /**
     * Filled in by ScaleMatrixHelper on each measure with a video size; screenshots reuse it, so
     * they follow the last layout.
     */
    private val curMatrix by lazy { Matrix() }

    /**
     * Only handed a Surface when the first texture becomes available, so attachToPlayer must be
     * called before that.
     */
    private var mediaPlayer: AbstractPlayer? = null

    init {
        surfaceTextureListener = this
    }


    override val view: View
        get() = this

    /**
     * A copy of the transform the scale type gives, without a pinch zoom on top.
     */
    fun getScaleTypeMatrix(): Matrix = Matrix(curMatrix)

    /**
     * Sizes of zero or less are ignored and the last valid size is kept.
     */
    override fun setVideoSize(videoWidth: Int, videoHeight: Int) {
        if (videoWidth > 0 && videoHeight > 0) {
            this.videoWidth = videoWidth
            this.videoHeight = videoHeight
            requestLayout()
        }
    }

    override fun setVideoRotation(degree: Int) {
        // Rotates the whole view, not just the transform matrix.
        rotation = degree.toFloat()
    }

    override fun setScaleType(scaleType: Int) {
        videoScaleType = scaleType
        requestLayout()
    }

    override fun attachToPlayer(player: AbstractPlayer?) {
        mediaPlayer = player
    }

    override fun doScreenShot(): Bitmap? {
        // The bitmap property is null when no texture is available, and the result is null too.
        return getCurrentMatrixBitmap(bitmap)
    }

    override fun doVisibleAreaScreenShot(): Bitmap? {
        val screenBitmap = bitmap ?: return null
        val originBitmap = getCurrentMatrixBitmap(screenBitmap) ?: return null
        val viewRect = Rect()
        // getGlobalVisibleRect returns false when no part of the view is on screen.
        if (!getGlobalVisibleRect(viewRect) || viewRect.isEmpty) return null
        val newBitmap =
            Bitmap.createBitmap(viewRect.width(), viewRect.height(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(newBitmap)
        // Fits the full width: origin 1920x1080 in a 1080x1920 view gives 1080x607.5 at top
        // 656.25.
        if (videoScaleType == 7) {
            val dstRectF = RectF()
            val srcRatio = originBitmap.width * 1.0f / originBitmap.height
            val viewWidth = viewRect.width() * 1.0f
            val viewHeight = viewRect.height() * 1.0f
            val scaleWidth = viewWidth
            val scaleHeight = scaleWidth / srcRatio
            dstRectF.set(
                (viewWidth - scaleWidth) / 2.0f,
                (viewHeight - scaleHeight) / 2.0f,
                (viewWidth + scaleWidth) / 2.0f,
                (viewHeight + scaleHeight) / 2.0f
            )
            val paint = Paint()
            paint.color = Color.BLACK
            // Fills the whole output black first, so bars remain where the frame does not reach.
            canvas.drawRect(Rect(0, 0, viewRect.width(), viewRect.height()), paint)
            canvas.drawBitmap(originBitmap, null, dstRectF, null)
        } else if (videoScaleType == 0 || videoScaleType == 6) {
            val paint = Paint()
            paint.color = Color.BLACK
            val dstRectF = RectF()
            // A frame that fits in both directions is centered at its own size with no scaling.
            if (originBitmap.width <= viewRect.width() && originBitmap.height <= viewRect.height()) {
                //view 宽高都不小于视频宽高，居中显示
                dstRectF.set(
                    (viewRect.width() - originBitmap.width) / 2.0f,
                    (viewRect.height() - originBitmap.height) / 2.0f,
                    (viewRect.width() + originBitmap.width) / 2.0f,
                    (viewRect.height() + originBitmap.height) / 2.0f
                )
            } else {
                //至少有一边超出 view，等比缩小后居中
                val srcRatio: Float = originBitmap.width * 1.0f / originBitmap.height
                val viewWidth: Float = viewRect.width() * 1.0f
                val viewHeight: Float = viewRect.height() * 1.0f
                // Example: 1920x1080 into 1080x600 gives 1.78 < 1.8, so it takes the height branch
                // with a 1066.7 px width and 6.67 px left margin.
                if (srcRatio > viewWidth / viewHeight) {
                    //按宽适配
                    val scaleWidth = viewWidth
                    val scaleHeight: Float = scaleWidth / srcRatio
                    dstRectF.set(
                        0f, (viewHeight - scaleHeight) / 2.0f,
                        viewWidth,
                        (viewHeight + scaleHeight) / 2.0f
                    )
                } else {
                    //按高适配
                    val scaleHeight: Float = viewHeight
                    val scaleWidth: Float = scaleHeight * srcRatio
                    dstRectF.set(
                        (viewWidth - scaleWidth) / 2.0f, 0f,
                        (viewWidth + scaleWidth) / 2.0f,
                        viewHeight
                    )
                }
            }
            canvas.drawRect(Rect(0, 0, viewRect.width(), viewRect.height()), paint)
            canvas.drawBitmap(originBitmap, null, dstRectF, null)
        } else if (videoScaleType == 4) {
            val newBitmap2 =
                Bitmap.createBitmap(viewRect.width(), viewRect.height(), Bitmap.Config.ARGB_8888)
            val canvas2 = Canvas(newBitmap2)
            val paint = Paint()
            paint.color = Color.BLACK
            // 原尺寸居中放置
            val dstLeft = ((viewRect.width() - originBitmap.width) * 0.5f + 0.5f).toInt()
            val dstRight =
                if (originBitmap.width <= viewRect.width()) viewRect.width() - dstLeft else originBitmap.width + dstLeft
            val dstTop = ((viewRect.height() - originBitmap.height) * 0.5f + 0.5f).toInt()
            val dstBottom =
                if (originBitmap.height <= viewRect.height()) viewRect.height() - dstTop else originBitmap.height + dstTop
            val dstRect = Rect(
                dstLeft,
                dstTop,
                dstRight,
                dstBottom
            )
            canvas2.drawRect(dstRect, paint)
            canvas2.drawBitmap(originBitmap, null, dstRect, null)
            return newBitmap2
        } else {
            // Other scale types return the raw view bitmap without the matrix applied.
            return screenBitmap
        }
        return newBitmap
    }

    private fun getCurrentMatrixBitmap(originBitmap: Bitmap?): Bitmap? {
        return originBitmap?.run {
            // Filtering is on, so scaled pixels are smoothed.
            Bitmap.createBitmap(this, 0, 0, this.width, this.height, curMatrix, true)
        }
    }


    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // Returning false keeps the SurfaceTexture alive after the view detaches, so it can be
        // reattached later and freed in release().
        return false
    }

    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        if (curSurfaceTexture != null) {
            // Reattaching keeps the player on its original Surface, so it needs no new one.
            setSurfaceTexture(curSurfaceTexture!!)
        } else {
            curSurfaceTexture = surfaceTexture
            val newSurface = Surface(surfaceTexture)
            this.surface = newSurface
            mediaPlayer?.setSurface(newSurface)
        }
    }

    override fun release() {
        // Releases the Surface before the texture behind it, but keeps the references, so the view
        // is not reusable afterwards.
        surface?.apply {
            release()
        }
        curSurfaceTexture?.apply {
            release()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (videoWidth > 0 && videoHeight > 0) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            val height = MeasureSpec.getSize(heightMeasureSpec)
            // The transform is applied during measure, so setVideoSize and setScaleType call
            // requestLayout to refresh it.
            setTransform(
                ScaleMatrixHelper.getScaleMatrix(
                    curMatrix,
                    width * 1.0f,
                    height * 1.0f,
                    videoWidth * 1.0f,
                    videoHeight * 1.0f,
                    videoScaleType,
                )
            )
            setMeasuredDimension(
                width,
                height
            )
        } else {
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
        }
    }

}
