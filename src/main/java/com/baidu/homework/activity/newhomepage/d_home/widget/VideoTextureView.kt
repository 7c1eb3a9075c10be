/*
 * Plays a video from a URI through MediaPlayer on this TextureView and lets the user pan, fling
 * and pinch-zoom the picture. When the surface becomes available, a player is created and prepared
 * asynchronously. Once prepared, adjustAspectRatio builds a base matrix that keeps the video's
 * aspect ratio and covers the fit region. Touches go to both the pinch detector and the gesture
 * detector. Scroll, fling and zoom all edit the shared mTextureMatrix, then fitCropRect pulls the
 * picture back so it covers the fit region. setVideoUri must be called before the surface appears,
 * because the URI is read only at that moment; destroying the surface releases the player.
 */
package com.baidu.homework.activity.newhomepage.d_home.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import android.widget.Scroller
import androidx.constraintlayout.utils.widget.CenterOffset
import androidx.core.view.accessibility.RectOffsetHelper
import app.display2.DisplayUtils
import com.baidu.homework.common.photo.core.PinchZoomDetector
import diagnostics.Logger2
import java.io.IOException
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * 支持屏幕放大缩小，拖拽移动
 */
class VideoTextureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : TextureView(context, attrs, defStyle), GestureDetector.OnGestureListener, PinchZoomDetector.ZoomCallback, TextureView.SurfaceTextureListener {
    private val log = Logger2.forTag("VideoTextureView")
    private var mediaPlayer: MediaPlayer? = null
    private var mSurface: Surface? = null
    private var mVideoUri: Uri? = null
    /**
     * Area the picture must always cover; if unset, onMeasure fills it with the whole measured
     * view.
     */
    private var mFitRegion: Rect? = null
    private var mOnReadyListener: VideoPlaybackListener? = null
    private val mGestureDetector: GestureDetector = GestureDetector(context, this)
    private val mZoomDetector: PinchZoomDetector = PinchZoomDetector(getContext(), this)
    /**
     * Shared transform for the video; base layout, pans, flings and zooms all accumulate into it.
     */
    private var mTextureMatrix = Matrix()
    private var viewRectF: RectF = RectF()
    private val mapRectF: RectF = RectF()
    private val paint = Paint()
    //fling scroll 处理
    private val mFlingRunnable = FlingRunnable(this)
    /**
     * Time of the last accepted seek, used to drop seeks that arrive within 100 ms of it.
     */
    private var lastSeekTime: Long = 0
    private var lastCaptureTime: Long = 0
    /**
     * Zoom multiple on top of the base layout, kept between 1 and 1.5 by onZoom and reset to 1 by
     * adjustAspectRatio.
     */
    private var curScale = 1f

    init {
        paint.color = Color.BLUE
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = DisplayUtils.dpToPx(context, 2.0f).toFloat()
        setSurfaceTextureListener(this)
    }

    fun setVideoUri(uri: Uri) {
        mVideoUri = uri
    }

    /**
     * Rebuilds the base matrix at once if the player already knows the video size; otherwise it
     * waits for onPrepared.
     */
    fun setFitRegion(rectF: Rect) {
        mFitRegion = rectF
        adjustAspectRatio(mediaPlayer)
    }

    fun setOnReadyListener(listener: VideoPlaybackListener) {
        mOnReadyListener = listener
    }

    fun getTextureMatrix(): Matrix {
        return mTextureMatrix
    }

    fun getDuration(): Int {
        return mediaPlayer?.duration ?: 0
    }

    interface VideoPlaybackListener {
        fun onReady()
        fun onError(what: Int, extra: Int)
        fun onFrame(bitmap: Bitmap)
    }

    /**
     * Seeks are throttled and clamped. With a duration of 10000, a request for 9950 becomes 9900
     * and -5 becomes 0. The timestamp is updated even when there is no player yet.
     */
    fun seekTo(milliseconds: Int) {
        val now = System.currentTimeMillis()
        if (now - lastSeekTime > 100) {
            mediaPlayer?.let { player ->
                val mTime = if (milliseconds < 0) 0 else milliseconds
                player.seekTo(if (mTime > player.duration - 100) player.duration - 100 else mTime)
            }
            lastSeekTime = now
        }
    }

    /**
     * getBitmap returns the frame at view size. Only the matrix scale factors are applied to it,
     * so pans are ignored. The raw bitmap is recycled after the copy, and any failure yields null.
     */
    fun getCurrentFrame(): Bitmap? {
        return try {
            val raw = getBitmap()
            if (raw != null) {
                val values = FloatArray(9)
                mTextureMatrix.getValues(values)
                val sx = values[Matrix.MSCALE_X]
                val sy = values[Matrix.MSCALE_Y]
                val matrix = Matrix()
                matrix.setScale(sx, sy)
                val bitmap = Bitmap.createBitmap(raw, 0, 0, raw.width, raw.height, matrix, false)
                raw.recycle()
                bitmap
            } else {
                null
            }
        } catch (tr: Throwable) {
            tr.printStackTrace()
            null
        }
    }

    /**
     * Called from onSurfaceTextureAvailable. If no URI has been set, no data source is given
     * before prepareAsync.
     */
    private fun setupMediaPlayer(surface: Surface) {
        try {
            mediaPlayer = MediaPlayer()
            mVideoUri?.let { uri ->
                mediaPlayer?.setDataSource(context, uri)
            }
            mediaPlayer?.setSurface(surface)

            val attributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setFlags(AudioAttributes.FLAG_AUDIBILITY_ENFORCED)
                    .build()
            mediaPlayer?.setAudioAttributes(attributes)

            // Preparation is asynchronous; the base layout can only be built here, because the
            // video size is unknown before this point.
            mediaPlayer?.setOnPreparedListener { p ->
                adjustAspectRatio(p)
                p.seekTo(0)
                mOnReadyListener?.onReady()
            }
            mediaPlayer?.setOnErrorListener { mp, what, extra ->
                log.error("MediaPlayer Error: $what, $extra")
                mOnReadyListener?.onError(what, extra)
                // Returning true marks the error as handled by this listener.
                true
            }
            mediaPlayer?.prepareAsync()
        } catch (e: IOException) {
            log.error("MediaPlayer Error setting data source " + e.message)
            mediaPlayer?.release()
            mediaPlayer = null
            mOnReadyListener?.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO)
        }
    }

    /**
     * A TextureView stretches the video to fill the view, so the Y scale first restores the true
     * height. Example: a 1080×1920 view with 1920×1080 video gives a height of 607.5 and a Y scale
     * of 607.5/1920. With a fit height of 1000, both axes are then scaled by 1000/607.5 ≈ 1.646.
     * The mapped content rect is measured, and the offsets from it are applied as a final
     * translation.
     */
    private fun adjustAspectRatio(mediaPlayer: MediaPlayer?) {
        mediaPlayer?.let { mp ->
            val videoWidth = mp.videoWidth
            val videoHeight = mp.videoHeight

            // A zero size means the video dimensions are not known yet, which also avoids dividing
            // by zero.
            if (videoWidth == 0 || videoHeight == 0) {
                return
            }

            mFitRegion?.let { rect ->
                mTextureMatrix.reset()
                curScale = 1f
                val fitHeight = rect.height().toFloat()
                var orContentHeight = (videoHeight / videoWidth.toFloat() * width)
                mTextureMatrix.postScale(1f, orContentHeight / height)
                //如果缩放后的视频比拟合矩形高度还要小，那么以这个高度为基准适当放大
                if (orContentHeight < fitHeight) {
                    orContentHeight /= 1f
                    val cScale = fitHeight / orContentHeight
                    mTextureMatrix.postScale(cScale, cScale)
                }

                val contentRect = RectF(0f, 0f, width.toFloat(), height.toFloat())
                mTextureMatrix.mapRect(contentRect)
                log.info("adjustAspectRatio rectF:$contentRect")
                val dx = CenterOffset.b(contentRect, width, 2f)
                val dy = RectOffsetHelper.a(contentRect, height, 2f)
                mTextureMatrix.postTranslate(dx, dy)
                setTransform(mTextureMatrix)
            }
        }
    }

    //确保不会出界
    private fun fitCropRect() {
        mFitRegion?.let { rect ->
            mapRectF.set(viewRectF)
            mTextureMatrix.mapRect(mapRectF)
            val left: Float
            left = if (mapRectF.left > rect.left) {
                //说明左边出现空隙
                rect.left.toFloat() - mapRectF.left
            } else if (mapRectF.right < rect.right) {
                //右边露出
                rect.right.toFloat() - mapRectF.right
            } else {
                0f
            }

            val top: Float
            top = if (mapRectF.top > rect.top) {
                //上边出现空隙
                rect.top.toFloat() - mapRectF.top
            } else if (mapRectF.bottom < rect.bottom) {
                //下边露出
                rect.bottom.toFloat() - mapRectF.bottom
            } else {
                0f
            }
            mTextureMatrix.postTranslate(left, top)
            setTransform(mTextureMatrix)
        }
    }

    /**
     * Entry point for FlingRunnable steps; each step is clamped by fitCropRect like a drag.
     */
    fun trackMotionScroll(deltaX: Int, deltaY: Int) {
        mTextureMatrix.postTranslate(deltaX.toFloat(), deltaY.toFloat())
        fitCropRect()
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    /**
     * When at least 16 ms have passed since lastCaptureTime, a scaled copy of the frame is handed
     * to onFrame.
     */
    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        if (System.currentTimeMillis() - lastCaptureTime >= 16) { // 16ms:60fps
            val bitmap = getCurrentFrame()
            bitmap?.let {
                mOnReadyListener?.onFrame(it)
            }
        }
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        val s = Surface(surface)
        mSurface = s
        setupMediaPlayer(s)
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // The player and its Surface are released here; returning true lets the view release the
        // SurfaceTexture.
        release()
        return true
    }

    /**
     * viewRectF tracks the view bounds; fitCropRect maps it to find where the picture currently
     * sits.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        viewRectF.set(0f, 0f, width.toFloat(), height.toFloat())
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (mFitRegion == null) {
            mFitRegion = Rect(0, 0, measuredWidth, measuredHeight)
        }
    }

    override fun onShowPress(e: MotionEvent) {}
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return false
    }

    override fun onDown(e: MotionEvent): Boolean {
        return false
    }

    /**
     * Only the dominant axis is kept. Velocities of (-2000, 500) become a fling of (-2000, 0).
     */
    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        if (!isEnabled) return false

        val xVel: Int
        val yVel: Int
        if (abs(velocityX) > abs(velocityY)) {
            xVel = velocityX.toInt() //fling horizontal
            yVel = 0
        } else {
            xVel = 0
            yVel = velocityY.toInt() //fling vertical
        }

        //do fling
        mFlingRunnable.startUsingVelocity(xVel, yVel)
        return true
    }

    /**
     * Runs a Scroller fling by posting itself once per frame. On each run it feeds the change
     * since the previous run into trackMotionScroll.
     */
    class FlingRunnable(private val view: VideoTextureView) : Runnable {
        private val scroller: Scroller = Scroller(view.context)
        private var lastX = 0
        private var lastY = 0

        fun startUsingVelocity(initialX: Int, initialY: Int) {
            if (initialX == 0 && initialY == 0) return
            view.removeCallbacks(this)
            // Negative velocities start at Int.MAX_VALUE so the scroller can move downward within
            // its 0..MAX bounds; positive ones start at 0.
            lastX = if (initialX < 0) Int.MAX_VALUE else 0
            lastY = if (initialY < 0) Int.MAX_VALUE else 0
            scroller.fling(lastX, lastY, initialX, initialY, 0, Int.MAX_VALUE, 0, Int.MAX_VALUE)
            view.post(this)
        }

        fun removeCallbacks() {
            view.removeCallbacks(this)
        }

        fun endFling() {
            scroller.forceFinished(true)
        }

        override fun run() {
            val scrolling = scroller.computeScrollOffset()
            val x = scroller.currX
            val y = scroller.currY
            val diffX = x - lastX
            val diffY = y - lastY
            // Each step is limited to one view width or height in either direction. A jump of 3000
            // in a 1080-wide view moves only 1080.
            val mDiffX = (if (diffX > 0) min(view.width.toDouble(), diffX.toDouble())
            else max(-view.width.toDouble(),diffX.toDouble())).toInt()
            val mDiffY = (if (diffY > 0) min(view.height.toDouble(), diffY.toDouble())
            else max(-view.height.toDouble(),diffY.toDouble())).toInt()
            view.trackMotionScroll(mDiffX, mDiffY)
            if (scrolling) {
                lastX = x
                lastY = y
                view.post(this)
            } else {
                // Once the scroller reports it has finished, the runnable stops reposting itself.
                endFling()
            }
        }
    }

    /**
     * Drags are ignored while pinching. The distance is the previous position minus the new one,
     * so it is negated to follow the finger.
     */
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        if (mZoomDetector.zooming) return false
        mTextureMatrix.postTranslate(-distanceX, -distanceY)
        setTransform(mTextureMatrix)
        fitCropRect()
        return true
    }

    override fun onLongPress(e: MotionEvent) {}
    override fun onZoomStart(evDown: MotionEvent?, evDownPointer: MotionEvent?): Boolean {
        return true
    }

    /**
     * Clamps the pinch factor so curScale stays within [1, 1.5]. For example, curScale 1.2 with
     * scale 1.5 gives 1.8, so the factor becomes 1.25 and curScale ends at 1.5. curScale 1 with
     * scale 0.8 gives a factor of 1. A curScale of 0 would make 1/curScale infinite, so that
     * factor is replaced by 1.
     */
    override fun onZoom(evDown: MotionEvent?, evDownPointer: MotionEvent?, ev: MotionEvent?, midPoint: PointF, scale: Float): Boolean {
        val mScale = curScale * scale
        var filterScale = scale
        when {
            mScale < 1f -> {
                filterScale = 1f / curScale
            }
            mScale > 1.5f -> {
                filterScale = 1.5f / curScale
            }
        }
        if (filterScale == Float.POSITIVE_INFINITY) {
            filterScale = 1f
        }
        log.info("onZoom scale: $scale curScale: $curScale resultScale:$mScale filterScale:$filterScale")
        mTextureMatrix.postScale(filterScale, filterScale, midPoint.x, midPoint.y)
        curScale *= filterScale
        setTransform(mTextureMatrix)
        //缩小的情况下可能出现空隙，需要处理
        fitCropRect()
        return true
    }

    override fun onZoomEnd(evDown: MotionEvent?, evDownPointer: MotionEvent?, ev: MotionEvent?): Boolean {
        return true
    }

    /**
     * While paused no new frames arrive, so the view is invalidated to show the changed matrix.
     */
    override fun setTransform(transform: Matrix?) {
        super.setTransform(transform)
        if (mediaPlayer != null && !mediaPlayer!!.isPlaying) {
            invalidate()
        }
    }

    /**
     * Action 0 is ACTION_DOWN. It stops any running fling, asks the parent not to intercept, and
     * returns true so the rest of the gesture arrives here. Both detectors see every event, and
     * later results follow the pinch detector.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val action = event?.actionMasked
        if (action == 0) {
            mFlingRunnable.removeCallbacks()
            mFlingRunnable.endFling()
        }
        var handled = false
        if (isEnabled) {
            handled = mZoomDetector.onTouchEvent(event)
        }
        if (event != null) {
            mGestureDetector.onTouchEvent(event)
        }
        if (action == 0) {
            this.parent.requestDisallowInterceptTouchEvent(true)
        }
        return if (action == 0) true else handled
    }

    /**
     * Can be called repeatedly; both references are cleared, so a second call does nothing.
     */
    fun release() {
        if (mediaPlayer != null) {
            mediaPlayer!!.release()
        }
        mediaPlayer = null
        mSurface?.release()
        mSurface = null
    }
}
